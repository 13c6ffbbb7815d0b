/*
 * Implements what the pet items do when used. An `Egg` asks `PetManager` to spawn its kind beside
 * the clicked face. A `Capsule` stores a pet as NBT on its own stack through `capture` and spawns
 * it back when used on a block. The `Whistle` collects all of the player's pets from `PetManager`
 * and either toggles them between sitting and following or teleports them around the player. World
 * changes happen only on the server side; client calls return early with SUCCESS.
 */
package de.melvario.minipets.pet;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Pet items: spawn eggs, golden treat, capture capsule and whistle. */
public final class PetItems {

    private PetItems() {}

    /** Egg item; holds the kind it spawns. */
    public static class Egg extends Item {
        public final PetKind kind;

        public Egg(PetKind kind) {
            this.kind = kind;
            func_77625_d(16);
        }

        @Override
        public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos,
                                          EnumHand hand, EnumFacing facing,
                                          float hitX, float hitY, float hitZ) {
            // The client copy stops here; only the server side, where `world` and `player` can be
            // cast to their server types, does the spawning.
            if (world.field_72995_K) return EnumActionResult.SUCCESS;
            // The pet goes into the block next to the clicked face, not into the clicked block
            // itself.
            BlockPos spawnPos = pos.func_177972_a(facing);
            EntityLiving pet = PetManager.spawn((WorldServer) world, kind, spawnPos,
                    (EntityPlayerMP) player);
            // A null result means nothing spawned, so the egg is kept. Otherwise one egg is used
            // up unless `player.field_71075_bZ.field_75098_d` is set.
            if (pet != null && !player.field_71075_bZ.field_75098_d) {
                player.func_184586_b(hand).func_190918_g(1);
            }
            return EnumActionResult.SUCCESS;
        }
    }

    /** Golden treat: shown with rare rarity. */
    public static class GoldenTreat extends Item {
        @Override
        public EnumRarity func_77613_e(ItemStack stack) {
            return EnumRarity.RARE;
        }
    }

    /** Capture capsule: stores one pet, use on a block to release it. */
    public static class Capsule extends Item {
        /**
         * Key in the stack's tag that holds the stored pet; its presence alone is what `hasPet`
         * tests.
         */
        public static final String KEY = "MiniPet";

        public Capsule() {
            func_77625_d(1);
            // The property `mini_pets:full` reads 1 when a pet is stored and 0 when not, which
            // lets item models switch on it.
            func_185043_a(new ResourceLocation("mini_pets", "full"), new IItemPropertyGetter() {
                @SideOnly(Side.CLIENT)
                @Override
                public float func_185085_a(ItemStack stack, @Nullable World world, @Nullable EntityLivingBase entity) {
                    return hasPet(stack) ? 1.0F : 0.0F;
                }
            });
        }

        public static boolean hasPet(ItemStack stack) {
            // The stack is checked for a tag before the tag is read, so an untagged capsule counts
            // as empty.
            return stack.func_77942_o() && stack.func_77978_p().func_74764_b(KEY);
        }

        @Override
        public boolean func_77636_d(ItemStack stack) {
            return hasPet(stack);
        }

        public static boolean capture(ItemStack capsule, EntityLiving pet) {
            // Refuses a capsule that already holds a pet, and any pet that is not in a server
            // world.
            if (hasPet(capsule) || !(pet.field_70170_p instanceof WorldServer)) return false;
            NBTTagCompound petTag = new NBTTagCompound();
            // If the pet's save call returns false, nothing is written and the pet stays in the
            // world.
            if (!pet.func_70039_c(petTag)) return false;
            // Tags already on the stack are kept and the pet data is added beside them. `PetName`
            // and `PetLevel` are extra copies so the tooltip can show them without reading the
            // whole entity tag.
            NBTTagCompound root = capsule.func_77942_o() ? capsule.func_77978_p() : new NBTTagCompound();
            root.func_74782_a(KEY, petTag);
            PetData d = PetManager.data(pet);
            root.func_74778_a("PetName", d.name());
            root.func_74768_a("PetLevel", d.level());
            capsule.func_77982_d(root);
            WorldServer world = (WorldServer) pet.field_70170_p;
            world.func_175739_a(EnumParticleTypes.PORTAL,
                    pet.field_70165_t, pet.field_70163_u + 0.4D, pet.field_70161_v, 30, 0.3D, 0.3D, 0.3D, 0.5D);
            world.func_184133_a(null, pet.func_180425_c(), SoundEvents.field_187534_aX,
                    SoundCategory.NEUTRAL, 0.6F, 1.6F);
            // The pet is removed only after its data is stored on the stack, so a failed step
            // above never loses it.
            pet.func_70106_y();
            return true;
        }

        @Override
        public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos,
                                          EnumHand hand, EnumFacing facing,
                                          float hitX, float hitY, float hitZ) {
            ItemStack capsule = player.func_184586_b(hand);
            // PASS for an empty capsule lets the click fall through to other handling. The
            // `hasPet` test runs on both sides so that the client answers the same way.
            if (!hasPet(capsule)) return EnumActionResult.PASS;
            if (world.field_72995_K) return EnumActionResult.SUCCESS;
            BlockPos p = pos.func_177972_a(facing);
            // Rebuilds the entity from the stored tag. A null result returns FAIL before the keys
            // are removed, so the capsule still holds the pet.
            Entity entity = EntityList.func_75615_a(capsule.func_77978_p().func_74775_l(KEY), world);
            if (entity == null) return EnumActionResult.FAIL;
            // The pet is placed at the centre of the block next to the clicked face, keeping its
            // stored rotation.
            entity.func_70012_b(p.func_177958_n() + 0.5D, p.func_177956_o(), p.func_177952_p() + 0.5D,
                    entity.field_70177_z, entity.field_70125_A);
            world.func_72838_d(entity);
            ((WorldServer) world).func_175739_a(EnumParticleTypes.PORTAL,
                    entity.field_70165_t, entity.field_70163_u + 0.4D, entity.field_70161_v, 30, 0.3D, 0.3D, 0.3D, 0.5D);
            world.func_184133_a(null, p, SoundEvents.field_187534_aX,
                    SoundCategory.NEUTRAL, 0.6F, 1.2F);
            // Removes the three keys `capture` wrote; if nothing else is left, the tag is dropped
            // so the empty capsule carries no tag, like a new one.
            NBTTagCompound root = capsule.func_77978_p();
            root.func_82580_o(KEY);
            root.func_82580_o("PetName");
            root.func_82580_o("PetLevel");
            if (root.func_82582_d()) capsule.func_77982_d(null);
            return EnumActionResult.SUCCESS;
        }

        @Override
        @SideOnly(Side.CLIENT)
        public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
            if (!hasPet(stack)) return;
            // Name and level come from the copies `capture` stored; the level fills the
            // `screen.mini_pets.level` translation.
            tooltip.add(TextFormatting.GREEN + stack.func_77978_p().func_74779_i("PetName"));
            tooltip.add(TextFormatting.GOLD + I18n.func_135052_a("screen.mini_pets.level",
                    stack.func_77978_p().func_74762_e("PetLevel")));
        }
    }

    /** Whistle: right-click calls all pets to you; sneak + right-click toggles sit/follow. */
    public static class Whistle extends Item {
        public Whistle() {
            func_77625_d(1);
        }

        @Override
        public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
            ItemStack held = player.func_184586_b(hand);
            if (world.field_72995_K) return new ActionResult<>(EnumActionResult.SUCCESS, held);
            // An empty list only sends a message. The cooldown further down is not set on that
            // path.
            List<EntityLiving> pets = PetManager.allPets(world, player);
            if (pets.isEmpty()) {
                player.func_146105_b(new TextComponentTranslation("message.mini_pets.whistle_none"), true);
                return new ActionResult<>(EnumActionResult.SUCCESS, held);
            }
            WorldServer ws = (WorldServer) world;
            if (player.func_70093_af()) {
                // Toggles the pets as a group: if any pet is standing, all are told to sit, and
                // only when every pet already sits are they all released. For example, three pets
                // with one sitting all end up sitting.
                boolean sit = false;
                for (EntityLiving p : pets) if (!PetManager.isSitting(p)) { sit = true; break; }
                for (EntityLiving pet : pets) PetManager.setSitting(pet, sit);
                TextComponentTranslation msg = new TextComponentTranslation(
                        sit ? "message.mini_pets.whistle_sit" : "message.mini_pets.whistle_follow",
                        pets.size());
                msg.func_150256_b().func_150238_a(TextFormatting.GREEN);
                player.func_146105_b(msg, true);
                // Pitch 0.8 for sitting and 1.4 for following makes the two results sound
                // different.
                world.func_184133_a(null, player.func_180425_c(), SoundEvents.field_193809_ey,
                        SoundCategory.PLAYERS, 1.0F, sit ? 0.8F : 1.4F);
            } else {
                // Teleport all pets to the player, spread in a small circle
                BlockPos base = player.func_180425_c();
                int idx = 0;
                for (EntityLiving pet : pets) {
                    // Spaces the pets evenly on a 1.5-block circle around the centre of the
                    // player's block. With 4 pets the angles are 0, 90, 180 and 270 degrees, which
                    // puts them 1.5 blocks east, south, west and north.
                    double angle = Math.PI * 2 / pets.size() * idx++;
                    double x = base.func_177958_n() + 0.5D + Math.cos(angle) * 1.5D;
                    double z = base.func_177952_p() + 0.5D + Math.sin(angle) * 1.5D;
                    ws.func_175739_a(EnumParticleTypes.PORTAL,
                            pet.field_70165_t, pet.field_70163_u + 0.4D, pet.field_70161_v, 15, 0.3D, 0.3D, 0.3D, 0.3D);
                    // Each called pet is released from sitting before it moves, so sitting pets
                    // come along too.
                    PetManager.setSitting(pet, false);
                    // Every pet takes the player's exact height, so each one lands level with the
                    // player's feet.
                    pet.func_70634_a(x, player.field_70163_u, z);
                    ws.func_175739_a(EnumParticleTypes.HEART,
                            x, player.field_70163_u + 0.6D, z, 2, 0.2D, 0.2D, 0.2D, 0.0D);
                }
                TextComponentTranslation msg = new TextComponentTranslation(
                        "message.mini_pets.whistle_called", pets.size());
                msg.func_150256_b().func_150238_a(TextFormatting.GREEN);
                player.func_146105_b(msg, true);
                world.func_184133_a(null, player.func_180425_c(), SoundEvents.field_193809_ey,
                        SoundCategory.PLAYERS, 1.0F, 2.0F);
            }
            // 20 is passed with this item to `func_185145_a` after either action; the early return
            // for an empty list skips it.
            player.func_184811_cZ().func_185145_a(this, 20);
            return new ActionResult<>(EnumActionResult.SUCCESS, held);
        }
    }
}
