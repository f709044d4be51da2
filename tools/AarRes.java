/*
 * Prepares the resource copies of several AAR packages so one aapt v1 run can merge them with the
 * app's resources, then rewrites the R classes that run generates. The prepare step reads the
 * app's attrs first, without editing them, so they keep ownership of their names. It then walks
 * each AAR folder in argument order, strips duplicate attr definitions and renames losing
 * packages' file resources that clash with a winner's. It records each rename as a redirect line.
 * The r step reads those lines and points each original R field at the renamed resource's id, so
 * the losing library's code loads its own copy.
 */
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Lets one aapt v1 run take the app's res together with the AARs' res (support and androidx side by side), and
 * post-processes the R classes that run writes. Run with `java tools/AarRes.java`, JDK only.
 *
 * <pre>
 * prepare REDIRECTS WINNER_PREFIX APP_RES PKG=RES ...   fixes the AAR res copies in place (never the app's res)
 * r GEN_DIR REDIRECTS R2_PACKAGES                       patches R.java under GEN_DIR, writes R2.java for the packages
 * </pre>
 */
public class AarRes {
    /**
     * Only directories whose name before the first '-' is one of these types hold file resources;
     * values folders are handled separately by valuesFiles.
     */
    private static final List<String> FILE_TYPES = Arrays.asList("layout", "drawable", "color", "anim", "animator",
            "menu", "xml", "interpolator", "mipmap", "raw", "font", "transition");

    public static void main(String[] args) throws Exception {
        // Any first argument other than "prepare" runs the R-patching step.
        if (args[0].equals("prepare")) {
            prepare(Path.of(args[1]), args[2], Path.of(args[3]), Arrays.asList(args).subList(4, args.length));
        } else {
            patchR(Path.of(args[1]), Path.of(args[2]), Arrays.asList(args[3].split(":")));
        }
    }

    // ---- prepare ----

    private static void prepare(Path redirects, String winner, Path appRes, List<String> aars) throws Exception {
        Map<String, Path> attrOwner = new HashMap<>();
        // With edit false this only registers attr owners, so the app's own files are left
        // untouched and the app wins every name it defines.
        readAttrs(appRes, attrOwner, false);
        // file resources of the winning packages: "type/name" -> variant file -> content
        Map<String, Map<String, String>> winnerFiles = new HashMap<>();
        List<String> lines = new ArrayList<>();
        // Order matters: a loser can only be checked against winners that appear earlier in the
        // list, since winnerFiles fills as the loop goes.
        for (String aar : aars) {
            String pkg = aar.substring(0, aar.indexOf('='));
            Path res = Path.of(aar.substring(aar.indexOf('=') + 1));
            readAttrs(res, attrOwner, true);
            if (pkg.startsWith(winner)) {
                for (Path f : files(res)) {
                    // Keyed by qualifier-free "type/name", then by the exact "dir/file", e.g.
                    // "drawable/ic" then "drawable-hdpi/ic.png".
                    winnerFiles.computeIfAbsent(key(f), k -> new HashMap<>()).put(variant(f), read(f));
                }
            } else {
                renameClashes(pkg, res, winnerFiles, lines);
            }
        }
        // One line per rename, "pkg type name newname", which patchR later reads back.
        Files.write(redirects, lines);
    }

    /** Keeps one definition per attr across res folders, and rewrites tags aapt v1 does not know. */
    private static void readAttrs(Path res, Map<String, Path> owner, boolean edit) throws Exception {
        for (Path f : valuesFiles(res)) {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile());
            Element root = doc.getDocumentElement();
            boolean changed = false;
            for (Element e : children(root)) {
                // aapt v1 takes ids only in the form <item type="id" name="..."/>, so bare <id>
                // tags are rewritten.
                if (e.getTagName().equals("id") && edit) {
                    Element item = doc.createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", e.getAttribute("name"));
                    root.replaceChild(item, e);
                    changed = true;
                } else if (e.getTagName().equals("attr")) {
                    changed |= attr(e, res, owner, edit, true);
                } else if (e.getTagName().equals("declare-styleable")) {
                    for (Element a : children(e)) {
                        if (a.getTagName().equals("attr")) changed |= attr(a, res, owner, edit, false);
                    }
                }
            }
            if (changed) {
                var t = TransformerFactory.newInstance().newTransformer();
                t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
                t.transform(new DOMSource(doc), new StreamResult(f.toFile()));
            }
        }
    }

    private static boolean attr(Element a, Path res, Map<String, Path> owner, boolean edit, boolean topLevel) {
        String name = a.getAttribute("name");
        // An attr with neither a format nor enum/flag children is only a reference and never
        // clashes.
        boolean defines = a.hasAttribute("format") || !children(a).isEmpty();
        if (!defines || !edit && name.startsWith("android:")) return false;
        if (name.startsWith("android:")) {
            // a framework attr keeps the framework's format
            if (!a.hasAttribute("format")) return false;
            // Dropping format turns a redefinition of a framework attr into a plain reference.
            a.removeAttribute("format");
            return true;
        }
        // putIfAbsent keeps the first folder seen as owner; the same folder seeing its attr again
        // is no clash.
        Path first = owner.putIfAbsent(name, res);
        if (first == null || first.equals(res) || !edit) return false;
        // A duplicate top-level definition is removed whole; inside a styleable it must stay as a
        // bare reference so the styleable still lists it.
        if (topLevel) {
            a.getParentNode().removeChild(a);
        } else {
            a.removeAttribute("format");
            for (Element c : children(a)) a.removeChild(c);
        }
        return true;
    }

    /** A loser's file resource that a winner also has, with other content, is renamed name__pkg in the loser. */
    private static void renameClashes(String pkg, Path res, Map<String, Map<String, String>> winnerFiles,
                                      List<String> lines) throws IOException {
        Map<String, String> renamed = new LinkedHashMap<>();
        for (Path f : files(res)) {
            Map<String, String> won = winnerFiles.get(key(f));
            if (won == null || renamed.containsKey(key(f))) continue;
            boolean same = true;
            for (Path g : files(res)) {
                // Every variant of the key must match byte for byte; a variant the winner lacks
                // gives null and so counts as different.
                if (key(g).equals(key(f)) && !read(g).equals(won.get(variant(g)))) same = false;
            }
            // E.g. pkg "com.foo.bar" and key "layout/item" give "layout/item__com_foo_bar".
            if (!same) renamed.put(key(f), key(f) + "__" + pkg.replace('.', '_'));
        }
        if (renamed.isEmpty()) return;
        for (Path f : files(res)) {
            String newKey = renamed.get(key(f));
            if (newKey != null) {
                String file = f.getFileName().toString();
                // The extension is taken from the first dot, so "item.9.png" becomes
                // "item__com_foo_bar.9.png".
                Files.move(f, f.resolveSibling(newKey.substring(newKey.indexOf('/') + 1) + file.substring(file.indexOf('.'))));
            }
        }
        List<Path> xml;
        try (Stream<Path> s = Files.walk(res)) {
            xml = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : xml) {
            String text = read(f);
            String out = text;
            for (Map.Entry<String, String> e : renamed.entrySet()) {
                // The lookahead stops "@layout/item" from also matching inside "@layout/item_row"
                // or "@layout/item.x".
                out = out.replaceAll("@" + Pattern.quote(e.getKey()) + "(?![A-Za-z0-9_.])", "@" + e.getValue());
            }
            // ISO-8859-1 maps each byte to one char, so reading and writing with it leaves all
            // untouched bytes exactly as they were.
            if (!out.equals(text)) Files.writeString(f, out, StandardCharsets.ISO_8859_1);
        }
        for (Map.Entry<String, String> e : renamed.entrySet()) {
            String[] from = e.getKey().split("/");
            lines.add(pkg + " " + from[0] + " " + from[1] + " " + e.getValue().split("/")[1]);
        }
    }

    private static String key(Path f) {
        String dir = f.getParent().getFileName().toString();
        String file = f.getFileName().toString();
        // The qualifier is dropped and the name ends at the first dot, e.g. "drawable-hdpi/ic.png"
        // gives "drawable/ic".
        return dir.split("-")[0] + "/" + file.substring(0, file.indexOf('.'));
    }

    private static String variant(Path f) {
        return f.getParent().getFileName() + "/" + f.getFileName();
    }

    private static List<Path> files(Path res) throws IOException {
        List<Path> out = new ArrayList<>();
        File[] dirs = res.toFile().listFiles();
        if (dirs == null) return out;
        // Sorting makes the traversal order, and so the redirect lines, the same on every run.
        Arrays.sort(dirs);
        for (File d : dirs) {
            if (!FILE_TYPES.contains(d.getName().split("-")[0])) continue;
            File[] fs = d.listFiles();
            Arrays.sort(fs);
            for (File f : fs) out.add(f.toPath());
        }
        return out;
    }

    private static List<Path> valuesFiles(Path res) throws IOException {
        List<Path> out = new ArrayList<>();
        File[] dirs = res.toFile().listFiles();
        if (dirs == null) return out;
        Arrays.sort(dirs);
        for (File d : dirs) {
            if (!d.getName().equals("values") && !d.getName().startsWith("values-")) continue;
            File[] fs = d.listFiles((x, n) -> n.endsWith(".xml"));
            Arrays.sort(fs);
            for (File f : fs) out.add(f.toPath());
        }
        return out;
    }

    private static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        NodeList nl = e.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) out.add((Element) nl.item(i));
        }
        return out;
    }

    private static String read(Path f) throws IOException {
        // Byte-to-char decoding lets file contents be compared as raw bytes regardless of their
        // real encoding.
        return new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1);
    }

    // ---- r ----

    private static final Pattern CLASS = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL);

    /**
     * The file holds the lines prepare wrote; R2Packages are package names whose R contents are
     * also copied as R2.
     */
    private static void patchR(Path gen, Path redirects, List<String> r2Packages) throws IOException {
        Map<String, List<String[]>> byPackage = new HashMap<>();
        for (String line : Files.readAllLines(redirects)) {
            String[] p = line.split(" ");
            byPackage.computeIfAbsent(p[0], k -> new ArrayList<>()).add(p);
        }
        List<Path> rs;
        try (Stream<Path> s = Files.walk(gen)) {
            rs = s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList());
        }
        for (Path r : rs) {
            // Block comments and blank lines are stripped first so the inner-class bodies match
            // CLASS's four-space closing-brace pattern.
            String text = read(r).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("\\n\\s*\\n", "\n");
            Matcher pm = Pattern.compile("package ([\\w.]+);").matcher(text);
            pm.find();
            String pkg = pm.group(1);
            // Each redirect swaps one field's value; packages without lines pass through unchanged
            // apart from the stripping above.
            for (String[] p : byPackage.getOrDefault(pkg, List.of())) {
                text = redirect(text, p[1], p[2], p[3]);
            }
            Files.writeString(r, text, StandardCharsets.ISO_8859_1);
            if (r2Packages.contains(pkg)) {
                // Only the outer class header is renamed; inner classes and field values are
                // identical to R's.
                Files.writeString(r.resolveSibling("R2.java"), text.replaceFirst("public final class R \\{", "public final class R2 {"),
                        StandardCharsets.ISO_8859_1);
            }
        }
    }

    /** Points field type.name at the value of type.target. */
    private static String redirect(String text, String type, String name, String target) {
        // CLASS captures an inner class name and its body up to the first newline followed by four
        // spaces and a closing brace.
        Matcher m = CLASS.matcher(text);
        while (m.find()) {
            if (!m.group(1).equals(type)) continue;
            String body = m.group(2);
            Matcher v = Pattern.compile("int " + Pattern.quote(target) + "=(0x[0-9a-f]+);").matcher(body);
            // If the target field is missing, the text is returned untouched.
            if (!v.find()) return text;
            // E.g. "int item=0x7f0b0012;" with "int item__com_foo_bar=0x7f0b0040;" becomes "int
            // item=0x7f0b0040;"; only lower-case hex values are matched.
            String patched = body.replaceFirst("int " + Pattern.quote(name) + "=0x[0-9a-f]+;",
                    "int " + name + "=" + v.group(1) + ";");
            // Returns after the first class of that type, so a second class with the same name
            // would not be patched.
            return text.substring(0, m.start(2)) + patched + text.substring(m.end(2));
        }
        return text;
    }
}
