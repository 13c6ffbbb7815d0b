// Stand-in for Minecraft's PanicGoal (no registry serves Minecraft): a hurt animal runs; here it only keeps moving while hurt.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class PanicGoal extends Goal {

    private final Mob mob;

    public PanicGoal(Mob mob, double speed) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return mob.getLastHurtByMob() != null;
    }
}
