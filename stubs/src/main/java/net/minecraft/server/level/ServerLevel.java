// Stand-in for Minecraft's ServerLevel (no registry serves Minecraft): adds entities (firing ENTITY_LOAD) and ticks them.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {
    };

    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public HolderLookup.Provider registryAccess() {
        return REGISTRIES;
    }

    /**
     * Always true; Minecraft's refuses an entity whose UUID is already present.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getId(), entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }

    public Iterable<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    /**
     * Sends nothing and returns 0; Minecraft's counts the players sent to.
     */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        return 0;
    }

    public void tick() {
        for (Entity entity : new ArrayList<>(entities.values())) {
            if (entity.isAlive()) {
                entity.tick();
            }
        }
    }
}
