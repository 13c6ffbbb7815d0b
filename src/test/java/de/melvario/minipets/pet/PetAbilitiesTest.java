/*
 * Runs pets' abilities over server ticks: the collector picking up items, the wolf's guardian
 * effects on its owner, and the specials of the cat, cow and chicken. Each test builds its own
 * world, places entities at fixed spots and checks the results after a counted number of ticks.
 */
package de.melvario.minipets.pet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.melvario.minipets.TestWorld;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class PetAbilitiesTest {

    @Test
    void aCollectorGathersItemsLyingNearItIntoItsOwnersInventory() {
        TestWorld world = new TestWorld();
        ServerPlayer owner = world.player(0.5, 0.5);
        Mob fox = world.pet(owner, PetKind.FOX, 6, 0);
        // The drops lie 3 and 2 blocks from the fox at x 6. The beetroot between them keeps a
        // pickup delay of 100 ticks, longer than the 40 run here, so it must stay.
        ItemEntity carrots = drop(world, 9, new ItemStack(Items.CARROT, 5));
        ItemEntity potatoes = drop(world, 4, new ItemStack(Items.POTATO, 2));
        ItemEntity delayed = drop(world, 7, new ItemStack(Items.BEETROOT, 1));
        delayed.setPickUpDelay(100);
        // At level 1 the fox gathers nothing. 140 XP then lifts it to exactly level 3, and within
        // the next 20 ticks the stacks move into the owner's inventory.
        world.ticks(20);
        assertEquals(0, owner.getInventory().countItem(Items.CARROT));
        PetManager.addXp(fox, 140);
        world.ticks(20);
        assertEquals(List.of(5, 2, 0), List.of(owner.getInventory().countItem(Items.CARROT),
                owner.getInventory().countItem(Items.POTATO), owner.getInventory().countItem(Items.BEETROOT)));
        assertTrue(carrots.isRemoved() && potatoes.isRemoved() && !delayed.isRemoved());
    }

    @Test
    void guardianAndTheWolfsStrengthReachOnlyANearOwner() {
        TestWorld world = new TestWorld();
        ServerPlayer owner = world.player(0.5, 0.5);
        // 100,000 XP is far beyond what level 20 costs, so this wolf reaches its top level.
        PetManager.addXp(world.pet(owner, PetKind.WOLF, 2, 0), 100_000);
        ServerPlayer away = world.player(100.5, 0.5);
        // The other player's wolf stands 20 blocks from its owner and has no XP, and that owner
        // ends with no effects at all.
        world.pet(away, PetKind.WOLF, 120, 0);
        world.ticks(80);
        assertEquals(1, owner.getEffect(MobEffects.STRENGTH).getAmplifier());
        assertTrue(owner.hasEffect(MobEffects.RESISTANCE) && owner.hasEffect(MobEffects.REGENERATION));
        assertTrue(away.getActiveEffects().isEmpty());
    }

    @Test
    void specialsOfTheCatTheCowAndTheChicken() {
        TestWorld world = new TestWorld();
        ServerPlayer owner = world.player(0.5, 0.5);
        world.pet(owner, PetKind.CAT, 2, 0);
        world.pet(owner, PetKind.COW, -2, 0);
        world.pet(owner, PetKind.CHICKEN, 0, 2);
        Creeper creeper = EntityTypes.CREEPER.create(world.level, EntitySpawnReason.LOAD);
        creeper.setPos(4.5, 0, 0.5);
        creeper.setSwellDir(1);
        world.level.addFreshEntity(creeper);
        owner.addEffect(new MobEffectInstance(MobEffects.POISON, 9999, 0, false, true));
        owner.addEffect(new MobEffectInstance(MobEffects.SPEED, 9999, 0, false, true));
        world.ticks(20);
        // Within 20 ticks the cat stops the swelling and pushes the creeper in +x, away from the
        // cat at x 2.
        assertEquals(-1, creeper.getSwellDir());
        assertTrue(creeper.getDeltaMovement().x > 0);
        world.ticks(280);
        // After 300 ticks in all, the poison is gone while speed remains.
        assertFalse(owner.hasEffect(MobEffects.POISON));
        assertTrue(owner.hasEffect(MobEffects.SPEED));
        // 20 + 280 + 899 = 1199 ticks give no egg yet; the egg arrives on tick 1200.
        world.ticks(899);
        assertEquals(0, owner.getInventory().countItem(Items.EGG));
        world.ticks(1);
        assertEquals(1, owner.getInventory().countItem(Items.EGG));
    }

    private static ItemEntity drop(TestWorld world, double x, ItemStack stack) {
        ItemEntity item = new ItemEntity(world.level, x, 0, 0.5, stack);
        world.level.addFreshEntity(item);
        return item;
    }
}
