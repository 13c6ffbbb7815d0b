/*
 * AI goal that keeps a pet near the owner returned by PetManager.owner. It starts beyond 3.5
 * blocks and runs until within 2.5 blocks, so the pet does not flip the goal on and off at the
 * boundary. While running it re-paths every 10 ticks and teleports beyond 12 blocks; a sitting pet
 * keeps the goal only to hold navigation stopped.
 */
package de.melvario.minipets.pet;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/** Follows the owner at medium range and teleports over long distances. */
public class PetFollowGoal extends Goal {

    private final Mob pet;
    private Player owner;
    /**
     * Ticks left until the next path request; start resets it to 0, so the first tick requests a
     * path at once.
     */
    private int repath;

    public PetFollowGoal(Mob pet) {
        this.pet = pet;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        owner = PetManager.owner(pet);
        if (owner == null || owner.isSpectator() || owner.level() != pet.level()) {
            return false;
        }
        // Sitting pets never follow, but still use the goal to stand still.
        return PetManager.isSitting(pet) || pet.distanceToSqr(owner) > 3.5 * 3.5;
    }

    @Override
    public boolean canContinueToUse() {
        // Also ends when the owner dies, a check that canUse does not make.
        if (owner == null || !owner.isAlive() || owner.level() != pet.level()) {
            return false;
        }
        return PetManager.isSitting(pet) || pet.distanceToSqr(owner) > 2.5 * 2.5;
    }

    @Override
    public void start() {
        repath = 0;
    }

    @Override
    public void stop() {
        owner = null;
        pet.getNavigation().stop();
    }

    @Override
    public void tick() {
        if (PetManager.isSitting(pet)) {
            pet.getNavigation().stop();
            return;
        }
        pet.getLookControl().setLookAt(owner, 10f, pet.getMaxHeadXRot());
        // Distances are compared squared, so 144 here means 12 blocks.
        if (pet.distanceToSqr(owner) > 12 * 12) {
            teleportToOwner();
        } else if (--repath <= 0) {
            repath = 10;
            pet.getNavigation().moveTo(owner, 1.25);
        }
    }

    private void teleportToOwner() {
        BlockPos base = owner.blockPosition();
        for (int i = 0; i < 10; i++) {
            int dx = pet.getRandom().nextIntBetweenInclusive(-2, 2);
            int dz = pet.getRandom().nextIntBetweenInclusive(-2, 2);
            // Skips the owner's own column, which leaves 24 possible offsets within two blocks.
            if (Math.abs(dx) < 1 && Math.abs(dz) < 1) {
                continue;
            }
            BlockPos target = base.offset(dx, 0, dz);
            // The target needs a sturdy top face beneath it and room for the pet's box moved
            // there; after 10 misses the pet stays put, and the next tick tries again while it is
            // still out of range.
            if (pet.level().getBlockState(target.below()).isFaceSturdy(pet.level(), target.below(), Direction.UP)
                    && pet.level().noCollision(pet, pet.getBoundingBox().move(
                    target.getX() + 0.5 - pet.getX(), target.getY() - pet.getY(), target.getZ() + 0.5 - pet.getZ()))) {
                pet.snapTo(target.getX() + 0.5, target.getY(), target.getZ() + 0.5, pet.getYRot(), pet.getXRot());
                pet.getNavigation().stop();
                return;
            }
        }
    }
}
