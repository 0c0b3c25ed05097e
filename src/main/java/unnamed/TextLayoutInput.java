/*
 * Captured arguments for re-running a text layout composable. invoke takes the Composer as its
 * first argument and ignores the second. It calls TextLayoutComposable.content again with the same
 * stored values, after setting the lowest bit of the saved flags and passing them through
 * updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextLayoutInput implements Function2 {
   public final float width;
   public final Function1 textStyle;
   public final CombinableFilter modifier;
   public final boolean softWrap;
   public final FontFamilySpec fontFamily;
   public final int maxLines;
   public final OverflowMode overflow;
   public final DensityProvider density;
   public final int flags;

   public TextLayoutInput(float width, Function1 textStyle, CombinableFilter modifier, boolean softWrap, FontFamilySpec fontFamily, int maxLines, OverflowMode overflow, DensityProvider density, int flags) {
      this.width = width;
      this.textStyle = textStyle;
      this.modifier = modifier;
      this.softWrap = softWrap;
      this.fontFamily = fontFamily;
      this.maxLines = maxLines;
      this.overflow = overflow;
      this.density = density;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      int changed = ResultUtils.updateChangedFlags(this.flags | 1);
      TextLayoutComposable.content(this.width, this.textStyle, this.modifier, this.softWrap, this.fontFamily, this.maxLines, this.overflow, this.density, composer, changed);
      return Unit.INSTANCE;
   }
}
