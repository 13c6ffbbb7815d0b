// Stand-in for Minecraft's DamageSources (no registry serves Minecraft): the sources the host's tests and example deal.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {

    /**
     * One untagged type serves generic, mob and player damage; Minecraft gives each its own type.
     */
    private static final DamageType PLAIN = new DamageType(Set.of());
    private static final DamageType EXPLOSION = new DamageType(Set.of(DamageTypeTags.IS_EXPLOSION));

    public DamageSource generic() {
        return new DamageSource(PLAIN, null);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(PLAIN, mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(PLAIN, player);
    }

    public DamageSource explosion(Entity attacker) {
        return new DamageSource(EXPLOSION, attacker);
    }
}
