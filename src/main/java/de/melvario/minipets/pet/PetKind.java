/*
 * Maps each allowed vanilla mob type to an id, a base health value and a special key, and resolves
 * mobs or indices back to a kind. Both lookups fall back to WOLF instead of returning null.
 */
package de.melvario.minipets.pet;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;

/** The 12 vanilla animals that can serve as a pet. */
public enum PetKind {
    /**
     * Declaration order matters: byIndex reads values() by position, so reordering changes which
     * kind an index names.
     */
    WOLF("wolf", EntityTypes.WOLF, 40.0, "pack_leader"),
    CAT("cat", EntityTypes.CAT, 10.0, "creeper_scare"),
    PARROT("parrot", EntityTypes.PARROT, 6.0, "scout"),
    FOX("fox", EntityTypes.FOX, 12.0, "night_eyes"),
    RABBIT("rabbit", EntityTypes.RABBIT, 8.0, "bunny_hop"),
    CHICKEN("chicken", EntityTypes.CHICKEN, 8.0, "egg_layer"),
    PIG("pig", EntityTypes.PIG, 12.0, "truffle"),
    PANDA("panda", EntityTypes.PANDA, 20.0, "bamboo_snack"),
    SHEEP("sheep", EntityTypes.SHEEP, 8.0, "wool_padding"),
    COW("cow", EntityTypes.COW, 10.0, "fresh_milk"),
    OCELOT("ocelot", EntityTypes.OCELOT, 10.0, "swift"),
    POLAR_BEAR("polar_bear", EntityTypes.POLAR_BEAR, 30.0, "swimmer");

    public final String id;
    public final EntityType<? extends Mob> type;
    public final double baseHealth;
    public final String special;

    PetKind(String id, EntityType<? extends Mob> type, double baseHealth, String special) {
        this.id = id;
        this.type = type;
        this.baseHealth = baseHealth;
        this.special = special;
    }

    public static final int SPECIAL_BOOST_LEVEL = 10;

    /** Finds the kind for a mob; falls back to wolf for unknown mob types. */
    public static PetKind of(Mob mob) {
        for (PetKind k : values()) {
            // Matching is an identity comparison on the entity type, scanned in declaration order.
            if (k.type == mob.getType()) {
                return k;
            }
        }
        return WOLF;
    }

    public static PetKind byIndex(int index) {
        PetKind[] all = values();
        // Negative or too-large indices such as -1 or 12 give WOLF.
        return index >= 0 && index < all.length ? all[index] : WOLF;
    }

    public String nameKey() {
        // For example, POLAR_BEAR yields entity.mini_pets.mini_polar_bear.
        return "entity.mini_pets.mini_" + id;
    }

}
