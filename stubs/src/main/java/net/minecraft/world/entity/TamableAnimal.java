// Stand-in for Minecraft's TamableAnimal (no registry serves Minecraft): owner and ordered-to-sit state, saved with it.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;

public class TamableAnimal extends Animal {

    private UUID owner;
    private boolean orderedToSit;
    private boolean inSittingPose;

    public TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public void tame(Player player) {
        owner = player.getUUID();
    }

    public boolean isTame() {
        return owner != null;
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

    public boolean isInSittingPose() {
        return inSittingPose;
    }

    public void setInSittingPose(boolean sitting) {
        inSittingPose = sitting;
    }

    @Override
    protected void addAdditionalSaveData(TagValueOutput out) {
        super.addAdditionalSaveData(out);
        if (owner != null) {
            out.putString("Owner", owner.toString());
        }
        out.putBoolean("Sitting", orderedToSit);
    }

    @Override
    protected void readAdditionalSaveData(TagValueInput in) {
        super.readAdditionalSaveData(in);
        String saved = in.getStringOr("Owner", null);
        owner = saved == null ? null : UUID.fromString(saved);
        orderedToSit = in.getBooleanOr("Sitting", false);
        inSittingPose = orderedToSit;
    }
}
