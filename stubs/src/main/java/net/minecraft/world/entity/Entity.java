// Stand-in for Minecraft's Entity (no registry serves Minecraft): position, name, attachments, saving and loading.
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements AttachmentTarget {

    private static int nextId;

    private final int id = ++nextId;
    private final EntityType<?> type;
    private final RandomSource random = RandomSource.create();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed;
    private Component customName;
    private boolean customNameVisible;
    private boolean glowing;
    private boolean shiftKeyDown;
    public boolean needsSync;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public Entity teleport(TeleportTransition transition) {
        ServerLevel target = transition.newLevel();
        // Crossing levels moves this same object and returns it; Minecraft's teleport instead
        // makes a new entity in the target level and removes this one, except for players.
        if (target != level) {
            level.removeEntity(this);
            level = target;
            target.addFreshEntity(this);
        }
        snapTo(transition.position().x, transition.position().y, transition.position().z, transition.yRot(), transition.xRot());
        transition.postTeleportTransition().onTransition(this);
        return this;
    }

    public AABB getBoundingBox() {
        double half = type.width / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void push(double dx, double dy, double dz) {
        deltaMovement = deltaMovement.add(dx, dy, dz);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    /**
     * Empty here; Minecraft's Entity.tick runs the base tick, which handles things such as fire
     * and portals.
     */
    public void tick() {
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component name) {
        customName = name;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }

    public boolean hasGlowingTag() {
        return glowing;
    }

    public void setGlowingTag(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        shiftKeyDown = down;
    }

    /** The stand-in has no water. */
    public boolean isInWater() {
        return false;
    }

    public boolean isSpectator() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
    }

    @Override
    public boolean hasAttached(AttachmentType<?> type) {
        return attachments.containsKey(type);
    }

    /** Writes this entity's type and state; false for a removed entity. */
    @SuppressWarnings("unchecked")
    public boolean save(TagValueOutput out) {
        if (removed) {
            return false;
        }
        CompoundTag tag = out.buildResult();
        tag.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
        // UUID as a string and position as X, Y, Z keys; Minecraft saves an int array under UUID
        // and lists under Pos and Rotation.
        tag.putString("UUID", uuid.toString());
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.putFloat("YRot", yRot);
        tag.putFloat("XRot", xRot);
        if (customName != null) {
            // Only the plain text is kept, so a translatable or styled name comes back as a
            // literal; Minecraft saves the whole component.
            tag.putString("CustomName", customName.getString());
        }
        tag.putBoolean("CustomNameVisible", customNameVisible);
        tag.putBoolean("Glowing", glowing);
        CompoundTag saved = new CompoundTag();
        attachments.forEach((attachment, value) -> {
            if (attachment.persistenceCodec() != null) {
                saved.putValue(attachment.identifier().toString(), ((Codec<Object>) attachment.persistenceCodec()).encode(value));
            }
        });
        tag.put("fabric:attachments", saved);
        addAdditionalSaveData(tag);
        return true;
    }

    public void load(TagValueInput in) {
        CompoundTag tag = in.tag();
        uuid = UUID.fromString(tag.getStringOr("UUID", uuid.toString()));
        snapTo(tag.getDoubleOr("X", 0), tag.getDoubleOr("Y", 0), tag.getDoubleOr("Z", 0),
                tag.getFloatOr("YRot", 0), tag.getFloatOr("XRot", 0));
        String name = tag.getStringOr("CustomName", null);
        customName = name == null ? null : Component.literal(name);
        customNameVisible = tag.getBooleanOr("CustomNameVisible", false);
        glowing = tag.getBooleanOr("Glowing", false);
        CompoundTag saved = tag.getCompoundOrEmpty("fabric:attachments");
        for (String key : saved.keySet()) {
            AttachmentType<?> attachment = AttachmentRegistry.get(Identifier.parse(key));
            if (attachment != null) {
                attachments.put(attachment, attachment.persistenceCodec().decode(saved.getValue(key)));
            }
        }
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }
}
