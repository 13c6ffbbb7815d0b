/*
 * Item that captures a mob by serialising its full entity data into the stack's custom data under
 * one key, then discards the mob. Using the filled item on a block loads the entity back next to
 * the clicked face. Custom data, lore and glint are set together on capture and removed together
 * on release, and hasPet gates both directions, so a capsule holds at most one pet.
 */
package de.melvario.minipets.pet;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;

/** Pet capsule: stores a captured pet and releases it when used on a block. */
public class PetCapsuleItem extends Item {

    /**
     * Key of the stored entity tag inside the stack's custom data; its presence alone marks the
     * capsule as full.
     */
    private static final String KEY = "MiniPet";

    public PetCapsuleItem(Properties properties) {
        super(properties);
    }

    public static boolean hasPet(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data != null && data.copyTag().contains(KEY);
    }

    /** Stores the pet's entity data into the capsule and discards the pet. */
    public static boolean capture(ItemStack capsule, Mob pet, Player player) {
        // Refuses a full capsule or a client-side call, so capture runs only on the server and
        // never overwrites a stored pet.
        if (hasPet(capsule) || !(pet.level() instanceof ServerLevel level)) {
            return false;
        }
        TagValueOutput out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, level.registryAccess());
        // When save reports failure nothing has been written to the capsule yet, so it returns
        // with the pet still in the world.
        if (!pet.save(out)) {
            return false;
        }
        CompoundTag wrapper = new CompoundTag();
        wrapper.put(KEY, out.buildResult());
        CustomData.set(DataComponents.CUSTOM_DATA, capsule, wrapper);

        // Read before the discard below, since the lore needs the pet's name and level.
        PetData d = PetManager.data(pet);
        capsule.set(DataComponents.LORE, new ItemLore(List.of(
                Component.literal(d.name()).withStyle(ChatFormatting.GREEN),
                Component.translatable("screen.mini_pets.level", d.level()).withStyle(ChatFormatting.GOLD))));
        capsule.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);

        level.sendParticles(ParticleTypes.PORTAL, pet.getX(), pet.getY() + 0.4, pet.getZ(), 30, 0.3, 0.3, 0.3, 0.5);
        level.playSound(null, pet.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.NEUTRAL, 0.6f, 1.6f);
        pet.discard();
        return true;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        ItemStack capsule = context.getItemInHand();
        if (!hasPet(capsule)) {
            return InteractionResult.PASS;
        }
        // On the client a filled capsule reports SUCCESS without spawning anything, leaving the
        // actual release to the server.
        if (!(context.getLevel() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }

        CompoundTag petTag = capsule.get(DataComponents.CUSTOM_DATA).copyTag().getCompoundOrEmpty(KEY);
        // Spawns in the block next to the clicked face: clicking the top of a block at y 64
        // targets y 65, centred in x and z by the +0.5 offsets below.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        Entity entity = EntityType.loadEntityRecursive(
                TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), petTag),
                level, EntitySpawnReason.SPAWN_ITEM_USE,
                e -> {
                    e.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, e.getYRot(), e.getXRot());
                    return e;
                });
        // Returns FAIL with the stored data still in place when the tag cannot be turned into an
        // entity.
        if (entity == null) {
            return InteractionResult.FAIL;
        }
        level.addFreshEntity(entity);
        if (entity instanceof Mob pet) {
            // Reapply the pet AI after loading.
            PetManager.setupAi(pet);
        }
        level.sendParticles(ParticleTypes.PORTAL, entity.getX(), entity.getY() + 0.4, entity.getZ(), 30, 0.3, 0.3, 0.3, 0.5);
        level.playSound(null, pos, SoundEvents.ENDERMAN_TELEPORT, SoundSource.NEUTRAL, 0.6f, 1.2f);

        // Clearing only after a successful spawn keeps the pet in the capsule on every earlier
        // return path.
        capsule.remove(DataComponents.CUSTOM_DATA);
        capsule.remove(DataComponents.LORE);
        capsule.remove(DataComponents.ENCHANTMENT_GLINT_OVERRIDE);
        return InteractionResult.SUCCESS;
    }
}
