/*
 * Turns ordinary mobs into owned, levelled pets by attaching a PetData value to the entity and
 * rebuilding that value whenever its name, level, XP, owner, sitting or collect flag changes.
 * Spawning tames the mob, attaches data, applies level-based stats and replaces its AI with a
 * follow goal before it enters the world. XP arrives from kills, treats and the owner's own XP
 * pickups; a level-up reapplies stats and announces newly unlocked abilities. tickAbilities runs
 * once per second over each online player's pets within 32 blocks, applying generic abilities and
 * the kind-specific special. Client actions toggle sitting or collecting or rename a pet, and each
 * accepted one is answered with a PetInfoPayload.
 */
package de.melvario.minipets.pet;

import de.melvario.minipets.MiniPets;
import de.melvario.minipets.mixin.MobAccessor;
import de.melvario.minipets.network.PetActionPayload;
import de.melvario.minipets.network.PetInfoPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

/**
 * Only static members; all per-pet state lives in the attachment, so calls from spawn, tick, death
 * and network handlers all read and write the same data.
 */
public final class PetManager {
    // Einheitliche Pet-Groesse (Skalierungsfaktor)
    public static final double SCALE = 0.55;

    private PetManager() {
    }

    /**
     * Compiles only because Entity implements AttachmentTarget; the helper exposes the attachment
     * calls on any entity without a cast at each call site.
     */
    private static AttachmentTarget att(Entity e) {
        return e;
    }

    /**
     * Returns null when no PetData is attached, which is why most callers check for null first.
     */
    public static PetData data(Mob pet) {
        return att(pet).getAttached(MiniPets.PET_DATA);
    }

    /**
     * Replaces the whole attachment; every change goes through here with the value returned by a
     * PetData with/addXp method.
     */
    public static void setData(Mob pet, PetData data) {
        att(pet).setAttached(MiniPets.PET_DATA, data);
    }

    /**
     * A mob counts as a pet exactly when it carries PetData; entities that are not mobs never
     * count.
     */
    public static boolean isPet(Entity e) {
        return e instanceof Mob && att(e).hasAttached(MiniPets.PET_DATA);
    }

    /**
     * A stored owner UUID decides alone; vanilla taming is consulted only when PetData holds no
     * owner.
     */
    public static boolean isOwnedBy(Mob pet, Player player) {
        PetData d = data(pet);
        if (d == null) {
            return false;
        }
        if (d.owner().isPresent()) {
            return d.owner().get().equals(player.getUUID());
        }
        return pet instanceof TamableAnimal t && t.isOwnedBy(player);
    }

    /**
     * Looks the UUID up in the pet's own level only, so an owner who is offline or in another
     * dimension yields null.
     */
    public static Player owner(Mob pet) {
        PetData d = data(pet);
        if (d == null) {
            return null;
        }
        if (d.owner().isPresent()) {
            return pet.level().getPlayerByUUID(d.owner().get());
        }
        return pet instanceof TamableAnimal t && t.getOwner() instanceof Player p ? p : null;
    }

    // ---- Sitting: Tiere halten an, andere Pets merken sich den Status -------

    public static void setSitting(Mob pet, boolean sit) {
        // Tamable pets use the vanilla order and pose so their own AI stops moving them.
        if (pet instanceof TamableAnimal t) {
            t.setOrderedToSit(sit);
            t.setInSittingPose(sit);
        } else {
            // Nicht zaehmbare Pets: Sitz-Status im PetData speichern
            PetData d = data(pet);
            // A mob without PetData has nowhere to keep the flag, so nothing is stored.
            if (d != null) {
                setData(pet, d.withSitting(sit));
            }
        }
        // Stops any path in progress so a pet told to sit does not keep walking to its old target.
        pet.getNavigation().stop();
    }

    /**
     * Scans every entity in the level rather than a radius, so pets left far away are still found;
     * bringPets relies on this.
     */
    public static List<Mob> allPets(ServerLevel level, Player player) {
        List<Mob> result = new ArrayList<>();
        for (Entity e : level.getAllEntities()) {
            if (e instanceof Mob mob && mob.isAlive() && isPet(mob) && isOwnedBy(mob, player)) {
                result.add(mob);
            }
        }
        return result;
    }

    // ---- Sonderfaehigkeiten: ihre "Superpower" wirkt auf dich --------------

    private static void special(ServerLevel level, ServerPlayer player, Mob pet, PetData d, boolean near, int second) {
        PetKind kind = PetKind.of(pet);
        // From SPECIAL_BOOST_LEVEL on, amp 1 gives level II effects and shorter intervals or
        // larger radii below.
        boolean strong = d.level() >= PetKind.SPECIAL_BOOST_LEVEL;
        int amp = strong ? 1 : 0;
        switch (kind) {
            case WOLF -> { // Wolf-Pack: Staerke-Statur
                if (near) {
                    // The 60-tick effect is renewed each second while near, so it lapses about
                    // three seconds after the pet leaves range.
                    effect(player, MobEffects.STRENGTH, amp);
                }
            }
            case CAT -> { // Katze faucht Creepern nach und vertreibt sie
                if (!near) {
                    break;
                }
                // Radius in blocks around the player's bounding box: 8, or 12 once strong.
                double r = strong ? 12 : 8;
                for (Creeper c : level.getEntitiesOfClass(Creeper.class, player.getBoundingBox().inflate(r))) {
                    // A swell direction of -1 makes the creeper's fuse count down instead of up.
                    c.setSwellDir(-1);
                    // A creeper exactly at the player's position gives a zero vector after
                    // normalize, so it only gets the upward 0.3 push.
                    Vec3 away = c.position().subtract(player.position()).normalize().scale(0.8);
                    c.push(away.x, 0.3, away.z);
                    // Flags the creeper so the changed motion is synced to clients.
                    c.needsSync = true;
                    level.sendParticles(ParticleTypes.ANGRY_VILLAGER, c.getX(), c.getY() + 1.8, c.getZ(), 1, 0, 0, 0, 0);
                }
            }
            case PARROT -> { // Papageien-Blinklicht: umliegende Monster glowen
                // Runs on even seconds only; the 60-tick glow outlasts the two-second gap, so
                // monsters stay lit while the parrot is near.
                if (!near || (second % 2) != 0) {
                    break;
                }
                double r = strong ? 32 : 20;
                for (Monster m : level.getEntitiesOfClass(Monster.class, player.getBoundingBox().inflate(r))) {
                    m.addEffect(new MobEffectInstance(MobEffects.GLOWING, 60, 0, true, false));
                }
            }
            case FOX -> { // Fuchs-Spuerfuchs: Nachtsicht bei Dunkelheit
                // Only when the light level at the player's block is below 8; the 300-tick effect
                // can linger up to 15 seconds after leaving darkness.
                if (near && level.getMaxLocalRawBrightness(player.blockPosition()) < 8) {
                    player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 300, 0, true, false, true));
                }
            }
            case RABBIT -> { // Hase: Sprungkraft
                if (near) {
                    effect(player, MobEffects.JUMP_BOOST, amp);
                }
            }
            case CHICKEN -> { // Huhn: legt regelmaessig Eier
                // An egg every 60 seconds, or every 30 with a feather added once strong; at second
                // 120 both intervals match.
                if (near && second % (strong ? 30 : 60) == 0) {
                    give(player, new ItemStack(Items.EGG));
                    if (strong) {
                        give(player, new ItemStack(Items.FEATHER));
                    }
                    level.playSound(null, pet.blockPosition(), SoundEvents.CHICKEN_EGG, SoundSource.NEUTRAL, 0.8f, 1.2f);
                }
            }
            case PIG -> { // Trueffel-Schwein: findet Mini-Schaetze im Boden
                // Needs no nearness to the owner, only that the pet stands; the find drops at the
                // pet, not into the inventory.
                if (!isSitting(pet) && second % (strong ? 45 : 90) == 0) {
                    ItemStack find = truffle(level, strong);
                    level.addFreshEntity(new ItemEntity(level,
                            pet.getX(), pet.getY() + 0.5, pet.getZ(), find));
                    level.sendParticles(ParticleTypes.COMPOSTER, pet.getX(), pet.getY() + 0.3, pet.getZ(),
                            8, 0.3, 0.1, 0.3, 0);
                    level.playSound(null, pet.blockPosition(), SoundEvents.ROOTED_DIRT_BREAK,
                            SoundSource.NEUTRAL, 0.8f, 1.2f);
                }
            }
            case PANDA -> { // Panda: nimmt Versorgung hoch (heilt deinen Hunger)
                // Adds 2 food points every 10 seconds (5 once strong) while food is below 18, so
                // it never pushes food past 19.
                if (near && (second % (strong ? 5 : 10)) == 0 && player.getFoodData().getFoodLevel() < 18) {
                    player.getFoodData().eat(2, 0.6f);
                    level.playSound(null, pet.blockPosition(), SoundEvents.PANDA_EAT, SoundSource.NEUTRAL, 0.6f, 1.3f);
                }
            }
            case SHEEP -> { // Schaf-Pet: dickes Fell (Absorption)
                // Absorption lasts 600 ticks and is reapplied every 30 seconds, so it is renewed
                // just as it would run out.
                if (near && (second % 30) == 0) {
                    player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 600, amp, true, false, true));
                }
            }
            case COW -> { // Kuh: Milch nimmt schaedliche Effekte
                if (near && (second % (strong ? 5 : 15)) == 0) {
                    boolean removed = false;
                    // Iterates over a copy because removeEffect changes the live effect
                    // collection, which would break iteration over it directly.
                    for (MobEffectInstance e : new ArrayList<>(player.getActiveEffects())) {
                        if (e.getEffect().value().getCategory() == MobEffectCategory.HARMFUL) {
                            player.removeEffect(e.getEffect());
                            removed = true;
                        }
                    }
                    // The sound plays only when at least one harmful effect was actually removed.
                    if (removed) {
                        level.playSound(null, player.blockPosition(), SoundEvents.COW_MILK, SoundSource.NEUTRAL, 0.7f, 1.2f);
                    }
                }
            }
            case OCELOT -> { // Ozelot: Katzensprung – Tempo
                if (near) {
                    effect(player, MobEffects.SPEED, amp);
                }
            }
            case POLAR_BEAR -> { // Eisbaer: taucht mit dir – Wasseratmen und Delfinsgunst
                // Both effects run 100 ticks and are refreshed each second, but only while the
                // player is in water.
                if (near && player.isInWater()) {
                    player.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 100, 0, true, false, true));
                    player.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 100, amp, true, false, true));
                }
            }
            // Kinds not listed have no special ability.
            default -> {
            }
        }
    }

    /**
     * Ambient, particle-free, icon-visible effect lasting 60 ticks, three times the one-second
     * tick interval, so it does not flicker between refreshes.
     */
    private static void effect(ServerPlayer player, Holder<MobEffect> effect, int amp) {
        player.addEffect(new MobEffectInstance(effect, 60, amp, true, false, true));
    }

    /**
     * When the inventory add reports failure, the stack, with whatever count it still holds, drops
     * at the player's feet.
     */
    private static void give(ServerPlayer player, ItemStack stack) {
        if (!player.getInventory().add(stack)) {
            player.level().addFreshEntity(new ItemEntity(
                    player.level(), player.getX(), player.getY() + 0.5, player.getZ(), stack));
        }
    }

    // Trueffel-Schwein-Fundliste: meist pflanzliches, selten ein grosser Schatz
    private static ItemStack truffle(ServerLevel level, boolean strong) {
        // Roll 0 to 99: weak gives emerald on 0–1 (2%), 1–3 gold nuggets on 2–7 (6%); strong gives
        // emerald on 0–3 (4%), nuggets on 4–14 (11%); otherwise 1–2 of one of three crops, each
        // equally likely.
        int roll = level.getRandom().nextInt(100);
        if (roll < (strong ? 4 : 2)) {
            return new ItemStack(Items.EMERALD);
        }
        if (roll < (strong ? 15 : 8)) {
            return new ItemStack(Items.GOLD_NUGGET, 1 + level.getRandom().nextInt(3));
        }
        return switch (level.getRandom().nextInt(3)) {
            case 0 -> new ItemStack(Items.CARROT, 1 + level.getRandom().nextInt(2));
            case 1 -> new ItemStack(Items.POTATO, 1 + level.getRandom().nextInt(2));
            default -> new ItemStack(Items.BEETROOT, 1 + level.getRandom().nextInt(2));
        };
    }

    // ---- Goldener Leckerbissen: Vollheilung + XP ----------------------------

    public static void feedGoldenTreat(Mob pet, Player player, ItemStack treat) {
        // Creative players keep the treat.
        if (!player.isCreative()) {
            treat.shrink(1);
        }
        // Heals first; if the 150 XP causes a level-up, applyStats raises max health and heals
        // again to the new maximum.
        pet.setHealth(pet.getMaxHealth());
        addXp(pet, 150);
        // Particles and sound exist only on the server side.
        if (pet.level() instanceof ServerLevel level) {
            level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, pet.getX(), pet.getY() + 0.6,
                    pet.getZ(), 20, 0.3, 0.4, 0.3, 0.2);
            level.playSound(null, pet.blockPosition(), SoundEvents.PLAYER_LEVELUP,
                    SoundSource.NEUTRAL, 0.6f, 1.4f);
        }
    }

    /**
     * A mob without PetData counts as not sitting.
     */
    public static boolean isSitting(Mob pet) {
        if (pet instanceof TamableAnimal t) {
            return t.isOrderedToSit();
        }
        PetData d = data(pet);
        return d != null && d.sitting();
    }

    // ---- Erzeugen -----------------------------------------------------------

    public static Mob spawn(ServerLevel level, PetKind kind, BlockPos pos, ServerPlayer owner) {
        // create can yield null, which the caller receives unchanged.
        Mob pet = kind.type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        if (pet == null) {
            return null;
        }
        // Centred in the block and turned to face the owner (owner yaw plus 180 degrees).
        pet.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, owner.getYRot() + 180f, 0f);
        if (pet instanceof TamableAnimal t) {
            // Taming also sets the vanilla owner, so tamable pets follow with their own AI.
            t.tame(owner);
        }
        // Wird nie despawnt
        pet.setPersistenceRequired();
        // The translated kind name is resolved to plain text here, so the stored name no longer
        // follows language changes.
        setData(pet, PetData.create(Component.translatable(kind.nameKey()).getString(), owner.getUUID()));
        // Stats and AI are applied before addFreshEntity so the pet enters the world scaled, at
        // full health and already following.
        applyStats(pet, true);
        setupAi(pet);
        level.addFreshEntity(pet);
        level.sendParticles(ParticleTypes.HEART, pet.getX(), pet.getY() + 0.5, pet.getZ(), 6, 0.3, 0.3, 0.3, 0);
        level.playSound(null, pos, SoundEvents.PLAYER_LEVELUP, SoundSource.NEUTRAL, 0.5f, 1.8f);
        return pet;
    }

    /** Follow-KI fuer alle Nicht-TamableAnimal-Pets; entfernt Flucht- und Angriffsziele. */
    public static void setupAi(Mob pet) {
        // Tamable pets keep vanilla follow behaviour; mobs without PetData are left alone.
        if (pet instanceof TamableAnimal || !isPet(pet)) {
            return;
        }
        GoalSelector goals = ((MobAccessor) pet).minipets$getGoalSelector();
        // Guards against adding a second follow goal when this runs again for the same mob.
        boolean hasFollow = goals.getAvailableGoals().stream()
                .anyMatch(w -> w.getGoal() instanceof PetFollowGoal);
        if (hasFollow) {
            return;
        }
        // Removing flee and panic goals and every target goal keeps the pet from running off or
        // picking fights.
        goals.removeAllGoals(g -> g instanceof AvoidEntityGoal || g instanceof PanicGoal);
        ((MobAccessor) pet).minipets$getTargetSelector().removeAllGoals(g -> true);
        goals.addGoal(1, new PetFollowGoal(pet));
    }

    /** Wendet Name-Anzeige, Groesse, HP, Schaden und Glow entsprechend des Levels an. */
    public static void applyStats(Mob pet, boolean fullHeal) {
        PetData d = data(pet);
        if (d == null) {
            return;
        }
        setBase(pet.getAttribute(Attributes.SCALE), SCALE);
        // Max health grows 2 per level above 1; with a base of 10 at level 5 that is 10 + 2·4 =
        // 18.
        setBase(pet.getAttribute(Attributes.MAX_HEALTH), PetKind.of(pet).baseHealth + 2.0 * (d.level() - 1));
        AttributeInstance dmg = pet.getAttribute(Attributes.ATTACK_DAMAGE);
        if (dmg != null) {
            // Damage is 4 + 0.5 per level above 1, e.g. 6.0 at level 5; mobs without the attribute
            // are skipped.
            dmg.setBaseValue(4.0 + 0.5 * (d.level() - 1));
        }
        // Without fullHeal the current health is kept, as when a rename only rebuilds the name
        // tag.
        if (fullHeal) {
            pet.setHealth(pet.getMaxHealth());
        }
        // Rebuilt on every call, e.g. "Bello [Lv 5]" with the level part in gold, so renames and
        // level-ups both show.
        pet.setCustomName(Component.literal(d.name())
                .append(Component.literal(" [Lv " + d.level() + "]").withStyle(ChatFormatting.GOLD)));
        pet.setCustomNameVisible(true);
        // Glowing switches on once LEGEND is unlocked and off again if the level falls below it.
        pet.setGlowingTag(PetAbility.LEGEND.unlocked(d.level()));
    }

    /**
     * Mobs lacking the attribute are skipped instead of failing.
     */
    private static void setBase(AttributeInstance attr, double value) {
        if (attr != null) {
            attr.setBaseValue(value);
        }
    }

    // ---- Erfahrung ----------------------------------------------------------

    public static void addXp(Mob pet, int amount) {
        PetData before = data(pet);
        // Non-pets and pets already at MAX_LEVEL gain nothing.
        if (before == null || before.level() >= PetData.MAX_LEVEL) {
            return;
        }
        PetData after = before.addXp(amount);
        setData(pet, after);
        // The new data is stored on either side, but stats, effects and messages happen only on a
        // server-side level-up.
        if (after.level() > before.level() && pet.level() instanceof ServerLevel level) {
            applyStats(pet, true);
            level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, pet.getX(), pet.getY() + 0.5,
                    pet.getZ(), 25, 0.4, 0.5, 0.4, 0.3);
            level.playSound(null, pet.blockPosition(), SoundEvents.PLAYER_LEVELUP,
                    SoundSource.NEUTRAL, 0.8f, 1.4f);
            // An offline owner, or one in another level, gets no messages.
            if (owner(pet) instanceof ServerPlayer owner) {
                owner.sendSystemMessage(Component.translatable("message.mini_pets.level_up",
                        after.name(), after.level()).withStyle(ChatFormatting.GREEN));
                for (PetAbility a : PetAbility.values()) {
                    // Each ability whose unlock level lies in (before, after] is announced, so a
                    // jump from 2 to 5 announces those at 3, 4 and 5.
                    if (a.level > before.level() && a.level <= after.level()) {
                        owner.sendSystemMessage(Component.translatable("message.mini_pets.unlocked",
                                Component.translatable("ability.mini_pets." + a.key))
                                .withStyle(ChatFormatting.AQUA));
                    }
                }
            }
        }
    }

    // ---- Server-Tick: Faehigkeiten einmal pro Sekunde -----------------------

    public static void tickAbilities(MinecraftServer server) {
        int tick = server.getTickCount();
        // Work runs every 20 ticks; second counts those runs for the modulo checks below.
        if (tick % 20 != 0) {
            return;
        }
        int second = tick / 20;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            ServerLevel level = player.level();
            // Only pets within 32 blocks of their online owner are processed; pets farther away or
            // with the owner offline get no abilities.
            List<Mob> pets = level.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(32.0),
                    p -> p.isAlive() && isPet(p) && isOwnedBy(p, player));
            for (Mob pet : pets) {
                PetData d = data(pet);
                // Compared squared, so near means under 16 blocks (256 squared).
                boolean near = pet.distanceToSqr(player) < 16.0 * 16.0;

                // Collector: zieht Items 4 Bloecke um das Pet ein
                if (PetAbility.COLLECTOR.unlocked(d.level()) && d.collect() && !isSitting(pet)) {
                    for (ItemEntity item : level.getEntitiesOfClass(
                            ItemEntity.class,
                            pet.getBoundingBox().inflate(4.0),
                            i -> i.isAlive() && !i.hasPickUpDelay())) {
                        ItemStack stack = item.getItem();
                        int before = stack.getCount();
                        // add shrinks the stack in place; a changed count means something was
                        // taken, and only an emptied stack is discarded, so leftovers stay on the
                        // ground.
                        player.getInventory().add(stack);
                        if (stack.getCount() != before) {
                            level.sendParticles(ParticleTypes.HAPPY_VILLAGER, item.getX(), item.getY() + 0.3,
                                    item.getZ(), 3, 0.2, 0.2, 0.2, 0);
                        }
                        if (stack.isEmpty()) {
                            item.discard();
                        }
                    }
                }
                // Healer: heilt dich in der Naehe
                if (PetAbility.HEALER.unlocked(d.level()) && near && second % 10 == 0 && player.getHealth() < player.getMaxHealth()) {
                    player.heal(2.0f);
                    level.sendParticles(ParticleTypes.HEART, player.getX(), player.getY() + 1.8, player.getZ(),
                            2, 0.3, 0.2, 0.3, 0);
                }
                // Guardian: Resistenz in Naehe
                if (PetAbility.GUARDIAN.unlocked(d.level()) && near && second % 4 == 0) {
                    // 120 ticks refreshed every 4 seconds leaves a 2-second overlap, so resistance
                    // never lapses while near.
                    player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 120, 0, true, false, true));
                }
                // Treasure Hunter: schuerft gelegentlich einen Schatz aus
                if (PetAbility.TREASURE.unlocked(d.level()) && !isSitting(pet)
                        && level.getRandom().nextInt(300) == 0) {
                    ItemStack treasure = randomTreasure(level);
                    level.addFreshEntity(new ItemEntity(
                            level, pet.getX(), pet.getY() + 0.5, pet.getZ(), treasure));
                    level.sendParticles(ParticleTypes.WAX_ON, pet.getX(), pet.getY() + 0.6, pet.getZ(),
                            10, 0.3, 0.3, 0.3, 0.1);
                    player.sendSystemMessage(Component.translatable("message.mini_pets.treasure",
                            d.name(), treasure.getHoverName()).withStyle(ChatFormatting.YELLOW));
                }
                // Runs for every pet in range; each case checks near itself.
                special(level, player, pet, d, near, second);
                // Legend: Regeneration in Naehe
                if (PetAbility.LEGEND.unlocked(d.level()) && near && second % 4 == 0) {
                    // Same 120-tick, 4-second overlap as Guardian.
                    player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 120, 0, true, false, true));
                }
            }
        }
    }

    private static ItemStack randomTreasure(ServerLevel level) {
        // r 0–99: 35% 3–8 iron nuggets, 25% 3–8 gold nuggets, 20% 1–2 emeralds, 15% 4–8 lapis, 5%
        // one diamond.
        int r = level.getRandom().nextInt(100);
        if (r < 35) {
            return new ItemStack(Items.IRON_NUGGET, 3 + level.getRandom().nextInt(6));
        }
        if (r < 60) {
            return new ItemStack(Items.GOLD_NUGGET, 3 + level.getRandom().nextInt(6));
        }
        if (r < 80) {
            return new ItemStack(Items.EMERALD, 1 + level.getRandom().nextInt(2));
        }
        if (r < 95) {
            return new ItemStack(Items.LAPIS_LAZULI, 4 + level.getRandom().nextInt(5));
        }
        return new ItemStack(Items.DIAMOND);
    }

    // ---- Tod ----------------------------------------------------------------

    public static void onDeath(LivingEntity dead, DamageSource source) {
        // Pets that die grant nothing; client-side deaths are ignored.
        if (!(dead.level() instanceof ServerLevel level) || isPet(dead)) {
            return;
        }
        // Pet hat getoetet -> XP
        if (source.getEntity() instanceof Mob killerPet && isPet(killerPet)) {
            addXp(killerPet, 15);
            return;
        }
        // Spieler hat getoetet -> alle Pets in der Naehe gewinnen minimale XP
        if (source.getEntity() instanceof ServerPlayer player) {
            for (Mob pet : level.getEntitiesOfClass(Mob.class, dead.getBoundingBox().inflate(16.0),
                    p -> isPet(p) && isOwnedBy(p, player))) {
                addXp(pet, 5);
            }
        }
    }

    // ---- Besitzer-XP und Dimensionswechsel ---------------------------------

    /** Each living pet of the player within 16 blocks gains the XP the player picks up. */
    public static void shareOwnerXp(ServerPlayer player, int amount) {
        // Zero or negative amounts are ignored.
        if (amount <= 0) {
            return;
        }
        // Each pet in range receives the full amount; it is not split among them.
        for (Mob pet : player.level().getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(16.0),
                p -> p.isAlive() && isPet(p) && isOwnedBy(p, player))) {
            addXp(pet, amount);
        }
    }

    /** After the player changed level, the pets that do not sit come along from the old level. */
    public static void bringPets(ServerPlayer player, ServerLevel oldLevel) {
        // Same level means no dimension change, so nothing moves.
        if (player.level() == oldLevel) {
            return;
        }
        // Sitting pets stay behind in the old level.
        for (Mob pet : allPets(oldLevel, player)) {
            if (!isSitting(pet)) {
                // Lands on the player's position with zero velocity, keeping the pet's own
                // rotation.
                pet.teleport(new TeleportTransition(player.level(), player.position(), Vec3.ZERO,
                        pet.getYRot(), pet.getXRot(), TeleportTransition.DO_NOTHING));
            }
        }
    }

    // ---- Fuettern -----------------------------------------------------------

    public static void feedTreat(Mob pet, Player player, ItemStack treat) {
        if (!player.isCreative()) {
            treat.shrink(1);
        }
        // Heals 4 HP and gives 30 XP; a level-up inside addXp then heals fully anyway.
        pet.heal(4.0f);
        addXp(pet, 30);
        if (pet.level() instanceof ServerLevel level) {
            level.sendParticles(ParticleTypes.HEART, pet.getX(), pet.getY() + 0.6, pet.getZ(), 3, 0.2, 0.2, 0.2, 0);
            level.playSound(null, pet.blockPosition(), SoundEvents.GENERIC_EAT.value(), SoundSource.NEUTRAL, 0.6f, 1.5f);
        }
    }

    // ---- Tastendruecke ------------------------------------------------------

    public static void sendInfo(ServerPlayer player, Mob pet, boolean open) {
        // Expects PetData to be present; the kind travels as its enum ordinal, so both sides must
        // share PetKind's order.
        PetData d = data(pet);
        AttributeInstance dmg = pet.getAttribute(Attributes.ATTACK_DAMAGE);
        ServerPlayNetworking.send(player, new PetInfoPayload(pet.getId(), PetKind.of(pet).ordinal(),
                d.name(), d.level(), d.xp(), d.xpNeeded(), pet.getHealth(), pet.getMaxHealth(),
                dmg == null ? 0f : (float) dmg.getValue(), isSitting(pet), d.collect(), open));
    }

    public static Mob nearestPet(ServerPlayer player) {
        // Own living pets within 32 blocks, picked by smallest squared distance; null when none.
        return player.level().getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(32.0),
                        p -> p.isAlive() && isPet(p) && isOwnedBy(p, player)).stream()
                .min(Comparator.comparingDouble(p -> p.distanceToSqr(player)))
                .orElse(null);
    }

    public static void handleAction(ServerPlayer player, PetActionPayload action) {
        // OPEN_NEAREST ignores the entity id and opens info for whichever pet is closest.
        if (action.action() == PetActionPayload.OPEN_NEAREST) { // naechstes Pet suchen und Info oeffnen
            Mob nearest = nearestPet(player);
            if (nearest != null) {
                sendInfo(player, nearest, true);
            } else {
                player.sendOverlayMessage(Component.translatable("message.mini_pets.no_pet_nearby"));
            }
            return;
        }
        // The id is resolved only in the player's current level; other entity types are ignored.
        if (!(player.level().getEntity(action.entityId()) instanceof Mob pet)) {
            return;
        }
        // Foreign, untagged or farther-than-32-block pets are ignored without a reply.
        if (!isPet(pet) || !isOwnedBy(pet, player) || pet.distanceToSqr(player) > 32 * 32) {
            return;
        }
        PetData d = data(pet);
        switch (action.action()) {
            case PetActionPayload.TOGGLE_SIT -> setSitting(pet, !isSitting(pet));
            case PetActionPayload.TOGGLE_COLLECT -> setData(pet, d.withCollect(!d.collect()));
            case PetActionPayload.RENAME -> {
                // A blank name after stripping leaves the switch, but the info reply below is
                // still sent.
                String name = action.text().strip();
                if (name.isEmpty()) {
                    break;
                }
                // Names are cut to 24 UTF-16 characters.
                if (name.length() > 24) {
                    name = name.substring(0, 24);
                }
                setData(pet, d.withName(name));
                // Rebuilds the name tag without healing.
                applyStats(pet, false);
            }
            default -> {
            }
        }
        // Every accepted action answers with fresh info and open set to false.
        sendInfo(player, pet, false);
    }
}
