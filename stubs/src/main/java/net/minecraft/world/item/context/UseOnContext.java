// Stand-in for Minecraft's UseOnContext (no registry serves Minecraft): who used which item on which block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record UseOnContext(Player getPlayer, InteractionHand hand, BlockPos getClickedPos, Direction getClickedFace) {

    public ItemStack getItemInHand() {
        return getPlayer.getItemInHand(hand);
    }

    public Level getLevel() {
        return getPlayer.level();
    }
}
