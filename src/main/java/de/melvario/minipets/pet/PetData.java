/*
 * Immutable record of a pet's name, level, XP within the current level, collect flag, optional
 * owner and sitting flag, with a codec for saving it. Each change returns a new copy, either
 * through a with-method or through addXp, which applies the xpNeeded level curve and caps at
 * MAX_LEVEL.
 */
package de.melvario.minipets.pet;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;

/** Immutable pet state. */
public record PetData(String name, int level, int xp, boolean collect, Optional<UUID> owner, boolean sitting) {

    public static final int MAX_LEVEL = 20;

    // "sitting" is optional and defaults to false.
    public static final Codec<PetData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("name").forGetter(PetData::name),
            Codec.INT.fieldOf("level").forGetter(PetData::level),
            Codec.INT.fieldOf("xp").forGetter(PetData::xp),
            Codec.BOOL.fieldOf("collect").forGetter(PetData::collect),
            UUIDUtil.CODEC.optionalFieldOf("owner").forGetter(PetData::owner),
            Codec.BOOL.optionalFieldOf("sitting", false).forGetter(PetData::sitting))
            .apply(i, PetData::new));

    public static PetData create(String name, UUID owner) {
        return new PetData(name, 1, 0, true, Optional.of(owner), false);
    }

    /** XP needed to go from this level to the next one. */
    public static int xpNeeded(int level) {
        // Grows linearly: level 1 needs 60 XP, level 5 needs 140 and level 19 needs 420.
        return 40 + 20 * level;
    }

    public int xpNeeded() {
        return xpNeeded(level);
    }

    public PetData withName(String n) {
        return new PetData(n, level, xp, collect, owner, sitting);
    }

    public PetData withCollect(boolean c) {
        return new PetData(name, level, xp, c, owner, sitting);
    }

    public PetData withSitting(boolean s) {
        return new PetData(name, level, xp, collect, owner, s);
    }

    /** Adds XP and returns the new data; levels up as needed. */
    public PetData addXp(int amount) {
        int lvl = level;
        int x = xp + amount;
        // Example: level 1 with 50 XP gaining 80 gives 130; subtracting 60 reaches level 2 with 70
        // left, which is below 80, so the loop stops there.
        while (lvl < MAX_LEVEL && x >= xpNeeded(lvl)) {
            x -= xpNeeded(lvl);
            lvl++;
        }
        // At the cap any leftover XP is dropped, so a max-level pet always stores xp 0.
        if (lvl >= MAX_LEVEL) {
            x = 0;
        }
        return new PetData(name, lvl, x, collect, owner, sitting);
    }
}
