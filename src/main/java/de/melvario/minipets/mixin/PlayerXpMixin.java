/*
 * Before the player's giveExperiencePoints runs, passes its int amount to PetManager.shareOwnerXp, for
 * ServerPlayer instances only; nothing is cancelled, so the original method still runs with the same
 * amount.
 */
package de.melvario.minipets.mixin;

import de.melvario.minipets.pet.PetManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerXpMixin {
    @Inject(method = "giveExperiencePoints(I)V", at = @At("HEAD"))
    private void minipets$shareXp(int amount, CallbackInfo ci) {
        if((Object)this instanceof ServerPlayer p) PetManager.shareOwnerXp(p, amount);
    }
}
