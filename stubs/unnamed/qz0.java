// Library facade, not app code: kotlinx.serialization's KSerializer under its minified name, as the
// first commit's serializers (FloatSerializer) implement it: over the minified Decoder (g10),
// Encoder (ia0) and SerialDescriptor (hc2). The real KSerializer members hand on to those. Java,
// because the real members are default methods Java implementers don't write.
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public interface qz0 extends KSerializer<Object> {
    Object deserialize(g10 decoder);

    void serialize(ia0 encoder, Object value);

    @Override
    hc2 getDescriptor();

    @Override
    default Object deserialize(Decoder decoder) {
        return deserialize(new g10(decoder));
    }

    @Override
    default void serialize(Encoder encoder, Object value) {
        serialize(new ia0(encoder), value);
    }
}
