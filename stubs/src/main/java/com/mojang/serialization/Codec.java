// Replacement for DataFixerUpper's Codec (no registry serves DataFixerUpper): a value to and from its plain form.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

/**
 * The plain form is a String, an Integer, a Boolean, or a {@code Map<String, Object>} for a record:
 * the values a CompoundTag holds.
 */
public interface Codec<A> {

    Codec<String> STRING = plain(String.class);
    Codec<Integer> INT = plain(Integer.class);
    Codec<Boolean> BOOL = plain(Boolean.class);

    /** The plain form of {@code value}. */
    Object encode(A value);

    /** The value of a plain form; a wrong type throws IllegalArgumentException. */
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
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public Object encode(S value) {
                return self.encode(from.apply(value));
            }

            @Override
            public S decode(Object plain) {
                return to.apply(self.decode(plain));
            }
        };
    }

    private static <A> Codec<A> plain(Class<A> type) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return decode(value);
            }

            @Override
            public A decode(Object plain) {
                if (!type.isInstance(plain)) {
                    throw new IllegalArgumentException("expected " + type.getSimpleName() + ", got "
                            + (plain == null ? "nothing" : plain.getClass().getSimpleName() + " " + plain));
                }
                return type.cast(plain);
            }
        };
    }
}
