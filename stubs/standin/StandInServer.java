/*
 * Stand-in for the web services the app calls: one small HTTP server on 127.0.0.1:8765 that answers from the
 * sample data in sample.sql. It builds the dictionary, idiom, lesson, test and vocabulary databases the app
 * downloads, translates word by word from the sample dictionary, offers handwriting candidates from the shape of
 * the ink, and serves the country of the caller's address (from the ranges in sample.sql), the other-apps list
 * and their icons. In this JVM the hosts the app's code names (translate.googleapis.com, inputtools.google.com,
 * drive.google.com, 203.0.113.10) are sent to it.
 * The databases are built with Android's SQLite, so answers that need them work in the app's Robolectric JVM
 * (tests, start command); main runs the server alone.
 */
package standin;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Each request is answered by handle on daemon threads, chosen by path alone. On the first request
 * that needs them, files() builds every database from sample.sql and keeps the results for the
 * rest of the JVM. mapHosts installs one URL handler factory for the whole JVM, so only URLs made
 * after start() are sent here. A second start() finds the port taken and leaves the first server
 * running.
 */
public class StandInServer {
    public static final int PORT = 8765;
    private static final List<String> HOSTS = Arrays.asList("translate.googleapis.com", "inputtools.google.com", "drive.google.com", "203.0.113.10");
    /** Path -> database built from sample.sql; a path ending in .zip (or drive's /uc) gets the zipped file. */
    private static final String[][] FILES = {{"/data/en-en-v1.zip", "en-en-v1"}, {"/data/en-vi.zip", "en-vi"}, {"/data/vi-en.zip", "vi-en"},
            {"/data/voca_test.zip", "voc_dictionary"}, {"/idioms/idioms.zip", "idioms"}, {"/uc", "vocabulary_gregmat"},
            {"/lesson/baihochay.db", "baihochay"}, {"/apps/jalnotia_app_v11.db", "jalnotia_app_v11"}};

    private static Map<String, byte[]> files;
    private static final Map<String, String> enVi = new HashMap<>(), viEn = new HashMap<>(), pages = new HashMap<>();
    private static final JSONArray apps = new JSONArray();
    private static final List<String[]> ranges = new ArrayList<>();

    public static void main(String[] args) {
        start();
    }

    /** Starts the server unless the port is already taken, as by an earlier start in another Robolectric sandbox. */
    public static synchronized void start() {
        mapHosts();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        } catch (BindException e) {
            // already running
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Once per JVM: http and https URLs naming HOSTS open a connection to this server, same path and query. */
    private static void mapHosts() {
        if (System.getProperty("standin.hosts") != null) {
            return;
        }
        System.setProperty("standin.hosts", "mapped");
        try {
            // URLs made before the factory keep the JDK's own handlers, and URLs made against them inherit those.
            URL http = new URL("http://127.0.0.1:" + PORT + "/"), https = new URL("https://127.0.0.1/");
            URL.setURLStreamHandlerFactory(p -> p.equals("http") ? new Redirect(http, http) : p.equals("https") ? new Redirect(https, http) : null);
        } catch (MalformedURLException | Error e) {
            // another factory is set: leave it
        }
    }

    private static final class Redirect extends URLStreamHandler {
        private final URL own, local;

        Redirect(URL own, URL local) {
            this.own = own;
            this.local = local;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return openConnection(u, null);
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
            // An https URL that names one of HOSTS is opened as plain http, so its connection is
            // an HttpURLConnection and not the HttpsURLConnection the JDK's https handler gives.
            // URLs for other hosts go back through own, which keeps the JDK's handler for that
            // protocol.
            URL to = HOSTS.contains(u.getHost()) ? new URL(local, "http://127.0.0.1:" + PORT + u.getFile()) : new URL(own, u.toExternalForm());
            return proxy == null ? to.openConnection() : to.openConnection(proxy);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), type = "application/octet-stream";
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(pair.substring(0, Math.max(eq, 0)), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        byte[] body = null;
        int code = 200;
        try {
            if (path.equals("/translate_a/single")) {
                files();
                String q = query.getOrDefault("q", ""), sl = query.getOrDefault("sl", ""), tl = query.getOrDefault("tl", "en");
                Map<String, String> dictionary = (sl + tl).equals("envi") ? enVi : (sl + tl).equals("vien") ? viEn : null;
                // Only the en to vi and vi to en pairs are translated. Any other pair, sl=auto
                // included, returns q unchanged. In the slot where the Google service reports the
                // source language it detected, sl is echoed as given, so a request with sl=auto
                // gets "auto" back.
                body = ("[[[" + JSONObject.quote(translate(q, dictionary)) + "," + JSONObject.quote(q) + ",null,null,1]],null," + JSONObject.quote(sl) + "]").getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=UTF-8";
            } else if (path.equals("/request")) {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("requests").getJSONObject(0);
                JSONArray candidates = new JSONArray(candidates(request.getJSONArray("ink"), request.optJSONObject("writing_guide")));
                body = new JSONArray().put("SUCCESS").put(new JSONArray().put(new JSONArray().put(Integer.toHexString(request.toString().hashCode()))
                        .put(candidates).put(new JSONArray()).put(new JSONObject().put("is_html_escaped", false)))).toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=UTF-8";
            } else if (path.equals("/ip-country")) {
                files();
                long address = number(exchange.getRemoteAddress().getAddress());
                body = new byte[0];
                for (String[] range : ranges) {
                    if (number(InetAddress.getByName(range[0])) <= address && address <= number(InetAddress.getByName(range[1]))) {
                        body = range[2].getBytes(StandardCharsets.UTF_8);
                    }
                }
                type = "text/plain";
            } else if (path.equals("/apps/list")) {
                files();
                body = apps.toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=UTF-8";
            } else if (path.startsWith("/data/app/otherapp/icon/")) {
                body = icon(path.hashCode());
                type = "image/png";
            } else if (path.startsWith("/lesson/html/")) {
                files();
                String page = pages.get(path.substring("/lesson/html/".length()));
                body = page == null ? null : page.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=UTF-8";
            } else {
                // Files are matched by path without the query. Every drive /uc download therefore
                // returns the same zipped vocabulary database whatever id it names, where Drive
                // serves the file that the id names.
                body = files().get(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
        }
        if (body == null && code == 200) {
            code = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private static long number(InetAddress address) {
        long number = 0;
        for (byte b : address.getAddress()) {
            number = number << 8 | (b & 0xff);
        }
        return number;
    }

    /** Line by line, the longest run of up to three words found in the dictionary, else the word as it is. */
    private static String translate(String text, Map<String, String> dictionary) {
        if (dictionary == null) {
            return text;
        }
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\n", -1)) {
            String[] words = line.trim().split("\\s+");
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < words.length; ) {
                int end = Math.min(words.length, i + 3);
                while (end > i + 1 && lookup(dictionary, words, i, end) == null) {
                    end--;
                }
                String hit = lookup(dictionary, words, i, end);
                // A match keeps its trailing punctuation, e.g. "world!" gives "thế giới!".
                out.append(i > 0 ? " " : "").append(hit == null ? words[i] : hit + words[end - 1].replaceAll("^.*?(\\p{Punct}*)$", "$1"));
                i = end;
            }
            lines.add(out.toString());
        }
        return String.join("\n", lines);
    }

    private static String lookup(Map<String, String> dictionary, String[] words, int from, int to) {
        return dictionary.get(String.join(" ", Arrays.copyOfRange(words, from, to)).toLowerCase(Locale.ROOT).replaceAll("^\\p{Punct}+|\\p{Punct}+$", ""));
    }

    /** Seven candidates for the shape of the ink: a dot, a loop, a line by its direction, or a curve by where it turns. */
    private static List<String> candidates(JSONArray ink, JSONObject guide) throws Exception {
        List<double[]> points = new ArrayList<>();
        for (int s = 0; s < ink.length(); s++) {
            JSONArray xs = ink.getJSONArray(s).getJSONArray(0), ys = ink.getJSONArray(s).getJSONArray(1);
            for (int k = 0; k < xs.length(); k++) {
                points.add(new double[]{xs.getDouble(k), ys.getDouble(k)});
            }
        }
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE, length = 0;
        int left = 0, right = 0, top = 0, bottom = 0, n = points.size();
        for (int k = 0; k < n; k++) {
            double[] p = points.get(k);
            if (p[0] < minX) { minX = p[0]; left = k; }
            if (p[0] > maxX) { maxX = p[0]; right = k; }
            if (p[1] < minY) { minY = p[1]; top = k; }
            if (p[1] > maxY) { maxY = p[1]; bottom = k; }
            length += k == 0 ? 0 : Math.hypot(p[0] - points.get(k - 1)[0], p[1] - points.get(k - 1)[1]);
        }
        double w = maxX - minX, h = maxY - minY, size = Math.max(w, h);
        double[] a = points.get(0), b = points.get(n - 1);
        double chord = Math.hypot(b[0] - a[0], b[1] - a[1]);
        double area = guide == null ? 0 : Math.max(guide.optDouble("writing_area_width", 0), guide.optDouble("writing_area_height", 0));
        String set;
        if (size < Math.max(8, 0.04 * area)) {
            set = ".,'·*°:";
        } else if (chord < 0.25 * size && length > 2 * size) {
            set = "oO0aQDe";
        } else if (length < 1.2 * chord) {
            set = h > 3 * w ? "l1I|i!t" : w > 3 * h ? "-_—~=+一" : (b[0] - a[0]) * (b[1] - a[1]) > 0 ? "\\xkNyKz" : "/7zl1xJ";
        } else if (inside(bottom, n) && Math.min(a[1], b[1]) < maxY - h / 2) {
            set = "vVuUyw√";
        } else if (inside(top, n) && Math.max(a[1], b[1]) > minY + h / 2) {
            set = "^nAhrm∧";
        } else if (inside(left, n) && Math.min(a[0], b[0]) > minX + w / 2) {
            set = "cC(eG<ɛ";
        } else if (inside(right, n) && Math.max(a[0], b[0]) < maxX - w / 2) {
            set = ")3D>bpɔ";
        } else {
            set = "sS2z5g8";
        }
        List<String> result = new ArrayList<>();
        for (char c : set.toCharArray()) {
            result.add(String.valueOf(c));
        }
        return result;
    }

    private static boolean inside(int index, int n) {
        return index > n / 5 && index < n - 1 - n / 5;
    }

    private static byte[] icon(int seed) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, Math.hypot(x - 23.5, y - 23.5) < 22 ? 0xff000000 | (seed & 0x7f7f7f) + 0x404040 : 0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Builds every database of sample.sql once, keeps the served files and loads what the answers read. */
    private static synchronized Map<String, byte[]> files() throws IOException {
        if (files != null) {
            return files;
        }
        File dir = Files.createTempDirectory("standin").toFile();
        SQLiteDatabase db = SQLiteDatabase.create(null);
        StringBuilder statement = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(StandInServer.class.getResourceAsStream("sample.sql"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("-- file: ")) {
                    detach(db);
                    db.execSQL("ATTACH DATABASE ? AS f", new Object[]{new File(dir, line.substring(9).trim() + ".db").getPath()});
                    db.beginTransaction();
                } else if (line.startsWith("-- encode: ")) {
                    String[] tableAndColumns = line.substring(11).trim().split(" ");
                    for (int i = 1; i < tableAndColumns.length; i++) {
                        encode(db, "f." + tableAndColumns[0], tableAndColumns[i]);
                    }
                } else if (!line.startsWith("--")) {
                    statement.append(line).append('\n');
                    if (line.trim().endsWith(";")) {
                        db.execSQL(statement.toString());
                        statement.setLength(0);
                    }
                }
            }
            detach(db);
            for (String[] row : rows(db, "SELECT word, vi FROM en")) {
                enVi.put(row[0], row[1].split(",")[0].trim());
            }
            for (String[] row : rows(db, "SELECT word, en FROM vi UNION ALL SELECT word_2, en FROM vi")) {
                viEn.putIfAbsent(row[0], row[1].split(",")[0].trim());
            }
            for (String[] row : rows(db, "SELECT name, body FROM page")) {
                pages.put(row[0], row[1]);
            }
            ranges.addAll(rows(db, "SELECT first, last, country FROM ip_range"));
            for (String[] row : rows(db, "SELECT package, name, description FROM app")) {
                apps.put(new JSONObject().put("package", row[0]).put("name", row[1]).put("description", row[2]));
            }
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            db.close();
        }
        Map<String, byte[]> built = new HashMap<>();
        for (String[] file : FILES) {
            byte[] data = Files.readAllBytes(new File(dir, file[1] + ".db").toPath());
            if (!file[0].endsWith(".db")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry(file[1] + "/" + file[1] + ".db"));
                    zip.write(data);
                }
                data = out.toByteArray();
            }
            built.put(file[0], data);
        }
        return files = built;
    }

    private static void detach(SQLiteDatabase db) {
        if (db.inTransaction()) {
            db.setTransactionSuccessful();
            db.endTransaction();
            db.execSQL("DETACH DATABASE f");
        }
    }

    private static List<String[]> rows(SQLiteDatabase db, String sql) {
        List<String[]> rows = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                String[] row = new String[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = c.getString(i);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** The inverse of UtilsParse.htmlDecode: swap the byte pairs that start in the first half, then reverse the bytes. */
    private static void encode(SQLiteDatabase db, String table, String column) {
        for (String[] row : rows(db, "SELECT rowid, " + column + " FROM " + table + " WHERE " + column + " IS NOT NULL")) {
            byte[] plain = row[1].getBytes(StandardCharsets.UTF_8), coded = new byte[plain.length];
            for (int k = 0; k + 1 < plain.length && k <= plain.length / 2; k += 2) {
                byte first = plain[k];
                plain[k] = plain[k + 1];
                plain[k + 1] = first;
            }
            for (int k = 0; k < plain.length; k++) {
                coded[k] = plain[plain.length - 1 - k];
            }
            db.execSQL("UPDATE " + table + " SET " + column + " = ? WHERE rowid = ?", new Object[]{coded, row[0]});
        }
    }
}
