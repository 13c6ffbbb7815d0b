/*
 * Wires up the client half of the pets. `init` creates the key binding, registers it and puts an
 * `Events` instance on the Forge event bus. The tick handler in `Events` turns presses of that key
 * into an `OPEN_NEAREST` request to the server, and the render handlers wrap each pet's render in
 * a matched pair of `GlStateManager` calls. `Models` registers inventory models when Forge fires
 * `ModelRegistryEvent`. `InfoHandler` receives `MessagePetInfo` from the server and opens or
 * refreshes a `GuiPet` on the client thread. `init` must run before the key does anything, because
 * `OPEN_MENU` stays null until then.
 */
package de.melvario.minipets.client;

import de.melvario.minipets.MiniPets;
import de.melvario.minipets.network.MessagePetAction;
import de.melvario.minipets.network.MessagePetInfo;
import de.melvario.minipets.pet.PetKind;
import de.melvario.minipets.pet.PetManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Client-side-only event hooks for pets: menu-key input, model registration,
 *  a global pet render scale and the pet screen handler. */
public final class ClientPets {

    /**
     * Stays null until `init` runs; the tick handler checks for that, so ticks before `init` send
     * nothing.
     */
    public static KeyBinding OPEN_MENU;

    private ClientPets() {}

    @SideOnly(Side.CLIENT)
    public static void init() {
        // 25 is the default key code given to the binding; the two strings are translation keys
        // for its label and its category in the controls list.
        OPEN_MENU = new KeyBinding("key.mini_pets.open_menu", 25, "key.categories.misc");
        ClientRegistry.registerKeyBinding(OPEN_MENU);
        // A fresh instance is registered because these handlers are instance methods, while
        // `Models` uses static handlers found through its class annotation.
        MinecraftForge.EVENT_BUS.register(new Events());
    }

    @SideOnly(Side.CLIENT)
    public static class Events {
        @SubscribeEvent
        public void clientTick(TickEvent.ClientTickEvent event) {
            // Client ticks fire in both a START and an END phase, so acting only at END handles
            // the key once per tick.
            if (event.phase != TickEvent.Phase.END) return;
            Minecraft mc = Minecraft.func_71410_x();
            // Repeats while the binding call returns true and sends one request per true result;
            // the null check covers ticks before `init`.
            while (OPEN_MENU != null && OPEN_MENU.func_151468_f()) {
                // A request goes out only when `field_71439_g` is set and `field_71462_r` is null,
                // the field `InfoHandler` checks for an open `GuiPet`, so the key does nothing
                // while that field holds a screen.
                if (mc.field_71439_g != null && mc.field_71462_r == null) {
                    // Entity id 0 and empty text go out because the action code alone carries the
                    // request; what the server does with it is left to `PetManager.handleAction`.
                    MiniPets.NET.sendToServer(new MessagePetAction(0, MessagePetAction.OPEN_NEAREST, ""));
                }
            }
        }

        /** Shrink pets to 55 %. */
        @SubscribeEvent
        public void renderPre(RenderLivingEvent.Pre<?> event) {
            // `renderPost` runs the same test, so each call made here is matched by exactly one
            // call there as long as the answer does not change between Pre and Post.
            if (!PetManager.looksLikePet(event.getEntity())) return;
            GlStateManager.func_179094_E();
            // The same call is made with the entity's coordinates and then with their negations,
            // framing the 0.55F step so that it is taken relative to the pet's position rather
            // than the render origin.
            GlStateManager.func_179137_b(event.getX(), event.getY(), event.getZ());
            GlStateManager.func_179152_a(0.55F, 0.55F, 0.55F);
            GlStateManager.func_179137_b(-event.getX(), -event.getY(), -event.getZ());
        }

        @SubscribeEvent
        public void renderPost(RenderLivingEvent.Post<?> event) {
            if (!PetManager.looksLikePet(event.getEntity())) return;
            // Balances the first call in `renderPre`; skipping it, or running it for an entity
            // `renderPre` ignored, would leave the state unbalanced for everything rendered
            // afterwards.
            GlStateManager.func_179121_F();
        }
    }

    /**
     * The annotation registers this class for the client side, so its static handler is found
     * without going through `init`.
     */
    @Mod.EventBusSubscriber(modid = "mini_pets", value = Side.CLIENT)
    public static class Models {
        /** Register inventory models for every pet item (all meta 0). */
        @SubscribeEvent
        @SideOnly(Side.CLIENT)
        public static void models(ModelRegistryEvent event) {
            // One egg per `PetKind` value, read from `MiniPets.EGGS`; a kind with no entry would
            // hand null to `register`, which then fails at `getRegistryName`.
            for (PetKind k : PetKind.values()) register(MiniPets.EGGS.get(k));
            register(MiniPets.TREAT);
            register(MiniPets.GOLDEN_TREAT);
            register(MiniPets.CAPSULE);
            register(MiniPets.WHISTLE);
        }

        private static void register(Item item) {
            // Every item uses metadata 0 and the inventory variant of its own registry name, so
            // each item needs a model under that name.
            ModelLoader.setCustomModelResourceLocation(item, 0,
                    new ModelResourceLocation(item.getRegistryName(), "inventory"));
        }
    }

    /** Server -> client: open the pet screen or update an open one. */
    public static class InfoHandler implements IMessageHandler<MessagePetInfo, IMessage> {
        @Override
        public IMessage onMessage(MessagePetInfo message, MessageContext ctx) {
            // SimpleImpl handlers run on a network thread, not the game thread, so the screen work
            // is wrapped in a Runnable and passed to `func_152344_a`.
            Minecraft.func_71410_x().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    Minecraft mc = Minecraft.func_71410_x();
                    // A `GuiPet` already showing the same entity is updated in place whether or
                    // not `open` is set; otherwise a new screen appears only when `open` is true,
                    // so updates for a pet whose screen is closed are dropped.
                    if (mc.field_71462_r instanceof GuiPet
                            && ((GuiPet) mc.field_71462_r).entityId() == message.entityId) {
                        ((GuiPet) mc.field_71462_r).update(message);
                    } else if (message.open) {
                        mc.func_147108_a(new GuiPet(message));
                    }
                }
            });
            // No reply message is sent back.
            return null;
        }
    }
}
