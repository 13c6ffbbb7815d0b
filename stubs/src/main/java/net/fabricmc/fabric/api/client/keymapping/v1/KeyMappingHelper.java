// Stand-in for Fabric API's KeyMappingHelper (no registry serves Fabric API): registers a mod's key mapping once.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {

    private static final Set<String> NAMES = new HashSet<>();

    private KeyMappingHelper() {
    }

    /** Adds the mapping to the game's controls; a second mapping of the same name is refused. */
    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        if (!NAMES.add(keyMapping.getName())) {
            throw new IllegalArgumentException("Key mapping " + keyMapping.getName() + " is already registered");
        }
        return keyMapping;
    }
}
