package de.melvario.minipets.pet;

/** The level-gated abilities. */
public enum PetAbility {
    FOLLOW(1, "follow"),
    COLLECTOR(3, "collector"),
    HEALER(5, "healer"),
    GUARDIAN(10, "guardian"),
    TREASURE(15, "treasure"),
    LEGEND(20, "legend");

    public final int level;
    public final String key;

    PetAbility(int level, String key) {
        this.level = level;
        this.key = key;
    }

    /** Whether this ability is active at the given pet level. */
    public boolean unlocked(int petLevel) {
        return petLevel >= level;
    }
}
