// Stand-in for Minecraft's SoundEvent (no registry serves Minecraft): sounds are named and never played.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
