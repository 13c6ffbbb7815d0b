// Stand-in for Minecraft's EntityType (no registry serves Minecraft): creates entities, gives their size and default attributes.
package net.minecraft.world.entity;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.TagValueInput;

public class EntityType<T extends Entity> {

    private final EntityFactory<T> factory;
    final float width, height;
    final Map<Holder<Attribute>, Double> attributes;

    EntityType(EntityFactory<T> factory, float width, float height, Map<Holder<Attribute>, Double> attributes) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.attributes = attributes;
    }

    public T create(Level level, EntitySpawnReason reason) {
        return factory.create(this, level);
    }

    /** The entity saved in the tag, loaded and handed to {@code onLoaded}; null for an unknown id. */
    public static Entity loadEntityRecursive(TagValueInput input, Level level, EntitySpawnReason reason, Function<Entity, Entity> onLoaded) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(input.tag().getStringOr("id", "")));
        if (type == null) {
            return null;
        }
        Entity entity = type.create(level, reason);
        entity.load(input);
        return onLoaded.apply(entity);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
