/*
 * Passes the element descriptor to its superclass and overrides b() to return the name
 * kotlin.collections.ArrayList.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayListClassDesc extends i61 {
      public ArrayListClassDesc(SerialDescriptor elementDescriptor) {
            super(elementDescriptor);
      }

      @Override
      public final String b() {
            return "kotlin.collections.ArrayList";
      }
}
