// Stand-in for Minecraft's Style (no registry serves Minecraft): only the colour, which mini_pets sets.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {

    public static final Style EMPTY = new Style(null);

    private final Integer color;

    private Style(Integer color) {
        this.color = color;
    }

    public Style withColor(int rgb) {
        return new Style(rgb);
    }

    public Style withColor(ChatFormatting formatting) {
        return new Style(formatting.getColor());
    }

    /** The colour as 0xRRGGBB, or null when none is set. */
    public Integer getColor() {
        return color;
    }
}
