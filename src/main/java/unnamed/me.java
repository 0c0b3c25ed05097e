package unnamed;

/**
 * Only the reported name differs from the base class.
 */
public final class me extends i61 {
      public me(hc2 elementDescriptor) {
            super(elementDescriptor);
      }

      @Override
      public final String b() {
            // Fixed name, whatever element descriptor is passed in.
            return "kotlin.collections.ArrayList";
      }
}
