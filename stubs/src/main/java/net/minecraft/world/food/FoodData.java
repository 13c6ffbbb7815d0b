// Stand-in for Minecraft's FoodData (no registry serves Minecraft): the food level, full at 20.
package net.minecraft.world.food;

public class FoodData {

    private int foodLevel = 20;

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(20, foodLevel + nutrition);
    }
}
