// Stand-in for Minecraft's Goal (no registry serves Minecraft): a piece of mob AI run by a GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {

    public abstract boolean canUse();

    public boolean canContinueToUse() {
        return canUse();
    }

    public void start() {
    }

    public void stop() {
    }

    public void tick() {
    }

    /** The stand-in's selector runs every goal that can run, whatever its flags. */
    public void setFlags(EnumSet<Flag> flags) {
    }

    public enum Flag {
        MOVE, LOOK, JUMP
    }
}
