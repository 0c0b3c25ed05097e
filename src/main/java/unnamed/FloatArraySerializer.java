/*
 * Serializes float arrays for kotlinx.serialization on top of PrimitiveArraySerializer. Decoding
 * turns an existing array into a growable FloatArrayBuilder and appends each decoded element.
 * Encoding writes each of the first size floats as an indexed element through the streaming
 * encoder.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class FloatArraySerializer extends PrimitiveArraySerializer {
   /**
    * A shared instance whose elements are handled by FloatSerializer.
    */
   public static final FloatArraySerializer Default = new FloatArraySerializer(FloatSerializer.INSTANCE);

   public FloatArraySerializer(KSerializer dataSerializer) {
      super(dataSerializer);
   }

   @Override
   public final Object empty() {
      return new float[0];
   }

   @Override
   public final int sizeOf(Object values) {
      return ((float[])values).length;
   }

   @Override
   public final Object toBuilder(Object values) {
      // The builder starts with the given array as its data and a count equal to its length, then
      // is asked for room for at least 10 elements.
      float[] array = (float[])values;
      FloatArrayBuilder builder = new FloatArrayBuilder();
      builder.data = array;
      builder.count = array.length;
      builder.ensureCapacity(10);
      return builder;
   }

   @Override
   public final void readElement(CompositeDecoder decoder, int index, Object builder) {
      FloatArrayBuilder floatBuilder = (FloatArrayBuilder)builder;
      float value = decoder.decodeFloatElement(super.descriptor, index);
      // Makes room for one more element before writing at index count and then incrementing it.
      PrimitiveArrayBuilder.ensureExtraCapacity(floatBuilder);
      floatBuilder.data[floatBuilder.count++] = value;
   }

   @Override
   public final void writeValues(CompositeEncoder encoder, Object values, int size) {
      float[] array = (float[])values;

      for(int index = 0; index < size; ++index) {
         float value = array[index];
         // Assumes the encoder is a StreamingCompositeEncoder; each float is preceded by its
         // element index.
         StreamingCompositeEncoder streamingEncoder = (StreamingCompositeEncoder)encoder;
         streamingEncoder.encodeElement(super.descriptor, index);
         streamingEncoder.encodeFloat(value);
      }

   }
}
