/*
 * Keeps a Function2 in a MutableState and invokes it with the composer from a(), so storing a new
 * function in that state changes what a() runs. shouldCreateComposition is a plain public field
 * returned by the attach-to-window getter.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class ComposeHostView extends w {
      /**
       * a() reads this state's value and casts it to Function2, so anything stored here must be a
       * Function2.
       */
      public final MutableState content;
      public boolean shouldCreateComposition;

      public ComposeHostView(Context context) {
            super(context);
            this.content = rt0.s(ws.a);
      }

      // Composes the held content, or skips when nothing changed, then registers itself for recomposition.
      @Override
      public final void a(int changed, ol0 composer) {
            composer.X(576708319);
            int dirty = (composer.h(this) ? 4 : 2) | changed;
            if(composer.O(dirty & 1, (dirty & 3) != 2)) {
                  ((Function2)this.content.getValue()).invoke(composer, 0);
            }
            else {
                  composer.R();
            }
            q12 scope = composer.r();
            if(scope != null) {
                  scope.d = new n8(changed, 12, this);
            }
      }

      @Override
      public final boolean getShouldCreateCompositionOnAttachedToWindow() {
            // Java starts the field false; it only returns true after a caller has set the field.
            return this.shouldCreateComposition;
      }
}
