// Stand-in for Minecraft's WrappedGoal (no registry serves Minecraft): a goal with its priority and running state.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {

    private final int priority;
    private final Goal goal;
    boolean running;

    WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public Goal getGoal() {
        return goal;
    }

    public int getPriority() {
        return priority;
    }
}
