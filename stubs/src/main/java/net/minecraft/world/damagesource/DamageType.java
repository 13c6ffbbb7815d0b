// Stand-in for Minecraft's DamageType (no registry serves Minecraft): a damage type and the tags it carries.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;

public record DamageType(Set<TagKey<DamageType>> tags) {
}
