/*
 * Handles use of the whistle on the server, getting the player's pets from PetManager. When
 * sneaking, it sets all pets to sit or all to follow. Otherwise it stands each pet up and
 * teleports it into an evenly spaced ring around the player. Both branches report the pet count,
 * play a flute note and start a cooldown.
 */
package de.melvario.minipets.pet;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * - Normal use: teleport all your pets to you and wake them up.
 * - Shift use: toggle sit/follow state for all your pets.
 */
public class PetWhistleItem extends Item
{
	public PetWhistleItem(Properties props) {super(props);}

	@Override
	public InteractionResult use(Level world, Player player, InteractionHand hand)
	{
		// Client calls return without acting, so pet state changes only on the server.
		if (!(world instanceof ServerLevel level))
			return InteractionResult.SUCCESS;

		List<Mob> pets = PetManager.allPets(level, player);
		// This early return skips the cooldown, so a player with no pets can retry at once.
		if (pets.isEmpty())
		{
			player.sendOverlayMessage(Component.translatable("message.mini_pets.whistle_none"));
			return InteractionResult.SUCCESS;
		}

		if (player.isShiftKeyDown())
		{
			// Toggle sit/follow
			boolean sit = pets.stream().anyMatch(p -> !PetManager.isSitting(p));
			// sit is true if any pet is standing, so a mixed group all sits, and only a fully
			// seated group stands up.
			for (Mob p : pets)
				PetManager.setSitting(p, sit);
			player.sendOverlayMessage(Component.translatable(sit
				? "message.mini_pets.whistle_sit"
				: "message.mini_pets.whistle_follow", pets.size()).withStyle(ChatFormatting.GREEN));
			// The pitch tells the modes apart: 0.8 for sit, 1.4 for follow and 2.0 for the call
			// below.
			level.playSound(null, player.blockPosition(), SoundEvents.NOTE_BLOCK_FLUTE.value(),
				SoundSource.PLAYERS, 1f, sit ? 0.8f : 1.4f);
		}
		else
		{
			// Teleport/snap all pets to the player, arranged in a ring so they
			// do not stack on top of one another
			BlockPos base = player.blockPosition();
			int i = 0;
			for (Mob p : pets)
			{
				// With 4 pets the angles are 0, π/2, π and 3π/2, giving offsets of (1.5,0),
				// (0,1.5), (-1.5,0) and (0,-1.5) from the block centre.
				double angle = (2 * Math.PI / pets.size()) * i++;
				double x = base.getX() + 0.5 + Math.cos(angle) * 1.5;
				double z = base.getZ() + 0.5 + Math.sin(angle) * 1.5;

				// Portal particles mark where the pet left, and hearts mark where it arrives.
				level.sendParticles(ParticleTypes.PORTAL, p.getX(), p.getY() + 0.4, p.getZ(),
					15, 0.3, 0.3, 0.3, 0.3);
				PetManager.setSitting(p, false);
				p.teleportTo(x, player.getY(), z);
				level.sendParticles(ParticleTypes.HEART, x, player.getY() + 0.6, z, 2, 0.2, 0.2, 0.2, 0);
			}
			player.sendOverlayMessage(Component.translatable("message.mini_pets.whistle_called", pets.size())
				.withStyle(ChatFormatting.GREEN));
			level.playSound(null, player.blockPosition(), SoundEvents.NOTE_BLOCK_FLUTE.value(),
				SoundSource.PLAYERS, 1f, 2.0f);
		}

		// 20 ticks is one second at the normal tick rate.
		player.getCooldowns().addCooldown(player.getItemInHand(hand), 20);
		return InteractionResult.SUCCESS;
	}
}
