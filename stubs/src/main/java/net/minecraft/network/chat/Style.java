// Stand-in for Minecraft's Style (no registry serves Minecraft): only what mini_pets calls; text is plain.
package net.minecraft.network.chat;

public final class Style {

    public Style withColor(int rgb) {
        return this;
    }
}
