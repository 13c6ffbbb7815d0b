// Stand-in for Minecraft's ChatFormatting (no registry serves Minecraft): only the colours mini_pets uses.
package net.minecraft;

public enum ChatFormatting {
    GOLD, GREEN, AQUA, YELLOW
}
