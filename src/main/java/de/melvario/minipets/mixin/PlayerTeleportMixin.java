/*
 * Records the player's class_3218 world before the teleport method runs and, when it returns,
 * passes the returned player and that earlier world to PetManager.bringPets. The HEAD and RETURN
 * injections work as a pair on the same player object and share the minipets$oldLevel field.
 */
package de.melvario.minipets.mixin;

import de.melvario.minipets.pet.PetManager;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5454;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class PlayerTeleportMixin {
    /**
     * Holds a value only between the two injections of a single call.
     */
    @Unique private class_3218 minipets$oldLevel;
    @Inject(method = "method_61275(Lnet/minecraft/class_5454;)Lnet/minecraft/class_3222;", at = @At("HEAD"))
    private void minipets$beforeTeleport(class_5454 transition, CallbackInfoReturnable<class_3222> cir) {
        minipets$oldLevel = ((class_3222)(Object)this).method_51469();
    }
    @Inject(method = "method_61275(Lnet/minecraft/class_5454;)Lnet/minecraft/class_3222;", at = @At("RETURN"))
    private void minipets$afterTeleport(class_5454 transition, CallbackInfoReturnable<class_3222> cir) {
        class_3218 oldLevel = minipets$oldLevel;
        // Cleared before use so an old world is never reused by a later teleport.
        minipets$oldLevel = null;
        class_3222 player = cir.getReturnValue();
        // No pets are moved when the method returns null.
        if(oldLevel != null && player != null) PetManager.bringPets(player, oldLevel);
    }
}
