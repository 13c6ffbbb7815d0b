/*
 * Snapshot of one pet's state, sent from the server to the client for the pet screen.
 * `InfoHandler` either refreshes a `GuiPet` already showing the same `entityId` or, when `open` is
 * set, opens a new one. The wire layout is fixed by field order: three ints, a length-prefixed
 * UTF-8 name, three more ints, three floats and three booleans.
 */
package de.melvario.minipets.network;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

/** Server -> client: pet status for the pet screen. */
public class MessagePetInfo implements IMessage {

    public int entityId;
    /**
     * The kind is sent as an int; mapping it back to a `PetKind` is left to whoever reads the
     * message.
     */
    public int kind;
    public String name = "";
    public int level;
    public int xp;
    /**
     * Sent beside `xp` so the client can show progress without knowing the level curve.
     */
    public int xpNeeded;
    public float health;
    public float maxHealth;
    public float damage;
    public boolean sitting;
    public boolean collect;
    /**
     * Separates a request to show the screen from a plain update; false only refreshes a screen
     * already open for this entity.
     */
    public boolean open;

    public MessagePetInfo() {}

    public MessagePetInfo(int entityId, int kind, String name, int level, int xp, int xpNeeded,
                          float health, float maxHealth, float damage,
                          boolean sitting, boolean collect, boolean open) {
        this.entityId = entityId;
        this.kind = kind;
        this.name = name;
        this.level = level;
        this.xp = xp;
        this.xpNeeded = xpNeeded;
        this.health = health;
        this.maxHealth = maxHealth;
        this.damage = damage;
        this.sitting = sitting;
        this.collect = collect;
        this.open = open;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The read order must mirror `toBytes` exactly; for example, swapping the `xp` and
        // `xpNeeded` reads would silently swap their values, since both are ints of the same size.
        entityId = buf.readInt();
        kind = buf.readInt();
        name = ByteBufUtils.readUTF8String(buf);
        level = buf.readInt();
        xp = buf.readInt();
        xpNeeded = buf.readInt();
        health = buf.readFloat();
        maxHealth = buf.readFloat();
        damage = buf.readFloat();
        sitting = buf.readBoolean();
        collect = buf.readBoolean();
        open = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeInt(kind);
        ByteBufUtils.writeUTF8String(buf, name);
        buf.writeInt(level);
        buf.writeInt(xp);
        buf.writeInt(xpNeeded);
        buf.writeFloat(health);
        buf.writeFloat(maxHealth);
        buf.writeFloat(damage);
        buf.writeBoolean(sitting);
        buf.writeBoolean(collect);
        buf.writeBoolean(open);
    }
}
