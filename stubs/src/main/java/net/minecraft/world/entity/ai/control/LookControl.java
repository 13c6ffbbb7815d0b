// Stand-in for Minecraft's LookControl (no registry serves Minecraft): the stand-in's mobs turn nowhere.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {

    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
    }
}
