// Stand-in for Minecraft's EntityHitResult (no registry serves Minecraft): the entity a player's click hit.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public record EntityHitResult(Entity getEntity) {
}
