/*
 * Checks that every kind's egg, used against a block face, spawns that kind beside the face as the
 * player's level-1 pet. The pet must have its base health, scale, visible name and persistence.
 * One egg is used per spawn unless the player is in creative, and only the wolf, cat and parrot
 * are expected to end up tamed and owned.
 */
package de.melvario.minipets.pet;

import static de.melvario.minipets.TestWorld.hold;
import static de.melvario.minipets.TestWorld.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.melvario.minipets.TestWorld;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class PetEggItemTest {

    @Test
    void eachEggSpawnsItsKindBesideTheClickedFaceAsThePlayersPet() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 0.5);
        for (PetKind kind : PetKind.values()) {
            // Pets are spaced 4 blocks apart along x, starting at x 4 for the first kind, so each
            // search box holds one mob.
            int x = 4 + 4 * kind.ordinal();
            ItemStack eggs = hold(player, "mini_pets:mini_" + kind.id + "_egg", 2);
            // Clicking the bottom face of block (x, 1, 0) puts the pet in block (x, 0, 0), centred
            // at x + 0.5.
            player.gameMode.useItemOn(player, world.level, eggs, InteractionHand.MAIN_HAND, new BlockPos(x, 1, 0), Direction.DOWN);
            Mob pet = world.level.getEntitiesOfClass(Mob.class, new AABB(x, 0, 0, x + 1, 1, 1)).get(0);
            assertEquals(kind.type, pet.getType());
            assertEquals(x + 0.5, pet.getX());
            assertEquals(180f, pet.getYRot());
            assertEquals(new PetData(text(kind.nameKey()), 1, 0, true, Optional.of(player.getUUID()), false), PetManager.data(pet));
            assertEquals(text(kind.nameKey()) + " [Lv 1]", pet.getCustomName().getString());
            assertEquals(kind.baseHealth, pet.getMaxHealth());
            assertEquals(pet.getMaxHealth(), pet.getHealth());
            assertEquals(PetManager.SCALE, pet.getAttribute(Attributes.SCALE).getValue());
            assertTrue(pet.isPersistenceRequired() && pet.isCustomNameVisible());
            assertEquals(kind == PetKind.WOLF || kind == PetKind.CAT || kind == PetKind.PARROT,
                    pet instanceof TamableAnimal t && t.isOwnedBy(player));
            // Two eggs were held and one is used per spawn.
            assertEquals(1, eggs.getCount());
        }
        player.setGameMode(GameType.CREATIVE);
        ItemStack egg = hold(player, "mini_pets:mini_fox_egg", 1);
        player.gameMode.useItemOn(player, world.level, egg, InteractionHand.MAIN_HAND, new BlockPos(0, -1, 9), Direction.UP);
        assertEquals(1, egg.getCount());
        // Twelve kinds plus the creative fox make 13 mobs, so the creative use still spawned a pet
        // without using the egg.
        assertEquals(13, world.level.getEntitiesOfClass(Mob.class, new AABB(-100, 0, -100, 100, 1, 100)).size());
    }
}
