// Stand-in for Minecraft's SoundEvents (no registry serves Minecraft): the sounds mini_pets plays; nothing plays them.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {

    public static final SoundEvent CHICKEN_EGG = new SoundEvent("entity.chicken.egg");
    public static final SoundEvent ROOTED_DIRT_BREAK = new SoundEvent("block.rooted_dirt.break");
    public static final SoundEvent PANDA_EAT = new SoundEvent("entity.panda.eat");
    public static final SoundEvent COW_MILK = new SoundEvent("entity.cow.milk");
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent("entity.player.levelup");
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent("entity.enderman.teleport");
    /**
     * Direct holders here; Minecraft's are reference holders from the sound event registry.
     */
    public static final Holder<SoundEvent> GENERIC_EAT = Holder.direct(new SoundEvent("entity.generic.eat"));
    public static final Holder<SoundEvent> NOTE_BLOCK_FLUTE = Holder.direct(new SoundEvent("block.note_block.flute"));
}
