/*
 * Client-side setup: receives pet info packets and opens or refreshes the pet screen, and turns
 * presses of the P key into a request for the nearest pet's menu.
 */
package de.melvario.minipets.client;

import com.mojang.blaze3d.platform.InputConstants;

import de.melvario.minipets.network.PetActionPayload;
import de.melvario.minipets.network.PetInfoPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class MiniPetsClient implements ClientModInitializer {

	public static final KeyMapping OPEN_PET_MENU = KeyMappingHelper.registerKeyMapping(new KeyMapping(
		"key.mini_pets.open_menu",
		InputConstants.Type.KEYSYM,
		InputConstants.KEY_P,
		KeyMapping.Category.MISC
	));

	@Override
	public void onInitializeClient() {
		ClientPlayNetworking.registerGlobalReceiver(PetInfoPayload.TYPE, (payload, context) -> {
			Minecraft client = context.client();
			client.execute(() -> {
				Screen current = client.gui.screen();
				// Data for the pet already on screen only refreshes it; otherwise a new screen
				// opens only when the payload asks for it.
				if (current instanceof PetScreen screen && screen.entityId() == payload.entityId()) {
					// screen already open: just refresh
					screen.update(payload);
				} else if (payload.open()) {
					client.gui.setScreen(new PetScreen(payload));
				}
			});
		});

		// key asks the server for the pet menu
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// The loop drains every queued press; presses made with no player or with a screen
			// already open are consumed and dropped.
			while (OPEN_PET_MENU.consumeClick()) {
				if (client.player == null || client.gui.screen() != null) continue;
				// No entity id is known here, so -1 and an empty name are sent and the server is
				// left to pick the nearest pet.
				ClientPlayNetworking.send(new PetActionPayload(-1, PetActionPayload.OPEN_NEAREST, ""));
			}
		});
	}
}
