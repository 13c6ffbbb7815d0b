// Stand-in for Minecraft's AttributeInstance (no registry serves Minecraft): a base value; the stand-in has no modifiers.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {

    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getValue() {
        return baseValue;
    }
}
