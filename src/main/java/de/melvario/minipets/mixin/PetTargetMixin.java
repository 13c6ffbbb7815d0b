/*
 * Cancels the targeting method of a Mob before it runs whenever both that mob and the
 * target are pets, so pets never take each other as targets.
 */
package de.melvario.minipets.mixin;

import de.melvario.minipets.pet.PetManager;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class PetTargetMixin {
    @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
    private void minipets$noPetTargets(LivingEntity target, CallbackInfo ci) {
        // A null target always reaches the original method.
        if(target != null && PetManager.isPet((Mob)(Object)this) && PetManager.isPet(target)) ci.cancel();
    }
}
