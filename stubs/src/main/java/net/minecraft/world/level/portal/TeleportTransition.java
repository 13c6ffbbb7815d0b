// Stand-in for Minecraft's TeleportTransition (no registry serves Minecraft): where a teleport goes.
package net.minecraft.world.level.portal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record TeleportTransition(ServerLevel newLevel, Vec3 position, Vec3 deltaMovement, float yRot, float xRot,
                                 PostDimensionTransition postTeleportTransition) {

    public static final PostDimensionTransition DO_NOTHING = entity -> {
    };

    public interface PostDimensionTransition {
        void onTransition(Entity entity);
    }
}
