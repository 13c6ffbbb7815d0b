// Stand-in for Minecraft's Language (no registry serves Minecraft): en_us from every assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class Language {

    private static Language instance;

    private final Map<String, String> strings = new HashMap<>();

    private Language() {
    }

    /** Reads every class-path entry's assets directory, a directory or in a jar; the first file wins for a key. */
    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            try {
                for (URL assets : Collections.list(ClassLoader.getSystemClassLoader().getResources("assets"))) {
                    instance.scan(assets);
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the lang files", e);
            }
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return strings.getOrDefault(key, key);
    }

    private void scan(URL assets) throws Exception {
        if (assets.openConnection() instanceof JarURLConnection connection) {
            JarFile jar = connection.getJarFile();
            for (JarEntry entry : Collections.list(jar.entries())) {
                if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                    read(jar.getInputStream(entry));
                }
            }
        } else {
            for (File namespace : new File(assets.toURI()).listFiles()) {
                File lang = new File(namespace, "lang/en_us.json");
                if (lang.isFile()) {
                    read(new FileInputStream(lang));
                }
            }
        }
    }

    private void read(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<?, ?> json = new Gson().fromJson(reader, Map.class);
            // putIfAbsent keeps the first value read for a key, while Minecraft's client language
            // lets later resource packs override earlier ones; only en_us is ever read here.
            json.forEach((k, v) -> strings.putIfAbsent(String.valueOf(k), String.valueOf(v)));
        }
    }
}
