// Stand-in for Minecraft's Player (no registry serves Minecraft): inventory, hands, food, cooldowns, XP and the messages shown.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public abstract class Player extends LivingEntity {

    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    protected GameType gameType = GameType.SURVIVAL;
    public int totalExperience;
    public final List<Component> overlayMessages = new ArrayList<>();
    public final List<Component> systemMessages = new ArrayList<>();

    protected Player(Level level) {
        super(EntityTypes.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.offhand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.setItem(inventory.selected, stack);
        } else {
            inventory.offhand = stack;
        }
    }

    public boolean isCreative() {
        return gameType == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameType == GameType.SPECTATOR;
    }

    public void giveExperiencePoints(int amount) {
        // Only adds to the total; Minecraft also raises the score and updates the experience level
        // and its progress.
        totalExperience += amount;
    }

    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
    }

    public void sendSystemMessage(Component message) {
        systemMessages.add(message);
    }

    /** A right-click on an entity: only Fabric's UseEntityCallback, the stand-in's entities do nothing of their own. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        return UseEntityCallback.EVENT.invoker().interact(this, level(), hand, entity, new EntityHitResult(entity));
    }

    @Override
    public void tick() {
        // Only ticks item cooldowns; Minecraft's player tick also covers food, movement and the
        // rest of a living entity's tick.
        cooldowns.tick();
    }
}
