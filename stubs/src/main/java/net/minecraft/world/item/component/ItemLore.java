// Stand-in for Minecraft's ItemLore (no registry serves Minecraft): the extra tooltip lines of a stack.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.network.chat.Component;

public record ItemLore(List<Component> lines) {
}
