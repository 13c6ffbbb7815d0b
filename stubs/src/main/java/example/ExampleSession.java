// The example (the README's start command): the host starts, loads mini_pets and plays a short session, printing what the player sees.
package example;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public final class ExampleSession {

    private ExampleSession() {
    }

    public static void main(String[] args) {
        FabricLoaderImpl.loadMods();

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.parse("mini_pets:main"));
        System.out.println("Creative tab: " + tab.getDisplayName().getString());
        for (ItemStack stack : tab.getDisplayItems()) {
            System.out.println("  " + stack.getHoverName().getString());
        }

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        // Minecraft's ServerPlayer constructor also takes a game profile and client information,
        // but this stub's takes only the server and level.
        ServerPlayer player = new ServerPlayer(server, level);
        server.getPlayerList().placeNewPlayer(player);
        Minecraft client = Minecraft.getInstance();
        client.player = player;

        System.out.println("> The player uses a Mini Fox Egg on the block below (2, -1, 0)");
        player.setItemInHand(InteractionHand.MAIN_HAND, stack("mini_pets:mini_fox_egg", 1));
        // Minecraft's useItemOn takes a BlockHitResult, but this stub's takes the block position
        // and face directly.
        player.gameMode.useItemOn(player, level, player.getItemInHand(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND,
                new BlockPos(2, -1, 0), Direction.UP);
        Mob fox = null;
        for (Entity e : level.getAllEntities()) {
            if (e instanceof Mob mob) {
                fox = mob;
            }
        }
        System.out.println("  A pet stands at " + fox.blockPosition() + ": " + fox.getCustomName().getString()
                + ", health " + fox.getHealth() + " / " + fox.getMaxHealth());

        System.out.println("> The player right-clicks it with a Pet Treat");
        player.setItemInHand(InteractionHand.MAIN_HAND, stack("mini_pets:pet_treat", 3));
        player.interactOn(fox, InteractionHand.MAIN_HAND);
        System.out.println("  Treats left: " + player.getItemInHand(InteractionHand.MAIN_HAND).getCount());

        System.out.println("> The player presses P");
        KeyMapping.click(InputConstants.KEY_P);
        client.tick();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        client.gui.screen().extractRenderState(graphics, 0, 0, 0);
        System.out.println("  The screen shows: " + String.join(" | ", graphics.texts()));

        // These message lists exist only in this stub's player; Minecraft's ServerPlayer sends
        // such messages over its connection.
        player.overlayMessages.forEach(m -> System.out.println("  Action bar: " + m.getString()));
        player.systemMessages.forEach(m -> System.out.println("  Chat: " + m.getString()));
    }

    private static ItemStack stack(String id, int count) {
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)), count);
    }
}
