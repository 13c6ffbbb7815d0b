/*
 * Builds a server with the mod loaded, plus helpers that add players and pets, run ticks, put
 * items in hand, resolve translations and read the texts a screen draws. Mods are loaded once when
 * the class loads. After that, each instance has its own server and overworld.
 */
package de.melvario.minipets;

import de.melvario.minipets.pet.PetKind;
import de.melvario.minipets.pet.PetManager;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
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

import java.util.List;

/** A stand-in server with the mod loaded through fabric.mod.json, as the game starts it. */
public final class TestWorld {

    static {
        FabricLoaderImpl.loadMods();
    }

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();

    /** A player joining at the given spot; the first one is the player the client plays as. */
    public ServerPlayer player(double x, double z) {
        ServerPlayer player = new ServerPlayer(server, level);
        player.setPos(x, 0, z);
        server.getPlayerList().placeNewPlayer(player);
        // Only the first player to join becomes the client's player, and any open screen is
        // closed; later players exist on the server alone.
        if (server.getPlayerList().getPlayers().size() == 1) {
            Minecraft.getInstance().player = player;
            Minecraft.getInstance().gui.setScreen(null);
        }
        return player;
    }

    public Mob pet(ServerPlayer owner, PetKind kind, double x, double z) {
        // BlockPos.containing floors the coordinates, so pet(owner, kind, 2, 0) spawns in block
        // (2, 0, 0).
        return PetManager.spawn(level, kind, BlockPos.containing(x, 0, z), owner);
    }

    public void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tickServer();
        }
    }

    /**
     * The held stack is returned so callers can watch its count change as items are used.
     */
    public static ItemStack hold(ServerPlayer player, String id, int count) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)), count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    public static String text(String key, Object... args) {
        return Component.translatable(key, args).getString();
    }

    /** The texts the screen shows. */
    public static List<String> shown(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // Rendering at mouse position 0, 0 with no partial tick collects the drawn strings, which
        // texts() then returns.
        screen.extractRenderState(graphics, 0, 0, 0);
        return graphics.texts();
    }
}
