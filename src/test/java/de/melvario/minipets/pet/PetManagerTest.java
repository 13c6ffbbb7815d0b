/*
 * Checks PetManager's XP and feeding rules. Treats from the owner heal and give XP, and golden
 * treats level a pet up with messages and new stats. XP carries over several levels and stops at
 * level 20, kills give XP to nearby pets, and XP the owner gains is shared with pets close by.
 */
package de.melvario.minipets.pet;

import static de.melvario.minipets.TestWorld.hold;
import static de.melvario.minipets.TestWorld.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.melvario.minipets.TestWorld;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class PetManagerTest {

    @Test
    void theOwnersTreatHealsAndGivesXpAStrangersDoesNothing() {
        TestWorld world = new TestWorld();
        ServerPlayer owner = world.player(0.5, 0.5);
        ServerPlayer stranger = world.player(3.5, 0.5);
        Mob fox = world.pet(owner, PetKind.FOX, 2, 0);
        // A treat heals 4 here, 6 to 10, and gives 30 of the 60 XP level 1 needs.
        fox.setHealth(6);
        ItemStack treats = hold(owner, "mini_pets:pet_treat", 2);
        assertEquals(InteractionResult.SUCCESS, owner.interactOn(fox, InteractionHand.MAIN_HAND));
        assertEquals(10, fox.getHealth());
        assertEquals(30, PetManager.data(fox).xp());
        assertEquals(60, PetManager.data(fox).xpNeeded());
        assertEquals(1, treats.getCount());
        ItemStack strangers = hold(stranger, "mini_pets:pet_treat", 1);
        // A stranger's treat passes, keeps the stack and leaves the XP at 30.
        assertEquals(InteractionResult.PASS, stranger.interactOn(fox, InteractionHand.MAIN_HAND));
        assertEquals(1, strangers.getCount());
        assertEquals(30, PetManager.data(fox).xp());
    }

    @Test
    void aGoldenTreatLevelsUpWithMessagesAndNewStats() {
        TestWorld world = new TestWorld();
        ServerPlayer owner = world.player(0.5, 0.5);
        Mob fox = world.pet(owner, PetKind.FOX, 2, 0);
        PetManager.addXp(fox, 30);
        fox.setHealth(1);
        ItemStack golden = hold(owner, "mini_pets:golden_pet_treat", 1);
        // A golden treat gives 150 XP here: 30 + 150 = 180, minus 60 for level 2 and 80 for level
        // 3, leaves 40 at level 3.
        owner.interactOn(fox, InteractionHand.MAIN_HAND);
        assertEquals(3, PetManager.data(fox).level());
        assertEquals(40, PetManager.data(fox).xp());
        // The new maximum of 16 comes with a full heal, not health left at 1.
        assertEquals(16, fox.getMaxHealth());
        assertEquals(16, fox.getHealth());
        assertEquals(5, fox.getAttribute(Attributes.ATTACK_DAMAGE).getValue());
        assertEquals("Mini Fox [Lv 3]", fox.getCustomName().getString());
        assertTrue(golden.isEmpty());
        // The level-up message comes first, then the unlock of the collector ability reached at
        // level 3.
        assertEquals(List.of(text("message.mini_pets.level_up", "Mini Fox", 3),
                        text("message.mini_pets.unlocked", Component.translatable("ability.mini_pets.collector"))),
                owner.systemMessages.stream().map(Component::getString).toList());
    }

    @Test
    void xpPassesSeveralLevelsAtOnceAndStopsAtTwenty() {
        PetData data = PetData.create("Rex", UUID.randomUUID());
        // Both calls start from the fresh data: 60 for level 2 plus 80 for level 3 makes 140, so
        // 145 leaves 5 over.
        assertEquals(List.of(3, 5), List.of(data.addXp(140).level(), data.addXp(145).xp()));
        assertEquals(List.of(20, 0), List.of(data.addXp(1_000_000).level(), data.addXp(1_000_000).xp()));
        TestWorld world = new TestWorld();
        ServerPlayer owner = world.player(0.5, 0.5);
        Mob wolf = world.pet(owner, PetKind.WOLF, 2, 0);
        PetManager.addXp(wolf, 1_000_000);
        assertTrue(wolf.hasGlowingTag());
        PetManager.addXp(wolf, 50);
        assertEquals(0, PetManager.data(wolf).xp());
        // Extra XP at level 20 stays at 0, and the wolf keeps its level-20 maximum health of 78.
        assertEquals(78, wolf.getMaxHealth());
    }

    @Test
    void killsGiveXpToThePetOrToTheKillersPetsNearTheDeadMob() {
        TestWorld world = new TestWorld();
        ServerPlayer owner = world.player(0.5, 0.5);
        Mob fox = world.pet(owner, PetKind.FOX, 2, 0);
        Mob far = world.pet(owner, PetKind.PIG, 30, 0);
        DamageSources damage = world.level.damageSources();
        // A kill by the fox itself gives it 15 XP.
        creeper(world).hurtServer(world.level, damage.mobAttack(fox), 100);
        assertEquals(15, PetManager.data(fox).xp());
        // A kill by the owner gives 5 XP to the owner's pets near the dead creeper; the pig 30
        // blocks away gets none.
        creeper(world).hurtServer(world.level, damage.playerAttack(owner), 100);
        assertEquals(20, PetManager.data(fox).xp());
        assertEquals(0, PetManager.data(far).xp());
    }

    @Test
    void theOwnersXpIsSharedWithPetsWithinSixteenBlocks() {
        TestWorld world = new TestWorld();
        ServerPlayer owner = world.player(0.5, 0.5);
        Mob near = world.pet(owner, PetKind.FOX, 5, 0);
        Mob far = world.pet(owner, PetKind.FOX, 30, 0);
        // Gained points pass to pets one for one. The negative change reaches no pet but lowers
        // the owner's total to 4.
        owner.giveExperiencePoints(7);
        owner.giveExperiencePoints(-3);
        assertEquals(List.of(7, 0), List.of(PetManager.data(near).xp(), PetManager.data(far).xp()));
        assertEquals(4, owner.totalExperience);
    }

    /**
     * Each call adds a new creeper at (3, 0, 3), close to the fox in block (2, 0, 0).
     */
    private static Creeper creeper(TestWorld world) {
        Creeper creeper = EntityTypes.CREEPER.create(world.level, EntitySpawnReason.LOAD);
        creeper.setPos(3, 0, 3);
        world.level.addFreshEntity(creeper);
        return creeper;
    }
}
