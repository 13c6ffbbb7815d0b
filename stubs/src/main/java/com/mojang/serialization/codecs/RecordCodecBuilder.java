// Replacement for DataFixerUpper's RecordCodecBuilder (no registry serves DataFixerUpper): a record codec from six fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

/** Reads an F out of a record's map, and writes the part of an O it stands for into one. */
public final class RecordCodecBuilder<O, F> {

    private final BiConsumer<O, Map<String, Object>> encoder;
    private final Function<Map<String, ?>, F> decoder;

    private RecordCodecBuilder(BiConsumer<O, Map<String, Object>> encoder, Function<Map<String, ?>, F> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>((record, map) -> codec.encode(getter.apply(record), map), codec::decode);
    }

    /** The codec of O: encodes to a LinkedHashMap in field order. */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return new Codec<>() {
            @Override
            public Object encode(O value) {
                Map<String, Object> map = new LinkedHashMap<>();
                record.encoder.accept(value, map);
                return map;
            }

            @Override
            @SuppressWarnings("unchecked")
            public O decode(Object plain) {
                return record.decoder.apply((Map<String, ?>) plain);
            }
        };
    }

    public static final class Instance<O> {

        public <F1, F2, F3, F4, F5, F6> Group6<O, F1, F2, F3, F4, F5, F6> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6) {
            return new Group6<>(List.of(f1, f2, f3, f4, f5, f6));
        }
    }

    public static final class Group6<O, F1, F2, F3, F4, F5, F6> {

        private final List<RecordCodecBuilder<O, ?>> fields;

        private Group6(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        /** The record: its fields written in order, read back through {@code constructor}. */
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function6<F1, F2, F3, F4, F5, F6, O> constructor) {
            return new RecordCodecBuilder<>((record, map) -> fields.forEach(f -> f.encoder.accept(record, map)), map -> {
                Object[] v = fields.stream().map(f -> f.decoder.apply(map)).toArray();
                return constructor.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4], (F6) v[5]);
            });
        }
    }

    public interface Function6<T1, T2, T3, T4, T5, T6, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6);
    }
}
