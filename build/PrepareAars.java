// Build step (run by exec-maven-plugin at generate-sources): puts the classes of each AAR that
// maven-dependency-plugin copied to target/aars on the class path, and runs Debian's aapt once to make
// R for the app and the libraries, plus target/resources.ap_ for Robolectric.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class PrepareAars {
    public static void main(String[] args) throws Exception {
        // args[0] is the project root holding src/main and args[1] the build output folder; the
        // AARs are read from aars/compile, aars/runtime and aars/test under the output folder.
        Path base = Paths.get(args[0]), target = Paths.get(args[1]), aars = target.resolve("aars");
        // With several -S directories aapt lets the leftmost one win, so the app's own res, added
        // first, overrides a same-named library resource; --auto-add-overlay lets a library
        // directory add resources the app lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        // Collects the manifest package of each library that has resources; joined with ':' it
        // becomes --extra-packages, so aapt writes an R class for each of those packages as well
        // as for the app.
        List<String> packages = new ArrayList<>();
        for (String scope : new String[]{"compile", "runtime", "test"}) {
            File[] files = aars.resolve(scope).toFile().listFiles((d, n) -> n.endsWith(".aar"));
            // listFiles gives null when the scope folder does not exist, and that scope is then
            // skipped.
            if (files == null) continue;
            // Sorting by path fixes the order of the -S arguments and of the class extraction;
            // since later files overwrite earlier ones, a class present in two AARs ends up from
            // the one whose name sorts last.
            Arrays.sort(files);
            Path classes = target.resolve(scope.equals("test") ? "test-classes" : "classes");
            for (File aar : files) {
                Path out = aars.resolve("unpacked").resolve(aar.getName());
                unzip(new FileInputStream(aar), out);
                for (Path jar : jars(out)) unzip(Files.newInputStream(jar), classes);
                Path rTxt = out.resolve("R.txt");
                // Test AARs only supply classes, and an AAR without a non-empty R.txt has no
                // resources, so neither adds a package or a res folder.
                if (scope.equals("test") || !Files.exists(rTxt) || Files.size(rTxt) == 0) continue;
                // Takes the first package="..." in the manifest; when there is none no package is
                // added, but the res folder is still passed.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(out.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
                if (Files.isDirectory(out.resolve("res"))) cmd.addAll(List.of("-S", out.resolve("res").toString()));
            }
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the build log; a non-zero exit fails the build and
        // shows the full command.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);
    }

    /**
     * Returns classes.jar, if present, then the jars directly in libs in directory-stream order;
     * an AAR with neither gives an empty list.
     */
    static List<Path> jars(Path aar) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        if (Files.isDirectory(aar.resolve("libs"))) try (DirectoryStream<Path> s = Files.newDirectoryStream(aar.resolve("libs"), "*.jar")) {
            s.forEach(jars::add);
        }
        return jars;
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Normalizing before the check means an entry such as ../a.class, which would
                // resolve outside dir, fails startsWith and is skipped.
                Path to = dir.resolve(e.getName()).normalize();
                if (!to.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(to); continue; }
                // Parent folders are created for each file because a zip need not hold directory
                // entries.
                Files.createDirectories(to.getParent());
                // Copies only the current entry's bytes; REPLACE_EXISTING lets a later jar
                // overwrite a class an earlier one wrote.
                Files.copy(zip, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
