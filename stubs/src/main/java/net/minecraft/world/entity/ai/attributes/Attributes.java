// Stand-in for Minecraft's Attributes (no registry serves Minecraft): the attributes mini_pets sets.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {

    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute("max_health", 20.0));
    public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(new Attribute("attack_damage", 2.0));
    public static final Holder<Attribute> SCALE = Holder.direct(new Attribute("scale", 1.0));
}
