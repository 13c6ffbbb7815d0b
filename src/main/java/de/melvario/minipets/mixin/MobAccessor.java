/*
 * Mixin accessor interface that exposes the mob's two non-public goal selector fields, so a Mob
 * cast to this interface can read them directly.
 */
package de.melvario.minipets.mixin;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the goal selectors of a mob. */
@Mixin(Mob.class)
public interface MobAccessor {

    /**
     * Target-choosing goals live in a selector separate from the movement goal selector below.
     */
    @Accessor("targetSelector")
    GoalSelector minipets$getTargetSelector();

    @Accessor("goalSelector")
    GoalSelector minipets$getGoalSelector();
}
