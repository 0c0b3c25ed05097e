/*
 * A single shared KSerializer for Float values. deserialize reads with decodeFloat, serialize
 * writes the value's floatValue, and getDescriptor returns one primitive descriptor named
 * kotlin.Float that is created once in the static block.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class FloatSerializer implements KSerializer {
      public static final FloatSerializer INSTANCE;
      public static final nx1 descriptor;

      static {
            INSTANCE = new FloatSerializer();
            descriptor = new nx1("kotlin.Float", PrimitiveKind.FLOAT.INSTANCE);
      }

      @Override
      public final Object deserialize(Decoder decoder) {
            return decoder.decodeFloat();
      }

      @Override
      public final SerialDescriptor getDescriptor() {
            return FloatSerializer.descriptor;
      }

      @Override
      public final void serialize(Encoder encoder, Object value) {
            // Any Number is accepted and narrowed: a Double 1.5 becomes 1.5f and an Integer 3
            // becomes 3.0f. A value that is not a Number throws ClassCastException.
            encoder.encodeFloat(((Number)value).floatValue());
      }
}
