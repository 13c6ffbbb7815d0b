/*
 * Network payload carrying one pet's displayed state: entity id, kind, name, level and XP
 * progress, health, damage and three flags. The hand-written codec writes all twelve fields in a
 * fixed order and decodes them in the same order straight into the constructor, so both lambdas
 * must change together.
 */
package de.melvario.minipets.network;

import de.melvario.minipets.MiniPets;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** One pet's state. */
public record PetInfoPayload(int entityId,
                             int kind,
                             String name,
                             int level,
                             int xp,
                             int xpNeeded,
                             float health,
                             float maxHealth,
                             float damage,
                             boolean sitting,
                             boolean collect,
                             boolean open) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<PetInfoPayload> TYPE = new CustomPacketPayload.Type<>(MiniPets.id("pet_info"));

    /**
     * Java evaluates constructor arguments left to right, so each decode call below reads the
     * field written by the matching encode line here; reordering either side shifts every later
     * field.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PetInfoPayload> CODEC = StreamCodec.of(
            (buf, p) -> {
                ByteBufCodecs.VAR_INT.encode(buf, p.entityId);
                // kind travels as a plain int and nothing here checks its range.
                ByteBufCodecs.VAR_INT.encode(buf, p.kind);
                ByteBufCodecs.STRING_UTF8.encode(buf, p.name);
                // VarInts stay short for small non-negative values such as level and xp; negative
                // numbers still round-trip but take five bytes.
                ByteBufCodecs.VAR_INT.encode(buf, p.level);
                ByteBufCodecs.VAR_INT.encode(buf, p.xp);
                ByteBufCodecs.VAR_INT.encode(buf, p.xpNeeded);
                // Floats go over as four raw bytes each, so fractional health and damage arrive
                // unchanged.
                ByteBufCodecs.FLOAT.encode(buf, p.health);
                ByteBufCodecs.FLOAT.encode(buf, p.maxHealth);
                ByteBufCodecs.FLOAT.encode(buf, p.damage);
                ByteBufCodecs.BOOL.encode(buf, p.sitting);
                ByteBufCodecs.BOOL.encode(buf, p.collect);
                ByteBufCodecs.BOOL.encode(buf, p.open);
            },
            buf -> new PetInfoPayload(
                    ByteBufCodecs.VAR_INT.decode(buf),
                    ByteBufCodecs.VAR_INT.decode(buf),
                    ByteBufCodecs.STRING_UTF8.decode(buf),
                    ByteBufCodecs.VAR_INT.decode(buf),
                    ByteBufCodecs.VAR_INT.decode(buf),
                    ByteBufCodecs.VAR_INT.decode(buf),
                    ByteBufCodecs.FLOAT.decode(buf),
                    ByteBufCodecs.FLOAT.decode(buf),
                    ByteBufCodecs.FLOAT.decode(buf),
                    ByteBufCodecs.BOOL.decode(buf),
                    ByteBufCodecs.BOOL.decode(buf),
                    ByteBufCodecs.BOOL.decode(buf)));

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
