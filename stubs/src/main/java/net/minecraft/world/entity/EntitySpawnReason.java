// Stand-in for Minecraft's EntitySpawnReason (no registry serves Minecraft).
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    SPAWN_ITEM_USE, LOAD
}
