// Stand-in for Minecraft's MobEffects (no registry serves Minecraft): the effects mini_pets gives, and Poison for the host.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {

    public static final Holder<MobEffect> SPEED = effect("speed", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> STRENGTH = effect("strength", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> JUMP_BOOST = effect("jump_boost", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> REGENERATION = effect("regeneration", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> RESISTANCE = effect("resistance", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> WATER_BREATHING = effect("water_breathing", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> NIGHT_VISION = effect("night_vision", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> POISON = effect("poison", MobEffectCategory.HARMFUL);
    public static final Holder<MobEffect> ABSORPTION = effect("absorption", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> GLOWING = effect("glowing", MobEffectCategory.NEUTRAL);
    public static final Holder<MobEffect> DOLPHINS_GRACE = effect("dolphins_grace", MobEffectCategory.BENEFICIAL);

    /**
     * Direct holders of name-and-category records; Minecraft's are registry references whose
     * effects also carry colours and attribute modifiers.
     */
    private static Holder<MobEffect> effect(String name, MobEffectCategory category) {
        return Holder.direct(new MobEffect(name, category));
    }
}
