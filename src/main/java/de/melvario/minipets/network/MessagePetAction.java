/*
 * Carries one pet command from the client to the server: an entity id, an action code from the
 * constants below and a text argument. The handler queues it for `PetManager.handleAction` with
 * the sending player. `fromBytes` must read the fields in exactly the order `toBytes` writes them.
 */
package de.melvario.minipets.network;

import de.melvario.minipets.pet.PetManager;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/** Client -> server: GUI/key action on one of the player's pets. */
public class MessagePetAction implements IMessage {

    /**
     * Action codes travel as plain ints, so nothing in this class limits a received value to this
     * list.
     */
    public static final int TOGGLE_SIT = 0;
    public static final int TOGGLE_COLLECT = 1;
    public static final int RENAME = 2;
    public static final int REFRESH = 3;
    public static final int OPEN_NEAREST = 4; // sent by the open-menu key

    public int entityId;
    public int action;
    /**
     * Starts as empty rather than null, because `toBytes` always writes it as a string.
     */
    public String text = "";

    public MessagePetAction() {}

    public MessagePetAction(int entityId, int action, String text) {
        this.entityId = entityId;
        this.action = action;
        this.text = text;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        entityId = buf.readInt();
        action = buf.readInt();
        text = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeInt(action);
        ByteBufUtils.writeUTF8String(buf, text);
    }

    public static class Handler implements IMessageHandler<MessagePetAction, IMessage> {
        @Override
        public IMessage onMessage(final MessagePetAction message, MessageContext ctx) {
            // The sender is taken from the server handler; the action then runs inside a Runnable
            // handed to `func_152344_a` on that player's world, because SimpleImpl handlers run on
            // a network thread.
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    PetManager.handleAction(player, message);
                }
            });
            // The action sends no direct reply through this handler.
            return null;
        }
    }
}
