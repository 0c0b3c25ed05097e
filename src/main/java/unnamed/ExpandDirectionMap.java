/*
 * Maps each VerticalDirection ordinal to a switch case number, 1 for TOP_DOWN and 2 for BOTTOM_UP.
 * Other entries stay 0, and a missing constant is skipped.
 */
package unnamed;

public abstract class ExpandDirectionMap {
   public static final int[] $SwitchMap$unnamed$VerticalDirection;

   static {
      int[] mapping = new int[VerticalDirection.values().length];
      try {
         mapping[VerticalDirection.TOP_DOWN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[VerticalDirection.BOTTOM_UP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$VerticalDirection = mapping;
   }
}
