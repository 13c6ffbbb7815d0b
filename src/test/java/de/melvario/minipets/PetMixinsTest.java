/*
 * Checks behaviour the mod adds to vanilla mobs. Pets refuse damage from their owner and from
 * other pets, take a quarter of explosion damage, never target another pet, and follow their owner
 * to another level unless sitting. The field initialisers build one owner with a fox and a wolf
 * anew for each test.
 */
package de.melvario.minipets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.melvario.minipets.TestWorld;
import de.melvario.minipets.pet.PetKind;
import de.melvario.minipets.pet.PetManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class PetMixinsTest {

    private final TestWorld world = new TestWorld();
    private final ServerPlayer owner = world.player(0.5, 0.5);
    private final Mob fox = world.pet(owner, PetKind.FOX, 2, 0);
    private final Mob wolf = world.pet(owner, PetKind.WOLF, -2, 0);
    /**
     * The creeper is created but never added to the level; it serves only as a damage source and a
     * target.
     */
    private final Creeper creeper = EntityTypes.CREEPER.create(world.level, EntitySpawnReason.LOAD);

    @Test
    void petsTakeNoDamageFromPetsOrTheirOwnerAndAQuarterFromExplosions() {
        DamageSources damage = world.level.damageSources();
        assertFalse(fox.hurtServer(world.level, damage.playerAttack(owner), 5));
        assertFalse(fox.hurtServer(world.level, damage.mobAttack(wolf), 5));
        assertEquals(12, fox.getHealth());
        // An explosion of 8 is cut to a quarter, 2, so health goes from 12 to 10; the ordinary
        // attack of 3 below lands in full.
        fox.hurtServer(world.level, damage.explosion(creeper), 8);
        assertEquals(10, fox.getHealth());
        fox.hurtServer(world.level, damage.mobAttack(creeper), 3);
        assertEquals(7, fox.getHealth());
        // A mob that is not a pet takes full explosion damage: the creeper drops 8 from its 20.
        creeper.hurtServer(world.level, damage.explosion(null), 8);
        assertEquals(12, creeper.getHealth());
    }

    @Test
    void aPetNeverTargetsAnotherPet() {
        fox.setTarget(wolf);
        assertNull(fox.getTarget());
        fox.setTarget(creeper);
        assertSame(creeper, fox.getTarget());
        creeper.setTarget(fox);
        assertSame(fox, creeper.getTarget());
    }

    @Test
    void standingPetsFollowTheirOwnerToAnotherLevel() {
        ServerLevel nether = world.server.getLevel(Level.NETHER);
        PetManager.setSitting(wolf, true);
        owner.teleport(new TeleportTransition(nether, new Vec3(100, 64, 100), Vec3.ZERO, 0, 0, TeleportTransition.DO_NOTHING));
        assertSame(nether, fox.level());
        assertEquals(100, fox.getX());
        assertSame(world.level, wolf.level());
        // A second teleport inside the same level leaves the fox where it was, so pets are carried
        // along only when the level changes.
        owner.teleport(new TeleportTransition(nether, new Vec3(0, 64, 0), Vec3.ZERO, 0, 0, TeleportTransition.DO_NOTHING));
        assertEquals(100, fox.getX());
    }
}
