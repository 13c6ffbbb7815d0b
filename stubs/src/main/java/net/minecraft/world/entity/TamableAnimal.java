// Stand-in for Minecraft's TamableAnimal (no registry serves Minecraft): owner and ordered-to-sit state, saved with it.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TamableAnimal extends Animal {

    private UUID owner;
    private boolean orderedToSit;

    public TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public void tame(Player player) {
        // Only records the owner's UUID; Minecraft's tame also marks the animal as tamed and fires
        // the tame-animal advancement trigger.
        owner = player.getUUID();
    }

    public LivingEntity getOwner() {
        return owner == null ? null : level().getPlayerByUUID(owner);
    }

    public boolean isOwnedBy(LivingEntity entity) {
        return owner != null && owner.equals(entity.getUUID());
    }

    public boolean isOrderedToSit() {
        return orderedToSit;
    }

    public void setOrderedToSit(boolean sit) {
        orderedToSit = sit;
    }

    /** The stand-in has no poses. */
    public void setInSittingPose(boolean sitting) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (owner != null) {
            tag.putString("Owner", owner.toString());
        }
        tag.putBoolean("Sitting", orderedToSit);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        String saved = tag.getStringOr("Owner", null);
        owner = saved == null ? null : UUID.fromString(saved);
        orderedToSit = tag.getBooleanOr("Sitting", false);
    }
}
