// Stand-in for Minecraft's DataComponentType (no registry serves Minecraft): a typed key for item stack data.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
