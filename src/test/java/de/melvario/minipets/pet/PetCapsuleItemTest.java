/*
 * Checks the pet capsule. Catching an owned pet stores its data on the stack with lore and glint.
 * Using the stack on a block releases the pet with that data and clears the stack for reuse. A
 * stranger's catch, a capsule that already holds a pet, and a removed pet are each refused with
 * their own overlay message, leaving pet and capsule unchanged.
 */
package de.melvario.minipets.pet;

import static de.melvario.minipets.TestWorld.hold;
import static de.melvario.minipets.TestWorld.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.melvario.minipets.TestWorld;
import de.melvario.minipets.mixin.MobAccessor;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class PetCapsuleItemTest {

    @Test
    void aCapsuleCatchesAPetAndReleasesItWithAllItsData() {
        TestWorld world = new TestWorld();
        ServerPlayer owner = world.player(0.5, 0.5);
        Mob fox = world.pet(owner, PetKind.FOX, 2, 0);
        // The fourth field is false, which the release shows as a sitting pet; the last field
        // turns collecting on.
        PetData data = new PetData("Bello", 7, 12, false, Optional.of(owner.getUUID()), true);
        PetManager.setData(fox, data);
        // Stats follow level 7: the fox's base 12 health rises to 16 at level 3 and to 24 here,
        // the value the released pet is checked against.
        PetManager.applyStats(fox, true);
        ItemStack capsule = hold(owner, "mini_pets:pet_capsule", 1);
        owner.interactOn(fox, InteractionHand.MAIN_HAND);
        assertTrue(fox.isRemoved());
        assertEquals(List.of("Bello", text("screen.mini_pets.level", 7)),
                capsule.get(DataComponents.LORE).lines().stream().map(Component::getString).toList());
        assertEquals(true, capsule.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));

        // Using the capsule on the top face of block (6, -1, 6) puts the pet at the centre of
        // block (6, 0, 6).
        Mob back = release(world, owner, capsule, 6);
        assertEquals(List.of(6.5, 0.0, 6.5), List.of(back.getX(), back.getY(), back.getZ()));
        assertEquals(data, PetManager.data(back));
        assertEquals(24, back.getMaxHealth());
        assertEquals("Bello [Lv 7]", back.getCustomName().getString());
        assertTrue(PetManager.isSitting(back));
        // Exactly one goal shows that releasing does not stack a second goal on the pet.
        assertEquals(1, ((MobAccessor) back).minipets$getGoalSelector().getAvailableGoals().size());
        // All three components are removed, so the capsule is empty and can catch again, as the
        // wolf below shows.
        assertNull(capsule.get(DataComponents.CUSTOM_DATA));
        assertNull(capsule.get(DataComponents.LORE));
        assertNull(capsule.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));

        owner.interactOn(world.pet(owner, PetKind.WOLF, 2, 0), InteractionHand.MAIN_HAND);
        // A tamable kind comes back owned by the player who released it.
        assertTrue(((TamableAnimal) release(world, owner, capsule, 9)).isOwnedBy(owner));
    }

    @Test
    void aStrangersAFullOrAFailedCatchIsRefusedAndChangesNothing() {
        TestWorld world = new TestWorld();
        ServerPlayer owner = world.player(0.5, 0.5);
        ServerPlayer stranger = world.player(3.5, 0.5);
        Mob fox = world.pet(owner, PetKind.FOX, 2, 0);
        ItemStack empty = hold(stranger, "mini_pets:pet_capsule", 1);
        stranger.interactOn(fox, InteractionHand.MAIN_HAND);
        assertEquals(text("message.mini_pets.capsule_not_yours"), stranger.overlayMessages.get(0).getString());
        assertFalse(fox.isRemoved() || PetCapsuleItem.hasPet(empty));

        ItemStack full = hold(owner, "mini_pets:pet_capsule", 1);
        // Catching the pig fills this capsule. The next attempt, on the fox, is refused as full,
        // and the pig stays stored under the "MiniPet" tag.
        owner.interactOn(world.pet(owner, PetKind.PIG, 2, 2), InteractionHand.MAIN_HAND);
        owner.interactOn(fox, InteractionHand.MAIN_HAND);
        assertEquals(text("message.mini_pets.capsule_full"), owner.overlayMessages.get(0).getString());
        assertFalse(fox.isRemoved());
        assertEquals("minecraft:pig", full.get(DataComponents.CUSTOM_DATA).copyTag().getCompoundOrEmpty("MiniPet").getStringOr("id", ""));

        Mob gone = world.pet(owner, PetKind.COW, 2, 4);
        // A discarded pet cannot be caught. The failure is the owner's second overlay message,
        // after the full one.
        gone.discard();
        ItemStack capsule = hold(owner, "mini_pets:pet_capsule", 1);
        owner.interactOn(gone, InteractionHand.MAIN_HAND);
        assertEquals(text("message.mini_pets.capsule_failed"), owner.overlayMessages.get(1).getString());
        assertFalse(PetCapsuleItem.hasPet(capsule));
        // An empty capsule used on a block passes and releases nothing.
        assertEquals(InteractionResult.PASS, owner.gameMode.useItemOn(owner, world.level, capsule, InteractionHand.MAIN_HAND,
                new BlockPos(5, -1, 5), Direction.UP));
    }

    /**
     * Uses the capsule on top of block (at, -1, at) and returns the first mob found in the
     * one-block box above it.
     */
    private static Mob release(TestWorld world, ServerPlayer owner, ItemStack capsule, int at) {
        owner.gameMode.useItemOn(owner, world.level, capsule, InteractionHand.MAIN_HAND, new BlockPos(at, -1, at), Direction.UP);
        return world.level.getEntitiesOfClass(Mob.class, new AABB(at, 0, at, at + 1, 1, at + 1)).get(0);
    }
}
