/*
 * Builds the app's Compose theme. CalteBexTheme opens a light Material theme, derives AppColors,
 * Palette and AppTypography from the active scheme and typography, and provides them through three
 * static composition locals. Outside that provider, each local falls back to the same values built
 * from a default light scheme and default Typography. Colours are kept as the Color's packed
 * value, converted to Long.
 */
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/** The app's colours, as packed Colors (the screens read them as Longs). */
class AppColors(
    @JvmField val primary: Long,
    @JvmField val secondaryText: Long,
    @JvmField val error: Long,
    @JvmField val savedColor: Long,
    @JvmField val placeholderColor: Long,
    @JvmField val tint: Long,
) {
    companion object {
        /**
         * secondaryText and placeholderColor both read onSurfaceVariant, and tint repeats primary,
         * so they always change together with the scheme.
         */
        fun of(scheme: ColorScheme) = AppColors(
            primary = scheme.primary.value.toLong(),
            secondaryText = scheme.onSurfaceVariant.value.toLong(),
            error = scheme.error.value.toLong(),
            savedColor = scheme.tertiary.value.toLong(),
            placeholderColor = scheme.onSurfaceVariant.value.toLong(),
            tint = scheme.primary.value.toLong(),
        )
    }
}

/** The app's text styles. */
class AppTypography(
    @JvmField val title: TextStyle,
    @JvmField val sectionTitle: TextStyle,
    @JvmField val contextLabel: TextStyle,
    @JvmField val caption: TextStyle,
) {
    companion object {
        /**
         * Each role maps onto one Material type-scale slot (title to titleLarge, for example), so
         * restyling a role means restyling that slot.
         */
        fun of(typography: Typography) = AppTypography(
            title = typography.titleLarge,
            sectionTitle = typography.titleMedium,
            contextLabel = typography.labelLarge,
            caption = typography.bodySmall,
        )
    }
}

object ColorLocals {
    /**
     * The default is computed only when a composable reads the local with no provider above it.
     */
    @JvmField val localColors = staticCompositionLocalOf { AppColors.of(lightColorScheme()) }
}

/** The colours of the tab bodies, as packed Colors. */
class Palette(@JvmField val mutedColor: Long, @JvmField val cardColor: Long, @JvmField val accentColor: Long) {
    companion object {
        fun of(scheme: ColorScheme) =
            Palette(scheme.onSurfaceVariant.value.toLong(), scheme.surfaceVariant.value.toLong(), scheme.primary.value.toLong())
    }
}

object ThemeLocals {
    @JvmField val localColors = staticCompositionLocalOf { Palette.of(lightColorScheme()) }
}

object TypographyLocals {
    @JvmField val localTypography = staticCompositionLocalOf { AppTypography.of(Typography()) }
}

/** Material theme of the app, with its colour and typography locals taken from it. */
@Composable
fun CalteBexTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = lightColorScheme()) {
        // This runs inside MaterialTheme so the provided values follow the scheme it sets. Because
        // these are static locals, a changed value recomposes everything under the provider, not
        // only the readers.
        CompositionLocalProvider(
            ColorLocals.localColors provides AppColors.of(MaterialTheme.colorScheme),
            TypographyLocals.localTypography provides AppTypography.of(MaterialTheme.typography),
            ThemeLocals.localColors provides Palette.of(MaterialTheme.colorScheme),
            content = content,
        )
    }
}
