// Stand-in for Minecraft's GoalSelector (no registry serves Minecraft): starts, ticks and stops goals each tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public class GoalSelector {

    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        availableGoals.removeIf(w -> {
            if (!filter.test(w.getGoal())) {
                return false;
            }
            if (w.running) {
                w.getGoal().stop();
            }
            return true;
        });
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return availableGoals;
    }

    /** One AI tick: stops goals that may not go on, starts those that can, in priority order, then ticks the running ones. */
    public void tick() {
        List<WrappedGoal> goals = new ArrayList<>(availableGoals);
        goals.sort(Comparator.comparingInt(WrappedGoal::getPriority));
        for (WrappedGoal w : goals) {
            if (w.running && !w.getGoal().canContinueToUse()) {
                w.running = false;
                w.getGoal().stop();
            }
        }
        for (WrappedGoal w : goals) {
            if (!w.running && w.getGoal().canUse()) {
                w.running = true;
                w.getGoal().start();
            }
        }
        for (WrappedGoal w : goals) {
            if (w.running) {
                w.getGoal().tick();
            }
        }
    }
}
