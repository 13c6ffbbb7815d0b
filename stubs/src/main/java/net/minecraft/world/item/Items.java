// Stand-in for Minecraft's Items (no registry serves Minecraft): the vanilla items mini_pets hands out.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {

    /**
     * A plain Item whose use passes; Minecraft's egg throws an egg when used.
     */
    public static final Item EGG = register("egg", 16);
    public static final Item FEATHER = register("feather", 64);
    public static final Item EMERALD = register("emerald", 64);
    public static final Item GOLD_NUGGET = register("gold_nugget", 64);
    public static final Item IRON_NUGGET = register("iron_nugget", 64);
    public static final Item CARROT = register("carrot", 64);
    public static final Item POTATO = register("potato", 64);
    public static final Item BEETROOT = register("beetroot", 64);
    public static final Item LAPIS_LAZULI = register("lapis_lazuli", 64);
    public static final Item DIAMOND = register("diamond", 64);

    private static Item register(String name, int maxStackSize) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key).stacksTo(maxStackSize)));
    }
}
