// Stand-in for Minecraft's TagValueOutput (no registry serves Minecraft): the CompoundTag an entity saves into.
package net.minecraft.world.level.storage;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public final class TagValueOutput {

    private final CompoundTag tag = new CompoundTag();

    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider registries) {
        return new TagValueOutput();
    }

    public CompoundTag buildResult() {
        return tag;
    }
}
