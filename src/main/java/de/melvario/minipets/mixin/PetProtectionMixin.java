/*
 * Intercepts the damage method of every LivingEntity so that entities PetManager counts as pets
 * ignore hits from other pets and from their own player, and take a quarter of the amount from
 * sources tagged DamageTypeTags.IS_EXPLOSION.
 */
package de.melvario.minipets.mixin;

import de.melvario.minipets.pet.PetManager;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class PetProtectionMixin {
    // Guards the re-entrant damage call below against recursing again
    @Unique
    private static boolean minipets$reducing = false;

    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void minipets$protectPet(ServerLevel world, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity self = (LivingEntity)(Object)this;
        // Only Mob pets are handled; every other entity falls through to the original
        // method untouched.
        if(!(self instanceof Mob pet && PetManager.isPet(pet))) return;
        Entity attacker = source.getEntity();
        // Self-inflicted or attacker-less damage skips the friendly-fire check.
        if(attacker != null && attacker != pet) {
            if(PetManager.isPet(attacker) || attacker instanceof Player p && PetManager.isOwnedBy(pet, p)) {
                // Returning false cancels the original method, so no damage is applied.
                cir.setReturnValue(false);
                return;
            }
        }
        // Example: an amount of 8 becomes 2; the nested call sees the flag set, skips this branch
        // and runs the original method with 2.
        if(!minipets$reducing && source.is(DamageTypeTags.IS_EXPLOSION)) {
            minipets$reducing = true;
            // The finally block resets the flag even if the nested call throws, so later damage is
            // still reduced.
            try { cir.setReturnValue(self.hurtServer(world, source, amount * 0.25f)); } finally { minipets$reducing = false; }
        }
    }
}
