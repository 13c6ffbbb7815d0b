// Stand-in for Minecraft's LookControl (no registry serves Minecraft): keeps where the mob wants to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {

    private Entity lookAt;

    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        lookAt = entity;
    }
}
