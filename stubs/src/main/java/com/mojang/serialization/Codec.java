// Replacement for DataFixerUpper's Codec (no registry serves DataFixerUpper): a value to and from its plain form.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

/** The plain form is a String, an Integer, a Boolean, or a {@code Map<String, Object>} for a record. */
public interface Codec<A> {

    Codec<String> STRING = of(value -> value, String.class::cast);
    Codec<Integer> INT = of(value -> value, Integer.class::cast);
    Codec<Boolean> BOOL = of(value -> value, Boolean.class::cast);

    Object encode(A value);

    A decode(Object plain);

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this, Optional.empty());
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.optionalField(name, this);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.field(name, this, Optional.of(defaultValue));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), plain -> to.apply(decode(plain)));
    }

    private static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object plain) {
                return decoder.apply(plain);
            }
        };
    }
}
