// Stand-in for Fabric Loader's loader (no registry serves Fabric Loader): reads fabric.mod.json from the class path and runs the entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoaderImpl {
    private static boolean loaded;

    public static synchronized void loadMods() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            List<JsonObject> mods = modJsons();
            for (Object main : entrypoints(mods, "main")) {
                ((ModInitializer) main).onInitialize();
            }
            // Unlike Fabric Loader, this stub runs client entrypoints on every load.
            for (Object client : entrypoints(mods, "client")) {
                ((ClientModInitializer) client).onInitializeClient();
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mods", e);
        }
    }

    // Every fabric.mod.json on the class path, in class path order.
    public static List<JsonObject> modJsons() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
            try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(new Gson().fromJson(in, JsonObject.class));
            }
        }
        return mods;
    }

    private static List<Object> entrypoints(List<JsonObject> mods, String kind) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(kind)) {
                for (JsonElement e : entrypoints.getAsJsonArray(kind)) {
                    // Each entry must be a plain class name, built with its no-argument
                    // constructor. Fabric Loader also accepts entries written as objects with an
                    // adapter, which getAsString rejects here.
                    created.add(Class.forName(e.getAsString(), true, ClassLoader.getSystemClassLoader()).getDeclaredConstructor().newInstance());
                }
            }
        }
        return created;
    }
}
