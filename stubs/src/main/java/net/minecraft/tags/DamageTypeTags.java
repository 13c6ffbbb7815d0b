// Stand-in for Minecraft's DamageTypeTags (no registry serves Minecraft): the damage type tag mini_pets checks.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {

    public static final TagKey<DamageType> IS_EXPLOSION = new TagKey<>(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace("is_explosion"));
}
