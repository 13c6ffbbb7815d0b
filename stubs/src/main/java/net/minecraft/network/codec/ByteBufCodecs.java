// Stand-in for Minecraft's ByteBufCodecs (no registry serves Minecraft): only the codecs mini_pets uses.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {

    StreamCodec<FriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
    StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);
    StreamCodec<FriendlyByteBuf, Float> FLOAT = StreamCodec.of(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat);
    StreamCodec<FriendlyByteBuf, Boolean> BOOL = StreamCodec.of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);

    /** The value's plain form (see {@link Codec#encode}) written as tagged data. */
    static <T> StreamCodec<FriendlyByteBuf, T> fromCodec(Codec<T> codec) {
        return StreamCodec.of((buf, value) -> writePlain(buf, codec.encode(value)), buf -> codec.decode(readPlain(buf)));
    }

    private static void writePlain(FriendlyByteBuf buf, Object plain) {
        if (plain instanceof String s) {
            buf.writeVarInt(0).writeUtf(s);
        } else if (plain instanceof Integer i) {
            buf.writeVarInt(1).writeVarInt(i);
        } else if (plain instanceof Boolean b) {
            buf.writeVarInt(2).writeBoolean(b);
        } else if (plain instanceof Map<?, ?> map) {
            buf.writeVarInt(3).writeVarInt(map.size());
            map.forEach((key, value) -> {
                buf.writeUtf((String) key);
                writePlain(buf, value);
            });
        } else {
            throw new IllegalArgumentException("not a plain value: " + plain);
        }
    }

    private static Object readPlain(FriendlyByteBuf buf) {
        int tag = buf.readVarInt();
        switch (tag) {
            case 0:
                return buf.readUtf();
            case 1:
                return buf.readVarInt();
            case 2:
                return buf.readBoolean();
            case 3:
                Map<String, Object> map = new LinkedHashMap<>();
                for (int n = buf.readVarInt(); n > 0; n--) {
                    String key = buf.readUtf();
                    map.put(key, readPlain(buf));
                }
                return map;
            default:
                throw new IllegalArgumentException("unknown plain tag " + tag);
        }
    }
}
