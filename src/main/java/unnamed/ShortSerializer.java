/*
 * A single shared KSerializer for Short values. deserialize reads with decodeShort, serialize
 * writes the value's shortValue, and getDescriptor returns one primitive descriptor named
 * kotlin.Short that is created once in the static block.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ShortSerializer implements KSerializer {
      public static final ShortSerializer INSTANCE;
      public static final nx1 descriptor;

      static {
            INSTANCE = new ShortSerializer();
            descriptor = new nx1("kotlin.Short", PrimitiveKind.SHORT.INSTANCE);
      }

      @Override
      public final Object deserialize(Decoder decoder) {
            return decoder.decodeShort();
      }

      @Override
      public final SerialDescriptor getDescriptor() {
            return ShortSerializer.descriptor;
      }

      @Override
      public final void serialize(Encoder encoder, Object value) {
            // Any Number is narrowed to its low 16 bits: an Integer 70000 (0x11170) is written as
            // 4464 (0x1170). A value that is not a Number throws ClassCastException.
            encoder.encodeShort(((Number)value).shortValue());
      }
}
