/*
 * Edit command that sets the composing region of an EditState to the span between start and end.
 * Both ends are clamped to the buffer and swapped if reversed. Commands with equal start and end
 * compare equal.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class SetComposingRegionCommand implements EditCommand {
    public final int start;
    public final int end;

    public SetComposingRegionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void applyTo(EditState d) {
        boolean z = d.composingStart != -1;
        TextBuffer buffer = d.buffer;
        // Any existing region is cleared first, so a request that collapses to an empty range
        // leaves no composing region.
        if (z) {
            d.composingStart = -1;
            d.composingEnd = -1;
        }
        // Both ends are clamped to 0 through the buffer length: with length 5, start 8 becomes 5
        // and end -2 becomes 0.
        int clampedStart = RangesKt.coerceIn(this.start, 0, buffer.length());
        int clampedEnd = RangesKt.coerceIn(this.end, 0, buffer.length());
        if (clampedStart != clampedEnd) {
            if (clampedStart < clampedEnd) {
                d.setComposingRange(clampedStart, clampedEnd);
            } else {
                // Reversed ends are swapped, so (4, 1) sets the range from 1 to 4.
                d.setComposingRange(clampedEnd, clampedStart);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        }
        SetComposingRegionCommand other = (SetComposingRegionCommand) obj;
        return this.start == other.start && this.end == other.end;
    }

    @Override
    public final int hashCode() {
        // Start 2 and end 5 hash to 2 * 31 + 5 = 67.
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        return NullChecks.finish(new StringBuilder("SetComposingRegionCommand(start=").append(this.start).append(", end="), this.end, ')');
    }
}
