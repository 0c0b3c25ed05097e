/*
 * A growable short array. ensureCapacity grows the storage to whichever is larger, the request or
 * double the current length, and build returns a copy trimmed to count.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuilder extends PrimitiveArrayBuilder {
   public short[] data;
   public int count;

   @Override
   public final Object build() {
      return Arrays.copyOf(this.data, this.count);
   }

   @Override
   public final void ensureCapacity(int requiredCapacity) {
      short[] current = this.data;
      if (current.length < requiredCapacity) {
         // With length 8, a request for 10 grows the array to 16, while a request for 40 grows it
         // to 40. Requests within the current length copy nothing.
         int doubled = current.length * 2;
         if (requiredCapacity < doubled) {
            requiredCapacity = doubled;
         }

         this.data = Arrays.copyOf(current, requiredCapacity);
      }

   }

   @Override
   public final int getCount() {
      return count;
   }
}
