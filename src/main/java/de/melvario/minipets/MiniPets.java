/*
 * Sets up the mod on the server and common side: a persistent, client-synced pet-data attachment,
 * one egg item per PetKind plus treat, golden treat, capsule and whistle items, a creative tab,
 * and the two pet packets. Static fields register in textual order as the class loads, so every
 * egg is registered before the other items and the tab. onInitialize then wires game events to
 * PetManager: action packets, right-clicks on pets, entity loading, deaths and the end of each
 * server tick. Right-clicks are filtered down to main-hand clicks on mobs that PetManager counts
 * as pets before any item is looked at.
 */
package de.melvario.minipets;

import de.melvario.minipets.network.PetActionPayload;
import de.melvario.minipets.network.PetInfoPayload;
import de.melvario.minipets.pet.PetCapsuleItem;
import de.melvario.minipets.pet.PetData;
import de.melvario.minipets.pet.PetEggItem;
import de.melvario.minipets.pet.PetKind;
import de.melvario.minipets.pet.PetManager;
import de.melvario.minipets.pet.PetWhistleItem;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MiniPets implements ModInitializer {

	public static final String MOD_ID = "mini_pets";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/** Pet data stored on an entity; saved with it and synced to clients. */
	public static final AttachmentType<PetData> PET_DATA = AttachmentRegistry.create(
		id("pet_data"),
		b -> b.persistent(PetData.CODEC)
			.syncWith(ByteBufCodecs.fromCodec(PetData.CODEC), AttachmentSyncPredicate.all())
	);

	// ---------- Items ----------
	public static final Map<PetKind, Item> EGGS = new EnumMap<>(PetKind.class);

	/** Registers one egg per pet kind. */
	static {
		for (PetKind kind : PetKind.values()) {
			// The registry path is built from the kind's id, so an id of "fox" gives
			// "mini_fox_egg"; each egg stacks to 16 and remembers its kind.
			EGGS.put(kind, item("mini_" + kind.id + "_egg", p -> new PetEggItem(p.stacksTo(16), kind)));
		}
	}

	public static final Item TREAT = item("pet_treat", Item::new);
	public static final Item CAPSULE = item("pet_capsule", p -> new PetCapsuleItem(p.stacksTo(1)));
	public static final Item GOLDEN_TREAT = item("golden_pet_treat", p -> new Item(p.rarity(Rarity.RARE)));
	public static final Item WHISTLE = item("pet_whistle", p -> new PetWhistleItem(p.stacksTo(1)));

	public static final CreativeModeTab TAB = Registry.register(
		BuiltInRegistries.CREATIVE_MODE_TAB,
		id("main"),
		FabricCreativeModeTab.builder()
			.title(Component.translatable("itemGroup.mini_pets"))
			.icon(() -> new ItemStack(EGGS.get(PetKind.WOLF)))
			.build()
	);

	/**
	 * Every PetKind is put into EGGS by the static block, so any non-null kind has an entry here.
	 */
	public static Item egg(PetKind kind) {
		return EGGS.get(kind);
	}

	@Override
	public void onInitialize() {
		// Creative tab contents
		CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, id("main")))
			.register(out -> {
				// Fixes the tab order: eggs in PetKind declaration order, then the two treats, the
				// capsule and the whistle.
				for (PetKind kind : PetKind.values()) out.accept(EGGS.get(kind));
				out.accept(TREAT);
				out.accept(GOLDEN_TREAT);
				out.accept(CAPSULE);
				out.accept(WHISTLE);
			});

		// Packets
		PayloadTypeRegistry.clientboundPlay().register(PetInfoPayload.TYPE, PetInfoPayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(PetActionPayload.TYPE, PetActionPayload.CODEC);
		// The lambda hands the work to server.execute, so PetManager.handleAction runs as a task
		// on the server thread.
		ServerPlayNetworking.registerGlobalReceiver(PetActionPayload.TYPE, (payload, context) -> {
			ServerPlayer player = context.player();
			player.level().getServer().execute(() -> PetManager.handleAction(player, payload));
		});

		// Right click on an entity
		UseEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
			// PASS leaves the click to vanilla and other handlers; SUCCESS ends handling here, on
			// both client and server.
			if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
			if (!(entity instanceof Mob pet)) return InteractionResult.PASS;
			if (!PetManager.isPet(pet)) return InteractionResult.PASS;

			ItemStack held = player.getItemInHand(hand);

			// capsule: catch this pet
			if (held.is(CAPSULE)) {
				// The callback also runs on the client; only the server side changes state or
				// sends messages.
				if (!level.isClientSide()) {
					if (!PetManager.isOwnedBy(pet, player)) {
						player.sendOverlayMessage(Component.translatable("message.mini_pets.capsule_not_yours"));
					} else if (PetCapsuleItem.hasPet(held)) {
						player.sendOverlayMessage(Component.translatable("message.mini_pets.capsule_full"));
					} else if (!PetCapsuleItem.capture(held, pet, player)) {
						player.sendOverlayMessage(Component.translatable("message.mini_pets.capsule_failed"));
					}
				}
				// Returns SUCCESS even when the capture was refused or failed, so the click never
				// reaches the mob.
				return InteractionResult.SUCCESS;
			}

			// the pet itself only reacts to its owner
			if (!PetManager.isOwnedBy(pet, player)) return InteractionResult.PASS;

			// feed the pet
			if (held.is(TREAT)) {
				if (!level.isClientSide()) PetManager.feedTreat(pet, player, held);
				return InteractionResult.SUCCESS;
			}
			if (held.is(GOLDEN_TREAT)) {
				if (!level.isClientSide()) PetManager.feedGoldenTreat(pet, player, held);
				return InteractionResult.SUCCESS;
			}

			// empty hand while sneaking: open the menu
			if (player.isShiftKeyDown() && held.isEmpty()) {
				// The menu packet is only sent where the player is a ServerPlayer, i.e. on the
				// server; the client still returns SUCCESS to consume the click.
				if (player instanceof ServerPlayer sp) PetManager.sendInfo(sp, pet, true);
				return InteractionResult.SUCCESS;
			}

			return InteractionResult.PASS;
		});

		// Pets get their AI when they load; death and per-tick abilities are handled by PetManager
		ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
			// Fires whenever a pet is loaded into a server level, so its AI is set up again after
			// each chunk load or world restart.
			if (entity instanceof Mob mob && PetManager.isPet(mob)) {
				PetManager.setupAi(mob);
			}
		});
		ServerLivingEntityEvents.AFTER_DEATH.register(PetManager::onDeath);
		ServerTickEvents.END_SERVER_TICK.register(PetManager::tickAbilities);

		LOGGER.info("Mini Pets geladen!");
	}

	/** Builds an id within the mod. */
	public static Identifier id(String path) {
		// For example, id("main") gives mini_pets:main.
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	/** Registers an item and gives its registration key up front. */
	private static Item item(String name, Function<Item.Properties, Item> factory) {
		// The key is set in the properties before the factory builds the item, so the item is
		// constructed with its id already known.
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id(name));
		return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
	}
}
