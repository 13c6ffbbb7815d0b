// Stand-in for Minecraft's MinecraftServer (no registry serves Minecraft): two levels, the players, and the server tick.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {

    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private int tickCount;

    public MinecraftServer() {
        levels.put(Level.OVERWORLD, new ServerLevel(this));
        levels.put(Level.NETHER, new ServerLevel(this));
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public int getTickCount() {
        return tickCount;
    }

    /** Runs the task now: the stand-in server has a single thread. */
    public void execute(Runnable task) {
        task.run();
    }

    /** One server tick: every level's entities, then END_SERVER_TICK. */
    public void tickServer() {
        tickCount++;
        levels.values().forEach(ServerLevel::tick);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
