// Stand-in for Fabric API's KeyMappingHelper (no registry serves Fabric API): a mapping counts presses as soon as it is made.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {

    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        return keyMapping;
    }
}
