// Stand-in for Minecraft's CustomData (no registry serves Minecraft): a CompoundTag kept on an item stack.
package net.minecraft.world.item.component;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class CustomData {

    private final CompoundTag tag;

    private CustomData(CompoundTag tag) {
        this.tag = tag;
    }

    public CompoundTag copyTag() {
        return tag.copy();
    }

    public static void set(DataComponentType<CustomData> type, ItemStack stack, CompoundTag tag) {
        stack.set(type, new CustomData(tag.copy()));
    }
}
