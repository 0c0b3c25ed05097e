/*
 * Answers M and O for an offset by passing the paint, the text, its full length and the offset to
 * t4.s and t4.a respectively.
 */
package unnamed;

import android.text.TextPaint;

public final class TextBoundaryFinder extends n73 {
    public final CharSequence text;
    public final TextPaint paint;

    public TextBoundaryFinder(CharSequence text, TextPaint paint) {
        this.text = text;
        this.paint = paint;
    }

    @Override
    public final int M(int offset) {
        return t4.s(paint, text, text.length(), offset);
    }

    @Override
    public final int O(int offset) {
        return t4.a(paint, text, text.length(), offset);
    }
}
