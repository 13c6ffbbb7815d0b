// Stand-in for Minecraft's Tooltip (no registry serves Minecraft): the text a widget shows when hovered.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Tooltip(Component getMessage) {

    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }
}
