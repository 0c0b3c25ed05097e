/*
 * A text span that, on each draw-state update, applies its alpha to the paint and installs a
 * shader read from a derived state. The derived state is built by ShaderFactoryLambda over this
 * span, and a mutable size state is kept alongside it.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ShaderBrush;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class ShaderTextSpan extends CharacterStyle implements UpdateAppearance {
   public final ShaderBrush brush;
   public final float alpha;
   public final MutableState timeState$delegate;
   public final DerivedState shader$delegate;

   public ShaderTextSpan(ShaderBrush brush, float alpha) {
      this.brush = brush;
      this.alpha = alpha;
      // both 32-bit halves are NaN floats, i.e. no size known yet
      this.timeState$delegate = StringCodec.stateOf(new SizeValue(9205357640488583168L));
      this.shader$delegate = StateFactory.derived(new ShaderFactoryLambda(3, this));
   }

   @Override
   public final void updateDrawState(TextPaint tp) {
      // Alpha is applied first, then the shader is read from the derived state at draw time, so a
      // recomputed shader is picked up on the next update.
      PaintUtils.applyAlpha(tp, this.alpha);
      tp.setShader((Shader)this.shader$delegate.getValue());
   }
}
