// Stand-in for Minecraft's BlockState (no registry serves Minecraft): a block of the flat world, solid or air.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public record BlockState(boolean solid) {

    public boolean isFaceSturdy(Level level, BlockPos pos, Direction face) {
        return solid;
    }
}
