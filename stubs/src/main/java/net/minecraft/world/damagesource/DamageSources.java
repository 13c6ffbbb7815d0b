// Stand-in for Minecraft's DamageSources (no registry serves Minecraft): the sources the host's tests and example deal.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {

    private static final DamageType GENERIC = new DamageType("generic", Set.of());
    private static final DamageType MOB_ATTACK = new DamageType("mob", Set.of());
    private static final DamageType PLAYER_ATTACK = new DamageType("player", Set.of());
    private static final DamageType EXPLOSION = new DamageType("explosion", Set.of(DamageTypeTags.IS_EXPLOSION));

    public DamageSource generic() {
        return new DamageSource(GENERIC, null);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(MOB_ATTACK, mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(PLAYER_ATTACK, player);
    }

    public DamageSource explosion(Entity attacker) {
        return new DamageSource(EXPLOSION, attacker);
    }
}
