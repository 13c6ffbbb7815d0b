// Stand-in for Minecraft's Language (no registry serves Minecraft): en_us from every assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public final class Language {

    private static final String LANG_FILE = "lang/en_us.json";
    private static Language instance;

    private final Map<String, String> strings = new HashMap<>();

    private Language() {
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            Set<File> seen = new HashSet<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                if (!entry.isEmpty()) {
                    instance.scan(new File(entry).getAbsoluteFile(), seen);
                }
            }
        }
        return instance;
    }

    /** The translation of {@code key}, or the key itself when no file has it. */
    public String getOrDefault(String key) {
        return strings.getOrDefault(key, key);
    }

    /** Reads a class-path entry: a directory, or a jar (following its manifest's Class-Path, as surefire's booter jar needs). */
    private void scan(File entry, Set<File> seen) {
        if (!seen.add(entry)) {
            return;
        }
        try {
            if (entry.isDirectory()) {
                File[] namespaces = new File(entry, "assets").listFiles(File::isDirectory);
                for (File namespace : namespaces == null ? new File[0] : namespaces) {
                    File lang = new File(namespace, LANG_FILE);
                    if (lang.isFile()) {
                        try (InputStream in = Files.newInputStream(lang.toPath())) {
                            read(in);
                        }
                    }
                }
            } else if (entry.isFile()) {
                try (JarFile jar = new JarFile(entry)) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        if (name.startsWith("assets/") && name.endsWith("/" + LANG_FILE)
                                && name.indexOf('/', "assets/".length()) == name.length() - LANG_FILE.length() - 1) {
                            try (InputStream in = jar.getInputStream(jar.getEntry(name))) {
                                read(in);
                            }
                        }
                    }
                    Manifest manifest = jar.getManifest();
                    String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                    for (String ref : classPath == null ? new String[0] : classPath.trim().split("\\s+")) {
                        if (!ref.isEmpty()) {
                            scan(new File(entry.getParentFile().toURI().resolve(ref)), seen);
                        }
                    }
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            System.err.println("Language: cannot read " + entry + ": " + e);
        }
    }

    /** Adds one lang file's strings; the first file on the class path wins for a key. */
    private void read(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<?, ?> json = new Gson().fromJson(reader, Map.class);
            if (json != null) {
                json.forEach((k, v) -> strings.putIfAbsent(String.valueOf(k), String.valueOf(v)));
            }
        }
    }
}
