// Stand-in for Fabric Loader's loader (no registry serves Fabric Loader): reads fabric.mod.json from the class path and runs the entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoaderImpl {
    private static boolean loaded;

    private FabricLoaderImpl() {
    }

    public static synchronized void loadMods() {
        if (loaded) {
            return;
        }
        loaded = true;
        List<JsonObject> mods = modJsons();
        for (String name : entrypoints(mods, "main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (String name : entrypoints(mods, "client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    // Every fabric.mod.json on the class path, in class path order.
    public static List<JsonObject> modJsons() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(new Gson().fromJson(in, JsonObject.class));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    private static List<String> entrypoints(List<JsonObject> mods, String kind) {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(kind)) {
                for (JsonElement e : entrypoints.getAsJsonArray(kind)) {
                    names.add(e.getAsString());
                }
            }
        }
        return names;
    }

    private static Object create(String name) {
        try {
            return Class.forName(name, true, ClassLoader.getSystemClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + name, e);
        }
    }
}
