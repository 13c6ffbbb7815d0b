// Stand-in for Minecraft's ParticleOptions (no registry serves Minecraft): particles are named and never drawn.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
