package unnamed;

/**
 * Uses the serial name kotlin.UByte. serialize writes zy2.f, and deserialize wraps the decoded
 * byte in a new zy2.
 */
public final class UByteSerializer implements qz0 {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final ws0 descriptor = ys0.a(nl.a, "kotlin.UByte");

    @Override
    public final Object deserialize(g10 decoder) {
        return new zy2(decoder.w(descriptor).u());
    }

    @Override
    public final hc2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ia0 encoder, Object obj) {
        byte value = ((zy2) obj).f;
        encoder.k(descriptor).i(value);
    }
}
