// Stand-in for Minecraft's PathNavigation (no registry serves Minecraft): keeps the target it was sent to; no pathfinding.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class PathNavigation {

    private Entity target;

    public boolean moveTo(Entity target, double speed) {
        this.target = target;
        return true;
    }

    public void stop() {
        target = null;
    }

    public boolean isDone() {
        return target == null;
    }

    public BlockPos getTargetPos() {
        return target == null ? null : target.blockPosition();
    }
}
