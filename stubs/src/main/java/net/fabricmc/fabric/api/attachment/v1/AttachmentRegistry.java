// Stand-in for Fabric API's AttachmentRegistry (no registry serves Fabric API): creates attachment types, found again by id on load.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {

    private static final Map<Identifier, AttachmentType<?>> TYPES = new HashMap<>();

    public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> initializer) {
        Builder<A> builder = new Builder<>();
        initializer.accept(builder);
        AttachmentType<A> type = new AttachmentType<>(id, builder.codec);
        TYPES.put(id, type);
        return type;
    }

    /** Host side: the type created under this id, or null. */
    public static AttachmentType<?> get(Identifier id) {
        return TYPES.get(id);
    }

    public static final class Builder<A> {

        private Codec<A> codec;

        public Builder<A> persistent(Codec<A> codec) {
            this.codec = codec;
            return this;
        }

        /** The stand-in's client sees the server's entities, so there is nothing to sync. */
        public Builder<A> syncWith(StreamCodec<? super RegistryFriendlyByteBuf, A> codec, AttachmentSyncPredicate predicate) {
            return this;
        }
    }
}
