// Stand-in for Minecraft's EntityTypes (no registry serves Minecraft): the 12 pet kinds, a creeper, players and items.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;

public final class EntityTypes {

    public static final EntityType<TamableAnimal> WOLF = mob("wolf", TamableAnimal::new, 0.6f, 0.85f, 8, 4.0);
    public static final EntityType<TamableAnimal> CAT = mob("cat", TamableAnimal::new, 0.6f, 0.7f, 10, 3.0);
    public static final EntityType<TamableAnimal> PARROT = mob("parrot", TamableAnimal::new, 0.5f, 0.9f, 6, null);
    public static final EntityType<Animal> FOX = mob("fox", Animal::new, 0.6f, 0.7f, 10, 2.0);
    public static final EntityType<Animal> RABBIT = mob("rabbit", Animal::new, 0.4f, 0.5f, 3, 3.0);
    public static final EntityType<Animal> CHICKEN = mob("chicken", Animal::new, 0.4f, 0.7f, 4, null);
    public static final EntityType<Animal> PIG = mob("pig", Animal::new, 0.9f, 0.9f, 10, null);
    public static final EntityType<Animal> PANDA = mob("panda", Animal::new, 1.3f, 1.25f, 20, 6.0);
    public static final EntityType<Animal> SHEEP = mob("sheep", Animal::new, 0.9f, 1.3f, 8, null);
    public static final EntityType<Animal> COW = mob("cow", Animal::new, 0.9f, 1.4f, 10, null);
    public static final EntityType<Animal> OCELOT = mob("ocelot", Animal::new, 0.6f, 0.7f, 10, 4.0);
    public static final EntityType<Animal> POLAR_BEAR = mob("polar_bear", Animal::new, 1.4f, 1.4f, 30, 6.0);
    public static final EntityType<Creeper> CREEPER = mob("creeper", Creeper::new, 0.6f, 1.7f, 20, null);
    public static final EntityType<Player> PLAYER = register("player",
            new EntityType<Player>(null, 0.6f, 1.8f, Map.of(Attributes.MAX_HEALTH, 20.0, Attributes.SCALE, 1.0)));
    public static final EntityType<ItemEntity> ITEM = register("item", new EntityType<ItemEntity>(null, 0.25f, 0.25f, Map.of()));

    /**
     * Each type here carries its own default attributes, and only max health, scale and an
     * optional attack damage; Minecraft keeps a mob's fuller defaults, such as movement speed, in
     * a separate attribute map keyed by entity type.
     */
    private static <T extends Mob> EntityType<T> mob(String id, EntityType.EntityFactory<T> factory, float width, float height,
                                                     double health, Double attackDamage) {
        Map<Holder<Attribute>, Double> attributes = attackDamage == null
                ? Map.of(Attributes.MAX_HEALTH, health, Attributes.SCALE, 1.0)
                : Map.of(Attributes.MAX_HEALTH, health, Attributes.SCALE, 1.0, Attributes.ATTACK_DAMAGE, attackDamage);
        return register(id, new EntityType<>(factory, width, height, attributes));
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityType<T> type) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(id), type);
    }
}
