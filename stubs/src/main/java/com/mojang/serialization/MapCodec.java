// Replacement for DataFixerUpper's MapCodec (no registry serves DataFixerUpper): one named field of a record's map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public abstract class MapCodec<A> {

    private final String name;

    private MapCodec(String name) {
        this.name = name;
    }

    /** Puts the field's plain form into {@code into}; an absent optional value is left out. */
    public abstract void encode(A value, Map<String, Object> into);

    /** Reads the field from {@code from}; errors name the field. */
    public abstract A decode(Map<String, ?> from);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** A field that must be there, unless it has a default. */
    static <A> MapCodec<A> field(String name, Codec<A> codec, Optional<A> defaultValue) {
        return new MapCodec<>(name) {
            @Override
            public void encode(A value, Map<String, Object> into) {
                into.put(name, encodeValue(codec, value));
            }

            @Override
            public A decode(Map<String, ?> from) {
                if (!from.containsKey(name)) {
                    return defaultValue.orElseThrow(() -> new IllegalArgumentException("missing field '" + name + "'"));
                }
                return decodeValue(codec, from.get(name));
            }
        };
    }

    static <A> MapCodec<Optional<A>> optionalField(String name, Codec<A> codec) {
        return new MapCodec<>(name) {
            @Override
            public void encode(Optional<A> value, Map<String, Object> into) {
                value.ifPresent(v -> into.put(name, encodeValue(codec, v)));
            }

            @Override
            public Optional<A> decode(Map<String, ?> from) {
                return from.containsKey(name) ? Optional.of(decodeValue(codec, from.get(name))) : Optional.empty();
            }
        };
    }

    <T> Object encodeValue(Codec<T> codec, T value) {
        try {
            return codec.encode(value);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("field '" + name + "': " + e.getMessage(), e);
        }
    }

    <T> T decodeValue(Codec<T> codec, Object plain) {
        try {
            return codec.decode(plain);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("field '" + name + "': " + e.getMessage(), e);
        }
    }
}
