// Access for MergedLibraryCaseFacades.kt to Compose UI text members that are internal (Kotlin outside
// the library cannot name them; the compiled code calls them directly). Not app code.
package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.AnnotatedStringKt;

import java.util.List;

final class TextInternals {
    private TextInternals() {
    }

    /** AnnotatedString.annotations. */
    static List<AnnotatedString.Range<? extends AnnotatedString.Annotation>> annotations(AnnotatedString text) {
        return text.getAnnotations$ui_text_release();
    }

    /** AnnotatedString's intersect(lStart, lEnd, rStart, rEnd). */
    static boolean intersect(int lStart, int lEnd, int rStart, int rEnd) {
        return AnnotatedStringKt.intersect(lStart, lEnd, rStart, rEnd);
    }
}
