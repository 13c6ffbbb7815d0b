// Stand-in for Minecraft's MobEffect (no registry serves Minecraft): an effect and its category.
package net.minecraft.world.effect;

public record MobEffect(String name, MobEffectCategory getCategory) {
}
