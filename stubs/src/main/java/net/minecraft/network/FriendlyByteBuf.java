// Stand-in for Minecraft's FriendlyByteBuf (no registry serves Minecraft): a growable byte buffer with a reader index.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FriendlyByteBuf {

    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf() {
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    /** Seven bits a byte, low bits first, the high bit set on all but the last byte. */
    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            put((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        put((byte) value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = take();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt longer than 5 bytes");
    }

    /** UTF-8 bytes after their count as a VarInt. */
    public FriendlyByteBuf writeUtf(String value) {
        return writeByteArray(value.getBytes(StandardCharsets.UTF_8));
    }

    public String readUtf() {
        return new String(readByteArray(), StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeFloat(float value) {
        int bits = Float.floatToIntBits(value);
        for (int shift = 24; shift >= 0; shift -= 8) {
            put((byte) (bits >>> shift));
        }
        return this;
    }

    public float readFloat() {
        int bits = 0;
        for (int i = 0; i < 4; i++) {
            bits = bits << 8 | (take() & 0xFF);
        }
        return Float.intBitsToFloat(bits);
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        put((byte) (value ? 1 : 0));
        return this;
    }

    public boolean readBoolean() {
        return take() != 0;
    }

    /** The bytes after their count as a VarInt. */
    public FriendlyByteBuf writeByteArray(byte[] bytes) {
        writeVarInt(bytes.length);
        for (byte b : bytes) {
            put(b);
        }
        return this;
    }

    public byte[] readByteArray() {
        int length = readVarInt();
        if (length < 0 || length > readableBytes()) {
            throw new IndexOutOfBoundsException("byte array of " + length + " bytes, only " + readableBytes() + " readable");
        }
        byte[] bytes = Arrays.copyOfRange(data, readerIndex, readerIndex + length);
        readerIndex += length;
        return bytes;
    }

    private void put(byte b) {
        if (writerIndex == data.length) {
            data = Arrays.copyOf(data, data.length * 2);
        }
        data[writerIndex++] = b;
    }

    private byte take() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("no readable bytes left");
        }
        return data[readerIndex++];
    }
}
