// Stand-in for Minecraft's ChatFormatting (no registry serves Minecraft): only the colours mini_pets and the host use.
package net.minecraft;

public enum ChatFormatting {
    GOLD(0xFFAA00),
    GREEN(0x55FF55),
    AQUA(0x55FFFF),
    YELLOW(0xFFFF55),
    RED(0xFF5555);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    /** The colour as 0xRRGGBB. */
    public Integer getColor() {
        return color;
    }
}
