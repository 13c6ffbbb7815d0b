/*
 * Drives the pet screen from the client side: opening it with the P key or by clicking a pet, and
 * pressing its buttons. Their actions reach the server before the screen shows the new state. It
 * also checks that actions sent for a pet the client player does not own change nothing. Buttons
 * are found by their translated labels, so a changed label breaks the lookup.
 */
package de.melvario.minipets.client;

import static de.melvario.minipets.TestWorld.hold;
import static de.melvario.minipets.TestWorld.shown;
import static de.melvario.minipets.TestWorld.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import de.melvario.minipets.TestWorld;
import de.melvario.minipets.network.PetActionPayload;
import de.melvario.minipets.pet.PetData;
import de.melvario.minipets.pet.PetKind;
import de.melvario.minipets.pet.PetManager;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.Test;

class PetScreenTest {

    private final Minecraft client = Minecraft.getInstance();

    @Test
    void thePKeyOpensTheScreenOfTheNearestPetWithin32Blocks() {
        TestWorld world = new TestWorld();
        ServerPlayer owner = world.player(0.5, 0.5);
        // The pig at 40 blocks lies outside the 32-block range, so the first key press opens
        // nothing and only shows an overlay message.
        world.pet(owner, PetKind.PIG, 40, 0);
        KeyMapping.click(InputConstants.KEY_P);
        client.tick();
        assertNull(client.gui.screen());
        assertEquals(text("message.mini_pets.no_pet_nearby"), owner.overlayMessages.get(0).getString());
        world.pet(owner, PetKind.FOX, 3, 0);
        KeyMapping.click(InputConstants.KEY_P);
        client.tick();
        // The fox 3 blocks away is chosen. The screen lists it at level 1 with 12 of 12 health,
        // following, with the collector off and marked "Lv 3".
        assertTrue(shown(client.gui.screen()).containsAll(List.of("Mini Fox", text("screen.mini_pets.level", 1),
                text("screen.mini_pets.health", 12, 12), "✔ Follow", "✖ Collector", "Lv 3")));
    }

    @Test
    void renameSitAndCollectCrossBothCodecsAndRefreshTheScreen() {
        TestWorld world = new TestWorld();
        ServerPlayer owner = world.player(0.5, 0.5);
        Mob fox = world.pet(owner, PetKind.FOX, 3, 0);
        owner.setShiftKeyDown(true);
        hold(owner, "mini_pets:pet_treat", 1);
        // The first click uses up the only treat, giving 30 XP and opening no screen; the second
        // click, with the hand now empty, opens the screen.
        owner.interactOn(fox, InteractionHand.MAIN_HAND);
        assertNull(client.gui.screen());
        assertEquals(30, PetManager.data(fox).xp());
        owner.interactOn(fox, InteractionHand.MAIN_HAND);
        PetScreen screen = (PetScreen) client.gui.screen();
        EditBox name = (EditBox) screen.children().stream().filter(w -> w instanceof EditBox).findFirst().get();
        // A padded name is trimmed and a blank one is ignored, so both rounds leave the name from
        // the first round, shown with the level suffix.
        for (String typed : new String[] {"  Bello  ", "   "}) {
            name.setValue(typed);
            button(screen, "screen.mini_pets.rename").onPress();
            assertTrue(shown(screen).contains("Bello"));
            assertEquals("Bello [Lv 1]", fox.getCustomName().getString());
        }
        button(screen, "screen.mini_pets.sit").onPress();
        assertTrue(PetManager.isSitting(fox));
        // After sitting, the button reads follow instead; the lookup alone asserts that, since it
        // throws when no button matches.
        button(screen, "screen.mini_pets.follow");
        Button collect = button(screen, "screen.mini_pets.collect_off");
        // At level 1 the collector button carries the locked tooltip with 3 as its argument, yet
        // pressing it still stores the flag.
        assertEquals(text("screen.mini_pets.locked", 3), collect.getTooltip().getMessage().getString());
        collect.onPress();
        assertTrue(PetManager.data(fox).collect());
        // 30 + 200 = 230 XP passes the 140 that reaching level 3 costs. Pressing follow then
        // refreshes the screen, after which the collector button is active.
        PetManager.addXp(fox, 200);
        button(screen, "screen.mini_pets.follow").onPress();
        assertTrue(collect.active);
        button(screen, "screen.mini_pets.collect_on").onPress();
        assertFalse(PetManager.data(fox).collect());
    }

    @Test
    void actionsForAnotherPlayersPetChangeNothing() {
        TestWorld world = new TestWorld();
        // The first player to join is the client's player, so the actions below are sent by a
        // player who does not own the fox.
        world.player(0.5, 0.5);
        ServerPlayer owner = world.player(4.5, 0.5);
        Mob fox = world.pet(owner, PetKind.FOX, 3, 0);
        // PetData compares by value, so this snapshot reveals any change made by the two sent
        // actions.
        PetData before = PetManager.data(fox);
        ClientPlayNetworking.send(new PetActionPayload(fox.getId(), PetActionPayload.RENAME, "Mine"));
        ClientPlayNetworking.send(new PetActionPayload(fox.getId(), PetActionPayload.TOGGLE_SIT, ""));
        assertEquals(before, PetManager.data(fox));
        assertNull(client.gui.screen());
    }

    /**
     * Returns the first child whose label equals the translated key; a missing button fails the
     * test with an AssertionError.
     */
    private static Button button(PetScreen screen, String key) {
        for (AbstractWidget widget : screen.children()) {
            if (widget.getMessage().getString().equals(text(key))) {
                return (Button) widget;
            }
        }
        throw new AssertionError("no button " + text(key));
    }
}
