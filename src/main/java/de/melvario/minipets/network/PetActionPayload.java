/*
 * Network payload naming one entity by id, an action code and a text string. The integer constants
 * below are the action codes. CODEC reads and writes the three fields in declaration order.
 */
package de.melvario.minipets.network;

import de.melvario.minipets.MiniPets;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Pet control action on an entity, with optional text. */
public record PetActionPayload(int entityId, int action, String text) implements CustomPacketPayload {

    /**
     * These are the codes carried in the action field, and the codec does not range-check them, so
     * a receiver must handle values outside this list.
     */
    public static final int TOGGLE_SIT = 0;
    public static final int TOGGLE_COLLECT = 1;
    public static final int RENAME = 2;
    public static final int REFRESH = 3;
    public static final int OPEN_NEAREST = 4;

    public static final Type<PetActionPayload> TYPE = new Type<>(MiniPets.id("pet_action"));

    /**
     * Wire order is entityId and action as VarInts, then text as a UTF-8 string; decoding passes
     * them to the constructor in that same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PetActionPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, PetActionPayload::entityId,
            ByteBufCodecs.VAR_INT, PetActionPayload::action,
            ByteBufCodecs.STRING_UTF8, PetActionPayload::text,
            PetActionPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
