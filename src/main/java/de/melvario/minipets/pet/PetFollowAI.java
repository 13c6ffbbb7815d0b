/*
 * Keeps a pet near the owner that `PetManager` reports. `func_75250_a` looks up the owner and
 * starts the task when the pet is sitting or is farther away than the start distance.
 * `func_75253_b` keeps the task running on the cached owner with a shorter distance. Each update
 * either holds a sitting pet still, teleports the pet when it is more than 12 blocks away, or
 * requests a path every 10 updates. The owner is cached by the first check and cleared on reset,
 * and the later methods rely on that order.
 */
package de.melvario.minipets.pet;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

/** Follow-the-owner / sit-by-command AI for pets. */
public class PetFollowAI extends EntityAIBase {

    private final EntityLiving pet;
    private EntityPlayer owner;
    private int repath;

    public PetFollowAI(EntityLiving pet) {
        this.pet = pet;
        func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        // The only place the owner is looked up; the other methods reuse this cached value.
        owner = PetManager.owner(pet);
        if (owner == null || owner.func_175149_v() || owner.field_70170_p != pet.field_70170_p) return false;
        // Distances are squared, so 12.25 is 3.5 times 3.5. Starting beyond 3.5 blocks but
        // continuing down to 2.5 leaves a band where a following pet keeps moving instead of
        // stopping and restarting.
        return PetManager.isSitting(pet) || pet.func_70068_e(owner) > 12.25D; // > 3.5 blocks
    }

    @Override
    public boolean func_75253_b() {
        // Rechecks the cached owner with `func_70089_S` and the world comparison, because the
        // owner can change between ticks.
        if (owner == null || !owner.func_70089_S() || owner.field_70170_p != pet.field_70170_p) return false;
        return PetManager.isSitting(pet) || pet.func_70068_e(owner) > 6.25D; // > 2.5 blocks
    }

    @Override
    public void func_75249_e() {
        // Zero makes the first update request a path at once, because the decrement takes it to
        // -1.
        repath = 0;
    }

    @Override
    public void func_75251_c() {
        // Clearing the owner means the next start check looks it up again.
        owner = null;
        pet.func_70661_as().func_75499_g();
    }

    @Override
    public void func_75246_d() {
        if (PetManager.isSitting(pet)) {
            pet.func_70661_as().func_75499_g();
            return;
        }
        pet.func_70671_ap().func_75651_a(owner, 10.0F, pet.func_70646_bf());
        if (pet.func_70068_e(owner) > 144.0D) { // 12+ blocks away: teleport back
            teleportToOwner();
            return;
        }
        // `repath` counts down from 10 and the path request fires when it reaches 0, so requests
        // go out every 10 updates rather than on every tick.
        if (--repath <= 0) {
            repath = 10;
            pet.func_70661_as().func_75497_a(owner, 1.25D);
        }
    }

    private void teleportToOwner() {
        // Makes up to 10 random tries at offsets dx and dz in -2..2 around the owner's block;
        // `nextInt(5)` gives 0..4, and subtracting 2 centres it. The owner's own column, (0,0), is
        // skipped.
        BlockPos base = new BlockPos(owner);
        for (int i = 0; i < 10; i++) {
            int dx = pet.func_70681_au().nextInt(5) - 2;
            int dz = pet.func_70681_au().nextInt(5) - 2;
            if (Math.abs(dx) < 1 && Math.abs(dz) < 1) continue;
            BlockPos target = base.func_177982_a(dx, 0, dz);
            IBlockState below = pet.field_70170_p.func_180495_p(target.func_177977_b());
            // A spot qualifies when the block below has a solid top face and the two blocks at the
            // target and above both pass `func_175623_d`.
            if (below.isSideSolid(pet.field_70170_p, target.func_177977_b(), EnumFacing.UP)
                    && pet.field_70170_p.func_175623_d(target) && pet.field_70170_p.func_175623_d(target.func_177984_a())) {
                // Centres the pet on the chosen block. If all 10 tries fail, the pet stays where
                // it is and the next update tries again while it is still beyond 12 blocks.
                pet.func_70012_b(target.func_177958_n() + 0.5D, target.func_177956_o(), target.func_177952_p() + 0.5D,
                        pet.field_70177_z, pet.field_70125_A);
                pet.func_70661_as().func_75499_g();
                return;
            }
        }
    }
}
