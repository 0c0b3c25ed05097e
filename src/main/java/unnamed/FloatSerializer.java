package unnamed;

public final class FloatSerializer implements qz0 {
      public static final FloatSerializer INSTANCE;
      public static final nx1 descriptor;

      static {
            INSTANCE = new FloatSerializer();
            descriptor = new nx1("kotlin.Float", lx1.h);
      }

      @Override
      public final Object deserialize(g10 decoder) {
            return decoder.B();
      }

      @Override
      public final hc2 getDescriptor() {
            return FloatSerializer.descriptor;
      }

      @Override
      public final void serialize(ia0 encoder, Object value) {
            // Any Number is accepted and narrowed, so a double like 1e40 becomes Infinity. A
            // non-Number value throws ClassCastException.
            float number = ((Number)value).floatValue();
            encoder.m(number);
      }
}
