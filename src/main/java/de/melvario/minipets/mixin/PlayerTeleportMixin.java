/*
 * Records the player's ServerLevel world before the teleport method runs and, when it returns,
 * passes the returned player and that earlier world to PetManager.bringPets. The HEAD and RETURN
 * injections work as a pair on the same player object and share the minipets$oldLevel field.
 */
package de.melvario.minipets.mixin;

import de.melvario.minipets.pet.PetManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.portal.TeleportTransition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayer.class)
public abstract class PlayerTeleportMixin {
    /**
     * Holds a value only between the two injections of a single call.
     */
    @Unique private ServerLevel minipets$oldLevel;
    @Inject(method = "teleport(Lnet/minecraft/world/level/portal/TeleportTransition;)Lnet/minecraft/server/level/ServerPlayer;", at = @At("HEAD"))
    private void minipets$beforeTeleport(TeleportTransition transition, CallbackInfoReturnable<ServerPlayer> cir) {
        minipets$oldLevel = ((ServerPlayer)(Object)this).level();
    }
    @Inject(method = "teleport(Lnet/minecraft/world/level/portal/TeleportTransition;)Lnet/minecraft/server/level/ServerPlayer;", at = @At("RETURN"))
    private void minipets$afterTeleport(TeleportTransition transition, CallbackInfoReturnable<ServerPlayer> cir) {
        ServerLevel oldLevel = minipets$oldLevel;
        // Cleared before use so an old world is never reused by a later teleport.
        minipets$oldLevel = null;
        ServerPlayer player = cir.getReturnValue();
        // No pets are moved when the method returns null.
        if(oldLevel != null && player != null) PetManager.bringPets(player, oldLevel);
    }
}
