/*
 * Before the player's method_7255 runs, passes its int amount to PetManager.shareOwnerXp, for
 * class_3222 instances only; nothing is cancelled, so the original method still runs with the same
 * amount.
 */
package de.melvario.minipets.mixin;

import de.melvario.minipets.pet.PetManager;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerXpMixin {
    @Inject(method = "method_7255(I)V", at = @At("HEAD"))
    private void minipets$shareXp(int amount, CallbackInfo ci) {
        if((Object)this instanceof class_3222 p) PetManager.shareOwnerXp(p, amount);
    }
}
