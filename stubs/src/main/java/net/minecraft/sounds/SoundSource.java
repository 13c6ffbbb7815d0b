// Stand-in for Minecraft's SoundSource (no registry serves Minecraft): the categories mini_pets uses.
package net.minecraft.sounds;

public enum SoundSource {
    NEUTRAL, PLAYERS
}
