// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import com.mojang.datafixers.util.Function8;
import java.util.function.Function;

/** Encodes a value into a buffer and decodes it back (PacketCodec). */
public interface class_9139<B, V> {
    /**
     * This stub's codec declares only decode and encode, while Minecraft's PacketCodec takes them
     * from its decoder and encoder interfaces and adds default methods such as xmap, none of which
     * exist here.
     */
    V decode(B buf);

    void encode(B buf, V value);

    @FunctionalInterface
    interface ValueFirstEncoder<B, V> {
        void encode(V value, B buf);
    }

    @FunctionalInterface
    interface Decoder<B, V> {
        V decode(B buf);
    }

    static <B, V> class_9139<B, V> method_56438(ValueFirstEncoder<B, V> encoder, Decoder<B, V> decoder) {
        return new class_9139<>() {
            @Override
            public V decode(B buf) {
                return decoder.decode(buf);
            }

            @Override
            public void encode(B buf, V value) {
                encoder.encode(value, buf);
            }
        };
    }

    static <B, C, T1> class_9139<B, C> method_56434(
            class_9139<? super B, T1> codec1, Function<C, T1> from1,
            Function<T1, C> to) {
        return new class_9139<>() {
            @Override
            public C decode(B buf) {
                return to.apply(codec1.decode(buf));
            }

            @Override
            public void encode(B buf, C value) {
                codec1.encode(buf, from1.apply(value));
            }
        };
    }

    static <B, C, T1, T2, T3, T4, T5, T6, T7, T8> class_9139<B, C> method_65036(
            class_9139<? super B, T1> codec1, Function<C, T1> from1,
            class_9139<? super B, T2> codec2, Function<C, T2> from2,
            class_9139<? super B, T3> codec3, Function<C, T3> from3,
            class_9139<? super B, T4> codec4, Function<C, T4> from4,
            class_9139<? super B, T5> codec5, Function<C, T5> from5,
            class_9139<? super B, T6> codec6, Function<C, T6> from6,
            class_9139<? super B, T7> codec7, Function<C, T7> from7,
            class_9139<? super B, T8> codec8, Function<C, T8> from8,
            Function8<T1, T2, T3, T4, T5, T6, T7, T8, C> to) {
        return new class_9139<>() {
            @Override
            public C decode(B buf) {
                T1 v1 = codec1.decode(buf);
                T2 v2 = codec2.decode(buf);
                T3 v3 = codec3.decode(buf);
                T4 v4 = codec4.decode(buf);
                T5 v5 = codec5.decode(buf);
                T6 v6 = codec6.decode(buf);
                T7 v7 = codec7.decode(buf);
                T8 v8 = codec8.decode(buf);
                return to.apply(v1, v2, v3, v4, v5, v6, v7, v8);
            }

            @Override
            public void encode(B buf, C value) {
                codec1.encode(buf, from1.apply(value));
                codec2.encode(buf, from2.apply(value));
                codec3.encode(buf, from3.apply(value));
                codec4.encode(buf, from4.apply(value));
                codec5.encode(buf, from5.apply(value));
                codec6.encode(buf, from6.apply(value));
                codec7.encode(buf, from7.apply(value));
                codec8.encode(buf, from8.apply(value));
            }
        };
    }
}
