// Build helper run by Maven (antrun, single-file source launcher); no compile step.
//   explode DL CLASSES AAR WORK  unpacks every AAR/jar of DL (jetifying the support-library ones)
//                                into CLASSES, and each AAR's res/, manifest and R.txt into AAR/NNN-name
//   aapt MANIFEST RES AAR FILTERED GEN APK LIBCLASSES TESTCONFIG
//                                filters the AARs' res for Debian's aapt v1 (API 29), runs aapt into
//                                GEN (R.java) and APK, and writes Robolectric's test_config.properties
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The two subcommands share no state while running and connect only through the directory layout:
 * explode writes AAR/NNN-name directories holding res/, AndroidManifest.xml and R.txt, and aapt
 * later lists them sorted, so the zero-padded NNN keeps the order of the DL listing.
 */
public class AarTool {
    /**
     * An artifact is jetified only if its filename is one of these prefixes followed by a hyphen
     * and a digit; for example picasso-2.5.2.jar matches, while picasso.jar does not.
     */
    static final Pattern JETIFY = Pattern.compile("^(mvp|mvp-common|presentermanager|utils-fragment|picasso|zxing-android-embedded)-[0-9].*");
    /**
     * aapt links against these framework resources through -I, so the file must exist at this
     * absolute path.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] a) throws Exception {
        // Any first argument other than explode selects aapt, and each argument is read by a fixed
        // position.
        if (a[0].equals("explode")) explode(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]), Paths.get(a[4]));
        else aapt(a);
    }

    static void explode(Path dl, Path classes, Path aarOut, Path work) throws Exception {
        // An empty marker file that is written only after every artifact has been unpacked; its
        // modification time is what a later run compares the downloads against.
        Path stamp = classes.resolve(".exploded");
        List<Path> files;
        try (Stream<Path> s = Files.list(dl)) { files = s.sorted().collect(Collectors.toList()); }
        if (Files.exists(stamp)) {
            long t = Files.getLastModifiedTime(stamp).toMillis();
            boolean fresh = true;
            // A single file newer than the stamp makes the whole unpack run again; for example, a
            // stamp at 1000 ms and one artifact at 1500 ms sets fresh to false.
            for (Path f : files) if (Files.getLastModifiedTime(f).toMillis() > t) fresh = false;
            if (fresh) return;
        }
        Files.createDirectories(classes);
        // The AAR output is wiped before unpacking, and the reverse sort deletes children before
        // their parent directories. CLASSES is not wiped; its entries are overwritten in place.
        if (Files.exists(aarOut)) try (Stream<Path> s = Files.walk(aarOut)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
        Files.createDirectories(aarOut);
        // n counts only AARs, so jars use no number and the first AAR becomes 000-name.
        int n = 0;
        for (Path f : files) {
            String name = f.getFileName().toString();
            // f now points at the jetified copy, while name keeps the original filename for the
            // extension checks below.
            if (JETIFY.matcher(name).matches()) f = jetify(f, work.resolve("jetified"));
            // A plain jar's classes go straight into CLASSES, and unzipClasses closes the stream
            // it is given.
            if (name.endsWith(".jar")) { unzipClasses(new FileInputStream(f.toFile()), classes); continue; }
            if (!name.endsWith(".aar")) continue;
            // For example, the fourth AAR, foo-1.0.aar, becomes 003-foo-1.0; the .aar suffix is
            // cut off by its length.
            Path dir = aarOut.resolve(String.format("%03d-%s", n++, name.substring(0, name.length() - 4)));
            try (ZipFile z = new ZipFile(f.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String en = e.getName();
                    if (e.isDirectory()) continue;
                    if (en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"))) {
                        unzipClasses(z.getInputStream(e), classes);
                    } else if (en.startsWith("res/") || en.equals("AndroidManifest.xml") || en.equals("R.txt")) {
                        // Only res/, the manifest and R.txt are kept for each AAR; every other
                        // entry is dropped.
                        Path out = dir.resolve(en);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
        }
        // The stamp is written last, so an interrupted run leaves no stamp and the next run
        // unpacks everything again.
        Files.write(stamp, new byte[0]);
        System.out.println("exploded " + files.size() + " artifacts");
    }

    /**
     * Calls the Jetifier processor through reflection, so its classes only need to be on the
     * runtime classpath. An existing output with the same filename is returned as it is.
     */
    static Path jetify(Path in, Path dir) throws Exception {
        Path out = dir.resolve(in.getFileName());
        if (Files.exists(out)) return out;
        Files.createDirectories(dir);
        Object config = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser").getField("INSTANCE").get(null);
        config = config.getClass().getMethod("loadDefaultConfig").invoke(config);
        Class<?> procClass = Class.forName("com.android.tools.build.jetifier.processor.Processor");
        Object companion = procClass.getField("Companion").get(null);
        Object proc = companion.getClass().getMethod("createProcessor3", Class.forName("com.android.tools.build.jetifier.core.config.Config"),
                boolean.class, boolean.class, boolean.class, boolean.class, boolean.class, String.class)
                .invoke(companion, config, false, false, true, false, true, null);
        Object mapping = Class.forName("com.android.tools.build.jetifier.processor.FileMapping")
                .getConstructor(File.class, File.class).newInstance(in.toFile(), out.toFile());
        // Transforms a single input-to-output mapping.
        procClass.getMethod("transform2", Set.class, boolean.class, boolean.class).invoke(proc, Set.of(mapping), true, false);
        System.out.println("jetified " + in.getFileName());
        return out;
    }

    /**
     * Module descriptors and jar signature or manifest files are skipped, so the merged tree
     * carries no per-jar descriptor, signature or manifest.
     */
    static void unzipClasses(InputStream raw, Path classes) throws IOException {
        try (ZipInputStream z = new ZipInputStream(raw)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String en = e.getName();
                if (e.isDirectory() || en.equals("module-info.class") || en.endsWith("/module-info.class")
                        || en.matches("META-INF/.*\\.(SF|RSA|DSA|MF)")) continue;
                Path out = classes.resolve(en);
                Files.createDirectories(out.getParent());
                // Files.copy reads z only up to the end of the current entry, which lets the loop
                // continue with getNextEntry.
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---- aapt ----

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Finds an API qualifier that ends at a hyphen or at the end of the name; for example,
     * values-v31 and drawable-night-v31 both yield 31.
     */
    static final Pattern QUALIFIER_API = Pattern.compile("-v(\\d+)(?:-|$)");

    /**
     * The steps run in order: gather macros from every AAR, filter each AAR's res into FILTERED
     * while building the aapt command, run aapt, and write the test config only if aapt succeeds.
     */
    static void aapt(String[] a) throws Exception {
        Path manifest = Paths.get(a[1]), appRes = Paths.get(a[2]), aarOut = Paths.get(a[3]), filtered = Paths.get(a[4]);
        Path gen = Paths.get(a[5]), apk = Paths.get(a[6]), libClasses = Paths.get(a[7]), testConfig = Paths.get(a[8]);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarOut)) { aars = s.sorted().collect(Collectors.toList()); }
        // macros are defined across libraries (material): collect them all first
        Map<String, String> macros = new HashMap<>();
        // When two AARs define a macro with the same name, the one from the later directory in
        // sorted order wins.
        for (Path aar : aars) for (Path f : valuesFiles(aar.resolve("res"))) {
            Matcher m = MACRO.matcher(read(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        // -m together with -J writes R.java into GEN, and -F writes the packaged resources into
        // APK; each AAR's filtered res is appended as another -S.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(), "-F", apk.toString(), "-S", appRes.toString()));
        // These are the packages whose R class is referenced in the library bytecode; they decide
        // which AAR packages also get an R.java.
        Set<String> usedR = referencedRPackages(libClasses);
        Set<String> extra = new TreeSet<>();
        for (Path aar : aars) {
            Path res = aar.resolve("res");
            Path mf = aar.resolve("AndroidManifest.xml");
            if (Files.exists(mf)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(mf));
                // An AAR package is added when a referenced R package ends with it and is at most
                // one character longer; for example, com.foo matches com.foo but not com.foo.bar.
                if (m.find()) for (String u : usedR) if (u.endsWith(m.group(1)) && u.length() - m.group(1).length() <= 1) extra.add(m.group(1));
            }
            // Because the manifest is checked first, an AAR without res still contributes its
            // package to --extra-packages but adds no -S.
            if (!Files.isDirectory(res)) continue;
            Path outRes = filtered.resolve(aar.getFileName()).resolve("res");
            // filter returns early if outRes already exists.
            filter(res, outRes, macros);
            cmd.add("-S");
            cmd.add(outRes.toString());
        }
        // aapt writes an R.java for each listed package; the list is colon-joined in TreeSet
        // order.
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // inheritIO sends aapt's output to this process's console, and a nonzero exit stops the
        // run before the test config is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Files.createDirectories(testConfig.getParent());
        // Absolute paths keep the properties valid whatever directory Robolectric runs from.
        Files.write(testConfig, ("android_resource_apk=" + apk.toAbsolutePath() + "\nandroid_merged_manifest=" + manifest.toAbsolutePath()
                + "\nandroid_custom_package=com.allatra.digipay\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Each class file's raw bytes are decoded as ISO-8859-1, one char per byte, and searched for
     * slash-separated names followed by /R$; for example, Lcom/foo/R$id yields com.foo.
     */
    static Set<String> referencedRPackages(Path dir) throws IOException {
        Set<String> used = new HashSet<>();
        Pattern r = Pattern.compile("L?([A-Za-z0-9_/]+)/R\\$");
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".class"))::iterator) {
                Matcher m = r.matcher(new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1));
                while (m.find()) used.add(m.group(1).replace('/', '.'));
            }
        }
        return used;
    }

    /**
     * Matches XML files whose parent directory name starts with values, at any depth, such as
     * res/values-night/colors.xml; if res is missing, the result is an empty list.
     */
    static List<Path> valuesFiles(Path res) throws IOException {
        if (!Files.isDirectory(res)) return List.of();
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml"))
                    .collect(Collectors.toList());
        }
    }

    static void filter(Path res, Path out, Map<String, String> macros) throws IOException {
        // An existing output directory is kept as it is, so each AAR is filtered only once until
        // FILTERED is removed.
        if (Files.exists(out)) return;
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        for (Path dir : dirs) {
            String dn = dir.getFileName().toString();
            Matcher q = QUALIFIER_API.matcher(dn);
            // Directories qualified for an API above 29 are dropped whole; values-v31 is skipped
            // while values-v21 is kept, and directories without -vNN are always kept.
            if (q.find() && Integer.parseInt(q.group(1)) > 29) continue;
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) { files = s.collect(Collectors.toList()); }
            for (Path f : files) {
                Path o = out.resolve(dn).resolve(f.getFileName());
                Files.createDirectories(o.getParent());
                // Non-XML files are copied unchanged.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, o); continue; }
                // Only files under values* directories get the values-only rewrites in fixXml.
                Files.write(o, fixXml(read(f), dn.startsWith("values"), macros).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static String fixXml(String x, boolean values, Map<String, String> macros) {
        // Up to five passes let a macro whose body names another macro resolve as well. An unknown
        // name is put back unchanged.
        for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
            StringBuffer sb = new StringBuffer();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            x = sb.toString();
        }
        // android:lStar attributes are removed from every XML file, values or not.
        x = x.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        if (values) {
            // Once expanded, macro definitions are deleted from values files.
            x = MACRO.matcher(x).replaceAll("");
            // A declared android:lStar attr becomes a local float attr named android_lStar.
            x = x.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            x = x.replaceAll("<item\\s+name=\"android:lStar\"[^>]*>[^<]*</item>", "");
            // <id name="x"/> is rewritten as the equivalent <item type="id" name="x"/>.
            x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // The format is removed from android: attr declarations with either attribute order;
            // for example, <attr format="color" name="android:textColor" becomes <attr
            // name="android:textColor".
            x = x.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            x = x.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            // A dimen whose value ends in % becomes a fraction item; for example, <dimen
            // name="w">50%</dimen> turns into an item with type dimen and format fraction.
            x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        } else {
            // Outside values, @id/ references become @+id/, so aapt creates the id wherever it is
            // used.
            x = x.replace("\"@id/", "\"@+id/");
        }
        return x;
    }

    static String read(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
    }
}
