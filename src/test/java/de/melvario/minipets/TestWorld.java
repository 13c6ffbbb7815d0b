package de.melvario.minipets;

import de.melvario.minipets.pet.PetKind;
import de.melvario.minipets.pet.PetManager;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

/** A stand-in server with the mod loaded through fabric.mod.json, as the game starts it. */
final class TestWorld {

    static {
        FabricLoaderImpl.loadMods();
    }

    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();

    /** A player joining at the given spot; the first one is the player the client plays as. */
    ServerPlayer player(double x, double z) {
        ServerPlayer player = new ServerPlayer(server, level);
        player.setPos(x, 0, z);
        server.getPlayerList().placeNewPlayer(player);
        if (server.getPlayerList().getPlayers().size() == 1) {
            Minecraft.getInstance().player = player;
            Minecraft.getInstance().gui.setScreen(null);
        }
        return player;
    }

    Mob pet(ServerPlayer owner, PetKind kind, double x, double z) {
        return PetManager.spawn(level, kind, BlockPos.containing(x, 0, z), owner);
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tickServer();
        }
    }

    static ItemStack hold(ServerPlayer player, String id, int count) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)), count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    static String text(String key, Object... args) {
        return Component.translatable(key, args).getString();
    }
}
