/*
 * Intercepts the damage method of every class_1309 so that entities PetManager counts as pets
 * ignore hits from other pets and from their own player, and take a quarter of the amount from
 * sources tagged class_8103.field_42249.
 */
package de.melvario.minipets.mixin;

import de.melvario.minipets.pet.PetManager;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_8103;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class PetProtectionMixin {
    // Guards the re-entrant damage call below against recursing again
    @Unique
    private static boolean minipets$reducing = false;

    @Inject(method = "method_64397", at = @At("HEAD"), cancellable = true)
    private void minipets$protectPet(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309)(Object)this;
        // Only class_1308 pets are handled; every other entity falls through to the original
        // method untouched.
        if(!(self instanceof class_1308 pet && PetManager.isPet(pet))) return;
        class_1297 attacker = source.method_5529();
        // Self-inflicted or attacker-less damage skips the friendly-fire check.
        if(attacker != null && attacker != pet) {
            if(PetManager.isPet(attacker) || attacker instanceof class_1657 p && PetManager.isOwnedBy(pet, p)) {
                // Returning false cancels the original method, so no damage is applied.
                cir.setReturnValue(false);
                return;
            }
        }
        // Example: an amount of 8 becomes 2; the nested call sees the flag set, skips this branch
        // and runs the original method with 2.
        if(!minipets$reducing && source.method_48789(class_8103.field_42249)) {
            minipets$reducing = true;
            // The finally block resets the flag even if the nested call throws, so later damage is
            // still reduced.
            try { cir.setReturnValue(self.method_64397(world, source, amount * 0.25f)); } finally { minipets$reducing = false; }
        }
    }
}
