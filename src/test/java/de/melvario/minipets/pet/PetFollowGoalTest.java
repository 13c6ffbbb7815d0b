/*
 * Checks the follow goal after one tick: a pet far from its owner is placed near the owner, a near
 * one gets a path to the owner, and a sitting one stays put. It also saves and reloads pets. The
 * loaded copy must carry exactly one goal: a follow goal for the fox and only a panic goal for the
 * wolf.
 */
package de.melvario.minipets.pet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.melvario.minipets.TestWorld;
import de.melvario.minipets.mixin.MobAccessor;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;

import org.junit.jupiter.api.Test;

class PetFollowGoalTest {

    @Test
    void aFarPetIsPlacedBesideItsOwnerANearOneWalksAndASittingOneStays() {
        TestWorld world = new TestWorld();
        ServerPlayer owner = world.player(0.5, 0.5);
        Mob far = world.pet(owner, PetKind.FOX, 20, 0);
        Mob near = world.pet(owner, PetKind.PIG, 0, 8);
        Mob sitting = world.pet(owner, PetKind.COW, -20, 0);
        PetManager.setSitting(sitting, true);
        world.ticks(1);
        BlockPos at = far.blockPosition();
        // The far fox lands within 2 blocks of the owner on x and z, at y 0, but not on the
        // owner's own block column (0, 0).
        assertTrue(Math.abs(at.getX()) <= 2 && Math.abs(at.getZ()) <= 2 && at.getY() == 0 && (at.getX() != 0 || at.getZ() != 0));
        assertEquals(owner.blockPosition(), near.getNavigation().getTargetPos());
        // Spawned in block -20, the sitting cow stays at its centre, -19.5, with no path.
        assertEquals(-19.5, sitting.getX());
        assertTrue(sitting.getNavigation().isDone());
    }

    @Test
    void aPetLoadedAgainHasExactlyOneFollowGoalAndATamedOneKeepsItsOwnAi() {
        TestWorld world = new TestWorld();
        ServerPlayer owner = world.player(0.5, 0.5);
        for (PetKind kind : List.of(PetKind.FOX, PetKind.WOLF)) {
            TagValueOutput out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, world.level.registryAccess());
            // Saves the freshly spawned pet and loads a new entity from that tag, so adding it to
            // the level runs the setup a loaded pet gets.
            world.pet(owner, kind, 3, 0).save(out);
            Entity copy = EntityType.loadEntityRecursive(TagValueInput.create(ProblemReporter.DISCARDING,
                    world.level.registryAccess(), out.buildResult()), world.level, EntitySpawnReason.LOAD, e -> e);
            world.level.addFreshEntity(copy);
            List<Goal> goals = ((MobAccessor) copy).minipets$getGoalSelector().getAvailableGoals().stream().map(WrappedGoal::getGoal).toList();
            assertEquals(kind == PetKind.FOX ? PetFollowGoal.class : PanicGoal.class, goals.get(0).getClass());
            // A single goal shows that loading and adding did not stack a second copy.
            assertEquals(1, goals.size());
        }
    }
}
