// Stand-in for Minecraft's UUIDUtil (no registry serves Minecraft): only the codec mini_pets uses.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.UUID;

public final class UUIDUtil {

    public static final Codec<UUID> CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString);
}
