// Stand-in for Minecraft's HolderLookup (no registry serves Minecraft): the registry context handed to entity saving.
package net.minecraft.core;

public interface HolderLookup {

    interface Provider {
    }
}
