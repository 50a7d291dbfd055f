// Stand-in for com.androidnetworking.common.ANRequest and its builders: each request runs over
// HttpURLConnection on its own background thread and reports to its listeners on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ANRequest {

    private static final List<ANRequest> RUNNING = new ArrayList<>();

    private final String url;
    private String dirPath;
    private String fileName;
    private String body;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;
    private DownloadProgressListener progressListener;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    private ANRequest(String url) {
        this.url = url;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    /**
     * Writes the answer to dirPath/fileName (the folder is made if missing). A failure deletes
     * the partial file and reports onError.
     */
    public void startDownload(final DownloadListener listener) {
        run(() -> {
            File dir = new File(dirPath);
            dir.mkdirs();
            File file = new File(dir, fileName);
            try {
                InputStream in = open();
                long total = connection.getContentLength();
                long done = 0;
                long lastReport = 0;
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        checkCancelled();
                        out.write(buffer, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (progressListener != null && (now - lastReport >= 100 || done == total)) {
                            lastReport = now;
                            final long bytes = done;
                            final long size = total;
                            post(() -> progressListener.onProgress(bytes, size));
                        }
                    }
                } finally {
                    in.close();
                }
                checkCancelled();
                post(listener::onDownloadComplete);
            } catch (Exception e) {
                file.delete();
                final ANError error = toError(e);
                post(() -> listener.onError(error));
            }
        });
    }

    /**
     * Sends the body (if any) and hands back the answer parsed as a JSON array.
     */
    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        run(() -> {
            try {
                byte[] answer;
                try (InputStream in = open()) {
                    answer = in.readAllBytes();
                }
                checkCancelled();
                final JSONArray response = new JSONArray(new String(answer, "UTF-8"));
                post(() -> listener.onResponse(response));
            } catch (Exception e) {
                final ANError error = toError(e);
                post(() -> listener.onError(error));
            }
        });
    }

    /**
     * Connects, sends the body of a POST, and returns the answer stream; an HTTP error status
     * becomes an ANError.
     */
    private InputStream open() throws IOException, ANError {
        checkCancelled();
        connection = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (body != null) {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        int code = connection.getResponseCode();
        if (code >= 400) {
            // In this stub the ANError holds only this message, while the real library's ANError
            // also carries the response's status code and body.
            throw new ANError("HTTP " + code + " for " + url);
        }
        return connection.getInputStream();
    }

    private void checkCancelled() throws ANError {
        if (cancelled) {
            throw new ANError("requestCancelledError");
        }
    }

    private ANError toError(Exception e) {
        if (cancelled) {
            return new ANError("requestCancelledError");
        }
        return e instanceof ANError ? (ANError) e : new ANError(e);
    }

    private void run(final Runnable work) {
        synchronized (RUNNING) {
            RUNNING.add(this);
        }
        // Each request gets a daemon thread of its own here, unlike the real library, which queues
        // requests on a shared thread pool.
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } finally {
                synchronized (RUNNING) {
                    RUNNING.remove(this);
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "ANRequest");
        thread.setDaemon(true);
        thread.start();
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static void cancel(Object tag) {
        synchronized (RUNNING) {
            for (ANRequest request : RUNNING) {
                if (tag != null && tag.equals(request.tag)) {
                    request.cancelled = true;
                    HttpURLConnection c = request.connection;
                    if (c != null) {
                        c.disconnect();
                    }
                }
            }
        }
    }

    public static class DownloadBuilder {
        private final ANRequest request;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            request = new ANRequest(url);
            request.dirPath = dirPath;
            request.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            request.tag = tag;
            return this;
        }

        /**
         * The priority is dropped in this stub, unlike the real library, whose executor starts
         * higher-priority requests first.
         */
        public DownloadBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return request;
        }
    }

    public static class PostRequestBuilder {
        private final ANRequest request;

        public PostRequestBuilder(String url) {
            request = new ANRequest(url);
            request.body = "";
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject jsonObject) {
            request.body = jsonObject.toString();
            return this;
        }

        public PostRequestBuilder addHeaders(String key, String value) {
            request.headers.put(key, value);
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            request.tag = tag;
            return this;
        }

        /**
         * As in DownloadBuilder, the priority is dropped here rather than used to order requests.
         */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return request;
        }
    }
}
