// Stand-in for Minecraft's FriendlyByteBuf (no registry serves Minecraft): a growable byte buffer with a reader index.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FriendlyByteBuf {

    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    /** Seven bits a byte, low bits first, the high bit set on all but the last byte. */
    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            put(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return put(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = data[readerIndex++];
            value |= (b & 0x7F) << shift;
            if (b >= 0) {
                return value;
            }
        }
    }

    /** UTF-8 bytes after their count as a VarInt. */
    public FriendlyByteBuf writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        for (byte b : bytes) {
            put(b);
        }
        return this;
    }

    public String readUtf() {
        int length = readVarInt();
        readerIndex += length;
        return new String(data, readerIndex - length, length, StandardCharsets.UTF_8);
    }

    /** The float's bits as a VarInt. */
    public FriendlyByteBuf writeFloat(float value) {
        return writeVarInt(Float.floatToIntBits(value));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readVarInt());
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return put(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return data[readerIndex++] != 0;
    }

    private FriendlyByteBuf put(int b) {
        if (writerIndex == data.length) {
            data = Arrays.copyOf(data, writerIndex * 2);
        }
        data[writerIndex++] = (byte) b;
        return this;
    }
}
