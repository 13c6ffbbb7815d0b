// Stand-in for Minecraft's Level (no registry serves Minecraft): entities by id, a flat world solid below y = 0, light, randomness.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {

    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));

    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final RandomSource random = RandomSource.create();
    private final DamageSources damageSources = new DamageSources();
    private int brightness = 15;

    public abstract boolean isClientSide();

    public Entity getEntity(int id) {
        return entities.get(id);
    }

    public Player getPlayerByUUID(UUID uuid) {
        for (Entity e : entities.values()) {
            if (e instanceof Player p && p.getUUID().equals(uuid)) {
                return p;
            }
        }
        return null;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.getId());
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (type.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /**
     * Solid below y = 0 and air elsewhere, unlike Minecraft, which reads the block actually stored
     * at that position.
     */
    public BlockState getBlockState(BlockPos pos) {
        return new BlockState(pos.getY() < 0);
    }

    /** True when the box stays out of the ground below y = 0. */
    public boolean noCollision(Entity entity, AABB box) {
        return box.minY() >= 0;
    }

    /**
     * Gives the one level-wide value for every position, unlike Minecraft, where block and sky
     * light at pos decide it.
     */
    public int getMaxLocalRawBrightness(BlockPos pos) {
        return brightness;
    }

    /** Host side: the light level everywhere in this level. */
    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    /**
     * Does nothing here, unlike Minecraft, which plays the sound to nearby players.
     */
    public void playSound(Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
    }
}
