// Stand-in for Minecraft's Creeper (no registry serves Minecraft): a monster with its swell direction.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {

    private int swellDir;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    public int getSwellDir() {
        return swellDir;
    }

    public void setSwellDir(int dir) {
        swellDir = dir;
    }
}
