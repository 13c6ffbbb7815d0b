/*
 * Checks the pet whistle by using it in a TestWorld. A plain use calls the owner's pets onto a
 * ring around the owner and makes them stand. A sneaking use switches all pets between sitting and
 * standing. An owner with no pets gets only a message and no cooldown.
 */
package de.melvario.minipets.pet;

import static de.melvario.minipets.TestWorld.hold;
import static de.melvario.minipets.TestWorld.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.melvario.minipets.TestWorld;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class PetWhistleItemTest {

    @Test
    void theWhistleCallsEveryPetOntoARingAroundThePlayer() {
        TestWorld world = new TestWorld();
        ServerPlayer owner = world.player(4.2, -3.7);
        List<Mob> pets = List.of(world.pet(owner, PetKind.WOLF, 30, 0), world.pet(owner, PetKind.FOX, 0, -40),
                world.pet(owner, PetKind.PIG, -25, 10), world.pet(owner, PetKind.COW, 9, 90));
        // Two of the four pets start sitting, so the test shows that a call also makes sitting
        // pets stand.
        PetManager.setSitting(pets.get(0), true);
        PetManager.setSitting(pets.get(1), true);
        ItemStack whistle = hold(owner, "mini_pets:pet_whistle", 1);
        owner.gameMode.useItem(owner, world.level, whistle, InteractionHand.MAIN_HAND);
        // The expected spots lie 1.5 blocks from (4.5, -3.5), the centre of the block that holds
        // (4.2, -3.7). In pet order they sit at +x, +z, -x and -z, so the wolf lands at x = 4.5 +
        // 1.5 = 6.
        double[][] ring = {{6, -3.5}, {4.5, -2}, {3, -3.5}, {4.5, -5}};
        for (int i = 0; i < 4; i++) {
            assertEquals(ring[i][0], pets.get(i).getX(), 1e-9);
            assertEquals(ring[i][1], pets.get(i).getZ(), 1e-9);
            assertFalse(PetManager.isSitting(pets.get(i)));
        }
        assertEquals(text("message.mini_pets.whistle_called", 4), owner.overlayMessages.get(0).getString());
        assertTrue(owner.getCooldowns().isOnCooldown(whistle));
    }

    @Test
    void sneakingMakesAllSitWhileAnyStandsAndAllStandWhenAllSit() {
        TestWorld world = new TestWorld();
        ServerPlayer owner = world.player(0.5, 0.5);
        List<Mob> pets = List.of(world.pet(owner, PetKind.WOLF, 2, 0), world.pet(owner, PetKind.FOX, 0, 2),
                world.pet(owner, PetKind.PIG, -2, 0));
        ItemStack whistle = hold(owner, "mini_pets:pet_whistle", 1);
        owner.setShiftKeyDown(true);
        // Trace of the loop: all three pets stand, so the first use makes all sit. Then all sit
        // and setting the fox sitting changes nothing, so the second use makes all stand. Then
        // only the fox sits, which is enough for the third use to make all sit again.
        for (boolean sit : new boolean[] {true, false, true}) {
            owner.gameMode.useItem(owner, world.level, whistle, InteractionHand.MAIN_HAND);
            assertEquals(List.of(sit, sit, sit), pets.stream().map(PetManager::isSitting).toList());
            world.ticks(20);
            PetManager.setSitting(pets.get(1), true);
        }
        assertEquals(List.of(text("message.mini_pets.whistle_sit", 3), text("message.mini_pets.whistle_follow", 3),
                text("message.mini_pets.whistle_sit", 3)), owner.overlayMessages.stream().map(m -> m.getString()).toList());

        // This player owns no pets, so the whistle reports that none were found and sets no
        // cooldown.
        ServerPlayer lonely = world.player(50, 50);
        ItemStack other = hold(lonely, "mini_pets:pet_whistle", 1);
        lonely.gameMode.useItem(lonely, world.level, other, InteractionHand.MAIN_HAND);
        assertEquals(text("message.mini_pets.whistle_none"), lonely.overlayMessages.get(0).getString());
        assertFalse(lonely.getCooldowns().isOnCooldown(other));
    }
}
