package unnamed;

public final class ShortSerializer implements qz0 {
      public static final ShortSerializer INSTANCE;
      public static final nx1 descriptor;

      static {
            INSTANCE = new ShortSerializer();
            descriptor = new nx1("kotlin.Short", lx1.k);
      }

      @Override
      public final Object deserialize(g10 decoder) {
            return decoder.z();
      }

      @Override
      public final hc2 getDescriptor() {
            return ShortSerializer.descriptor;
      }

      @Override
      public final void serialize(ia0 encoder, Object value) {
            // Any Number is accepted and narrowed, so 70000 becomes 4464 (70000 - 65536). A
            // non-Number value throws ClassCastException.
            short number = ((Number)value).shortValue();
            encoder.h(number);
      }
}
