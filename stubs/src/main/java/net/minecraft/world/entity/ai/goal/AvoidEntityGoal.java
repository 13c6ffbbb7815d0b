// Stand-in for Minecraft's AvoidEntityGoal (no registry serves Minecraft): the type mini_pets removes; no stand-in animal adds one.
package net.minecraft.world.entity.ai.goal;

public abstract class AvoidEntityGoal extends Goal {
}
