/*
 * Serializes a zy2 value as its byte field f, through the inline encoder and decoder for a
 * descriptor named kotlin.UByte. deserialize wraps the decoded byte back into a zy2.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UByteSerializer implements KSerializer {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final ws0 descriptor = ys0.a(nl.a, "kotlin.UByte");

    @Override
    public final Object deserialize(Decoder decoder) {
        return new zy2(decoder.decodeInline(descriptor).decodeByte());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Any argument that is not a zy2 fails this cast with ClassCastException.
        byte value = ((zy2) obj).f;
        encoder.encodeInline(descriptor).encodeByte(value);
    }
}
