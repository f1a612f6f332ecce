/*
 * Unpacks the AARs in the build directory, links the app's and the libraries' resources into one
 * table with aapt, and writes an R class for each library package. main drives the order. Runtime
 * AARs are unpacked into classes and test-only AARs into test-classes, and each unpacked runtime
 * library's res directory becomes an aapt input. aapt writes R.txt for the whole app. For each
 * library, readSymbols and writeR then keep only the symbols that also appear in that table, using
 * the app's ids. The steps must run in this order, because aapt reads the unpacked res directories
 * and writeR reads aapt's R.txt.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by maven-antrun (see pom.xml): unpacks the AARs that Maven copied into
 * target/aars (runtime) and target/test-aars (test), links all resources with Debian's aapt into one
 * table and writes each library package's R class from its own R.txt with the app's ids.
 *
 * Arguments: project dir, build dir, framework-res.apk.
 */
public class AarTool {
    /**
     * Both are set at the start of main, and only main reads them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        String framework = args[2];
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        Path unpacked = Files.createDirectories(target.resolve("aar-unpacked"));
        List<Path> libs = new ArrayList<>();
        // The returned directories supply the aapt -S inputs and the R classes to write, and they
        // follow list's sorted file order.
        for (Path aar : list(target.resolve("aars"))) libs.add(unpack(aar, unpacked, classes));
        for (Path aar : list(target.resolve("test-aars"))) {
            // An AAR whose file name is also in aars is skipped because its classes are already on
            // the main classpath. Test-only AARs never enter libs, so their resources are not
            // linked.
            if (!Files.exists(target.resolve("aars").resolve(aar.getFileName()))) unpack(aar, unpacked, testClasses);
        }

        // One resource table for the whole app: app res first, so it overrides the libraries.
        Path rDir = Files.createDirectories(target.resolve("generated-sources/r"));
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-crunch", "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            // An empty res directory adds no -S argument.
            if (Files.isDirectory(res) && list(res).size() > 0) { cmd.add("-S"); cmd.add(res.toString()); }
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", target.toString()));
        // inheritIO sends aapt's output to the build log. A nonzero exit stops the build before
        // R.txt is read.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed");

        // Each library's R from its R.txt, with the values of the app's table.
        Map<String, String> app = readSymbols(target.resolve("R.txt"));
        Set<String> done = new HashSet<>();
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt");
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            // done.add is false for a package already written, so when two AARs declare the same
            // package, the first in sorted order wins. A library with no package or with a missing
            // or empty R.txt gets no R.
            if (pkg == null || !Files.exists(rtxt) || Files.size(rtxt) == 0 || !done.add(pkg)) continue;
            writeR(pkg, readSymbols(rtxt), app, rDir);
        }
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        // Sorting makes the unpack order, the -S order and the winner among duplicate packages the
        // same on every run.
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    /** Unpacks one AAR: classes (and kotlin_module files) into dest, res, R.txt and manifest beside. */
    static Path unpack(Path aar, Path unpacked, Path dest) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path out = unpacked.resolve(name);
        // The stamp is named after the destination, for example .done-classes, and it is written
        // only after every entry is out. An interrupted unpack is therefore redone.
        Path stamp = out.resolve(".done-" + dest.getFileName());
        if (Files.exists(stamp)) return out;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (e.isDirectory()) continue;
                String n = e.getName();
                // Other entries, apart from res/, R.txt and the manifest, are ignored.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unpackJar(in, dest); }
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    Path f = out.resolve(n);
                    Files.createDirectories(f.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML under res/ is rewritten, and other resources are copied byte for
                    // byte.
                    if (n.startsWith("res/") && n.endsWith(".xml")) data = rewrite(n, data);
                    Files.write(f, data);
                }
            }
        }
        // This is needed when the AAR had no res/, R.txt or manifest, because the stamp still
        // needs a parent directory.
        Files.createDirectories(out);
        Files.write(stamp, new byte[0]);
        return out;
    }

    static void unpackJar(InputStream in, Path dest) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            if (!(n.endsWith(".class") || (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")))) continue;
            // Versioned multi-release classes are skipped, so only the base version of each class
            // lands in dest.
            if (n.startsWith("META-INF/versions/")) continue;
            Path f = dest.resolve(n);
            Files.createDirectories(f.getParent());
            Files.write(f, zin.readAllBytes());
        }
    }

    /** The three aapt2 idioms that aapt 1 rejects. */
    static byte[] rewrite(String name, byte[] data) {
        String s = new String(data, StandardCharsets.UTF_8);
        String t = s;
        if (name.startsWith("res/values")) {
            // For example, <id name="x"/> becomes <item type="id" name="x"/>.
            t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // The format attribute is dropped from attr elements whose name starts with android:.
            // quoteReplacement keeps any $ or \ in the matched text literal.
            t = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>").matcher(t)
                    .replaceAll(m -> Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        } else {
            // Outside values files, @id/ references become @+id/, so aapt defines any id that no
            // values file declares.
            t = t.replace("\"@id/", "\"@+id/");
        }
        // Unchanged text returns the original array without re-encoding it.
        return t.equals(s) ? data : t.getBytes(StandardCharsets.UTF_8);
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // This takes the first package="..." in the raw text without parsing the XML.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** "type name" to the rest of the R.txt line: "int 0x7f..." or "int[] { ... }". */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // A line such as "int id foo 0x7f080001" gives the key "id foo" and the value "int
            // 0x7f080001". The limit of 4 keeps an int[] brace list whole as the last field, and
            // shorter lines are skipped.
            String[] f = line.trim().split("\\s+", 4);
            if (f.length < 4) continue;
            map.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        return map;
    }

    static void writeR(String pkg, Map<String, String> lib, Map<String, String> app, Path rDir) throws IOException {
        // The TreeMap orders the nested classes by resource type, while fields keep the library
        // R.txt order.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : lib.keySet()) {
            // Library symbols missing from the app table are dropped. Values always come from the
            // app table, so library code sees the linked ids.
            String v = app.get(key);
            if (v == null) continue;
            String[] k = key.split(" ");
            StringBuilder b = types.computeIfAbsent(k[0], x -> new StringBuilder());
            String[] tv = v.split(" ", 2);
            String value = tv[1].trim();
            if (tv[0].equals("int[]")) b.append("    public static int[] ").append(k[1]).append(" = ").append(value).append(";\n");
            else b.append("    public static int ").append(k[1]).append(" = ").append(value).append(";\n");
        }
        // Fields are written as static but not final, so they are not compile-time constants.
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        }
        src.append("}\n");
        Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, src);
    }
}
