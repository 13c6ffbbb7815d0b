// Stand-in for Minecraft's ByteBufCodecs (no registry serves Minecraft): only the codecs mini_pets uses.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {

    StreamCodec<FriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
    StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);
    /**
     * A VarInt of the float's bits here; Minecraft's FLOAT writes four fixed bytes.
     */
    StreamCodec<FriendlyByteBuf, Float> FLOAT = StreamCodec.of(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat);
    StreamCodec<FriendlyByteBuf, Boolean> BOOL = StreamCodec.of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);

    /** The value's plain form (see {@link Codec}), each value after a tag: 0 String, 1 Integer, 2 Boolean, 3 Map. */
    static <T> StreamCodec<FriendlyByteBuf, T> fromCodec(Codec<T> codec) {
        // Minecraft's fromCodec sends an NBT tag; this stub writes its own tagged plain form.
        return StreamCodec.of((buf, value) -> writePlain(buf, codec.encode(value)), buf -> codec.decode(readPlain(buf)));
    }

    private static void writePlain(FriendlyByteBuf buf, Object plain) {
        if (plain instanceof Map<?, ?> map) {
            buf.writeVarInt(3).writeVarInt(map.size());
            map.forEach((key, value) -> writePlain(buf.writeUtf((String) key), value));
        } else if (plain instanceof Integer i) {
            buf.writeVarInt(1).writeVarInt(i);
        } else if (plain instanceof Boolean b) {
            buf.writeVarInt(2).writeBoolean(b);
        } else {
            buf.writeVarInt(0).writeUtf((String) plain);
        }
    }

    private static Object readPlain(FriendlyByteBuf buf) {
        return switch (buf.readVarInt()) {
            case 0 -> buf.readUtf();
            case 1 -> buf.readVarInt();
            case 2 -> buf.readBoolean();
            default -> {
                Map<String, Object> map = new LinkedHashMap<>();
                for (int n = buf.readVarInt(); n > 0; n--) {
                    map.put(buf.readUtf(), readPlain(buf));
                }
                yield map;
            }
        };
    }
}
