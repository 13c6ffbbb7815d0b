/*
 * Cancels the targeting method of a class_1308 before it runs whenever both that mob and the
 * target are pets, so pets never take each other as targets.
 */
package de.melvario.minipets.mixin;

import de.melvario.minipets.pet.PetManager;

import net.minecraft.class_1308;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class PetTargetMixin {
    @Inject(method = "method_5980", at = @At("HEAD"), cancellable = true)
    private void minipets$noPetTargets(class_1309 target, CallbackInfo ci) {
        // A null target always reaches the original method.
        if(target != null && PetManager.isPet((class_1308)(Object)this) && PetManager.isPet(target)) ci.cancel();
    }
}
