// Stand-in for Minecraft's ParticleTypes (no registry serves Minecraft): the particles mini_pets sends; nothing draws them.
package net.minecraft.core.particles;

public final class ParticleTypes {

    public static final ParticleOptions HEART = new ParticleOptions("heart");
    public static final ParticleOptions ANGRY_VILLAGER = new ParticleOptions("angry_villager");
    public static final ParticleOptions COMPOSTER = new ParticleOptions("composter");
    public static final ParticleOptions TOTEM_OF_UNDYING = new ParticleOptions("totem_of_undying");
    public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions("happy_villager");
    public static final ParticleOptions WAX_ON = new ParticleOptions("wax_on");
    public static final ParticleOptions PORTAL = new ParticleOptions("portal");
}
