// Stand-in for Minecraft's InteractionResult (no registry serves Minecraft): the results mini_pets returns.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, FAIL, PASS
}
