// Stand-in for Minecraft's Item (no registry serves Minecraft): properties, and using the item in the air or on a block.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Item {

    private final ResourceKey<Item> id;
    private final int maxStackSize;

    /**
     * Accepts properties with no id set, which Minecraft rejects when the item is built.
     */
    public Item(Properties properties) {
        this.id = properties.id;
        this.maxStackSize = properties.maxStackSize;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public String getDescriptionId() {
        return "item." + id.location().namespace() + "." + id.location().path();
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    public static class Properties {

        private ResourceKey<Item> id;
        private int maxStackSize = 64;

        public Properties stacksTo(int max) {
            maxStackSize = max;
            return this;
        }

        /** The stand-in shows no rarity. */
        public Properties rarity(Rarity rarity) {
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }
    }
}
