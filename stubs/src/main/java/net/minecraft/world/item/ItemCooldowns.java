// Stand-in for Minecraft's ItemCooldowns (no registry serves Minecraft): ticks left per item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {

    private final Map<Item, Integer> ticksLeft = new HashMap<>();

    public void addCooldown(ItemStack stack, int ticks) {
        ticksLeft.put(stack.getItem(), ticks);
    }

    public boolean isOnCooldown(ItemStack stack) {
        return ticksLeft.getOrDefault(stack.getItem(), 0) > 0;
    }

    public void tick() {
        ticksLeft.replaceAll((item, ticks) -> ticks - 1);
        ticksLeft.values().removeIf(ticks -> ticks <= 0);
    }
}
