// Stand-in for Minecraft's GameType (no registry serves Minecraft).
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, SPECTATOR
}
