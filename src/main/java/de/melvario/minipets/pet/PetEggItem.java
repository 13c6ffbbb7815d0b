package de.melvario.minipets.pet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

/** Egg item; holds the kind it spawns. */
public class PetEggItem extends Item {

    public final PetKind kind;

    public PetEggItem(Properties properties, PetKind kind) {
        super(properties);
        this.kind = kind;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Only the server side spawns.
        if (!(context.getLevel() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }
        Player player = context.getPlayer();
        // The pet goes into the block next to the clicked face, not into the clicked block itself.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        Mob pet = PetManager.spawn(level, kind, pos, (ServerPlayer) player);
        // Nothing spawned: the egg is kept. Otherwise one egg is used up unless the player is in creative.
        if (pet != null && !player.isCreative()) {
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
