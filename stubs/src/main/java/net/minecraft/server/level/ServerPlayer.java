// Stand-in for Minecraft's ServerPlayer (no registry serves Minecraft): a player on the server, its game mode and teleport.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.portal.TeleportTransition;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {

    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public void setGameMode(GameType type) {
        gameType = type;
    }

    @Override
    public ServerPlayer teleport(TeleportTransition transition) {
        return (ServerPlayer) super.teleport(transition);
    }
}
