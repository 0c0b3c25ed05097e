/*
 * Animates a packed color in Compose. It remembers a converter built for the color's color space,
 * then hands the color, converter and spec to Tween.animate under the label ColorAnimation. The
 * static block calls Flows2.spring once when the class loads and drops the result.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;

public abstract class ColorAnimationKt {

    static {
        Flows2.spring(0.0f, 0.0f, null, 7);
    }

    public static final MutableAnimationState colorAnimation(final long color, final AnimationSpec spec, final Composer composer) {
        final boolean b = composer.changed(ColorValue.colorSpaceOf(color));
        Object rememberedValue = composer.rememberedValue();
        // The converter is rebuilt only when the color space changed since the last composition or
        // nothing is remembered yet; two colors in one space share it.
        if (b || rememberedValue == ComposerKt.Empty) {
            final ColorSpaceInfo colorSpace = ColorValue.colorSpaceOf(color);
            final Clamp v = Clamp.instance;
            final Wrapper wrapper = new Wrapper(8, colorSpace);
            final ComposedState newComputedState = new ComposedState(v, wrapper);
            composer.updateRememberedValue(newComputedState);
            rememberedValue = newComputedState;
        }
        final ComposedState converter = (ComposedState) rememberedValue;
        return Tween.animate(new ColorValue(color), converter, spec, null, "ColorAnimation", composer, 0, 8);
    }
}
