// Facades that keep the non-network cases of the merged SessionRepository compiling (not app code):
// - BidiRun / lineForOffset: Compose UI text's internal LayoutHelper.BidiRun and
//   LayoutCompat.getLineForOffset, which the Layout case (androidx.compose.ui.text.android.LayoutHelper) uses.
package unnamed

import android.text.Layout

class BidiRun(val start: Int, val end: Int, val isRtl: Boolean)

/** The line of [offset]; an upstream offset at a line start belongs to the line before. */
fun lineForOffset(layout: Layout, offset: Int, upstream: Boolean): Int {
    if (offset <= 0) return 0
    if (offset >= layout.text.length) return layout.lineCount - 1
    val line = layout.getLineForOffset(offset)
    return if (upstream && line > 0 && layout.getLineStart(line) == offset) line - 1 else line
}
