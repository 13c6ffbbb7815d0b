// Stand-in for Minecraft's Entity (no registry serves Minecraft): position, name, attachments, saving and loading.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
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

    private static final String ATTACHMENTS = "fabric:attachments";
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
    protected boolean wasTouchingWater;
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

    /** Moves the entity to the transition's level and position. */
    public Entity teleport(TeleportTransition transition) {
        ServerLevel target = transition.newLevel();
        if (target != level) {
            level.removeEntity(this);
            level = target;
            target.addDuringTeleport(this);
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

    /** One game tick; the stand-in's entities only run their AI. */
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

    public boolean isInWater() {
        return wasTouchingWater;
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

    /** Writes this entity's type and state; false when it can't be saved (removed, or a type that is never saved). */
    public boolean save(TagValueOutput out) {
        if (removed || !type.canSerialize()) {
            return false;
        }
        out.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
        out.putString("UUID", uuid.toString());
        out.putDouble("X", x);
        out.putDouble("Y", y);
        out.putDouble("Z", z);
        out.putFloat("YRot", yRot);
        out.putFloat("XRot", xRot);
        if (customName != null) {
            out.putString("CustomName", customName.getString());
        }
        out.putBoolean("CustomNameVisible", customNameVisible);
        out.putBoolean("Glowing", glowing);
        TagValueOutput saved = out.child(ATTACHMENTS);
        attachments.forEach((attachment, value) -> storeAttachment(saved, attachment, value));
        addAdditionalSaveData(out);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <A> void storeAttachment(TagValueOutput out, AttachmentType<A> type, Object value) {
        if (type.persistenceCodec() != null) {
            out.store(type.identifier().toString(), type.persistenceCodec(), (A) value);
        }
    }

    public void load(TagValueInput in) {
        uuid = UUID.fromString(in.getStringOr("UUID", uuid.toString()));
        snapTo(in.getDoubleOr("X", 0), in.getDoubleOr("Y", 0), in.getDoubleOr("Z", 0),
                in.getFloatOr("YRot", 0), in.getFloatOr("XRot", 0));
        String name = in.getStringOr("CustomName", null);
        customName = name == null ? null : Component.literal(name);
        customNameVisible = in.getBooleanOr("CustomNameVisible", false);
        glowing = in.getBooleanOr("Glowing", false);
        TagValueInput saved = in.childOrEmpty(ATTACHMENTS);
        for (String key : saved.keySet()) {
            AttachmentType<?> attachment = AttachmentRegistry.get(Identifier.parse(key));
            if (attachment != null && attachment.persistenceCodec() != null) {
                saved.read(key, attachment.persistenceCodec()).ifPresent(value -> attachments.put(attachment, value));
            }
        }
        readAdditionalSaveData(in);
    }

    protected void addAdditionalSaveData(TagValueOutput out) {
    }

    protected void readAdditionalSaveData(TagValueInput in) {
    }
}
