/*
 * Joinable filter elements: chain returns the receiver unchanged when joined with
 * EmptyFilter.INSTANCE, and otherwise wraps both in a CombinedFilter.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface CombinableFilter {
   default CombinableFilter chain(CombinableFilter other) {
      if (other == EmptyFilter.INSTANCE) {
         return this;
      } else {
         return new CombinedFilter(this, other);
      }
   }

   boolean test(Function1 name);

   Object apply(Function2 f, Object accumulator2);
}
