package unnamed;

public interface CombinableFilter {
   /**
    * Chaining the empty filter returns this unchanged.
    */
   default CombinableFilter chain(CombinableFilter other) {
      if (other == EmptyFilter.INSTANCE) {
         return this;
      } else {
         return new CombinedFilter(this, other);
      }
   }

   boolean test(DbTask name);

   Object apply(SuspendFunction2 f, Object accumulator2);
}
