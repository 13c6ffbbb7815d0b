// Replacement for DataFixerUpper's MapCodec (no registry serves DataFixerUpper): one named field of a record's map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public abstract class MapCodec<A> {

    /** Puts the field's plain form into {@code into}; an absent optional value is left out. */
    public abstract void encode(A value, Map<String, Object> into);

    public abstract A decode(Map<String, ?> from);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** A field that must be there, unless it has a default. */
    static <A> MapCodec<A> field(String name, Codec<A> codec, Optional<A> defaultValue) {
        return new MapCodec<>() {
            @Override
            public void encode(A value, Map<String, Object> into) {
                into.put(name, codec.encode(value));
            }

            @Override
            public A decode(Map<String, ?> from) {
                return from.containsKey(name) ? codec.decode(from.get(name)) : defaultValue.orElseThrow();
            }
        };
    }

    static <A> MapCodec<Optional<A>> optionalField(String name, Codec<A> codec) {
        return new MapCodec<>() {
            @Override
            public void encode(Optional<A> value, Map<String, Object> into) {
                value.ifPresent(v -> into.put(name, codec.encode(v)));
            }

            @Override
            public Optional<A> decode(Map<String, ?> from) {
                return Optional.ofNullable(from.get(name)).map(codec::decode);
            }
        };
    }
}
