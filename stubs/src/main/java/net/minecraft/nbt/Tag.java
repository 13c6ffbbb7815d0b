// Stand-in for Minecraft's Tag (no registry serves Minecraft): a value in saved entity data.
package net.minecraft.nbt;

public interface Tag {
}
