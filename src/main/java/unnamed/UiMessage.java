/*
 * Immutable message with a required title and an optional detail and trace id, compared, hashed
 * and printed over all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UiMessage {
    public final String title;
    public final String detail;
    public final String traceId;

    public UiMessage(String title, String detail, String traceId) {
        this.title = title;
        this.detail = detail;
        this.traceId = traceId;
    }

    // A title alone, as the Kotlin callers build it (detail and traceId default to null).
    public UiMessage(String title) {
        this(title, null, null);
    }

    public UiMessage(String title, String detail, int mask) {
        // Bit 2 of mask sets detail to null, and this constructor always leaves traceId null, so
        // mask 2 gives a title-only message whatever detail is passed.
        this(title, (mask & 2) != 0 ? null : detail, null);
    }

    public final boolean equals(Object other) {
        return this == other || ((other instanceof UiMessage) && Intrinsics.areEqual(this.title, ((UiMessage) other).title) && Intrinsics.areEqual(this.detail, ((UiMessage) other).detail) && Intrinsics.areEqual(this.traceId, ((UiMessage) other).traceId));
    }

    public final int hashCode() {
        int detail2;
        String str = this.detail;
        if (str == null) {
            detail2 = 0;
        } else {
            detail2 = str.hashCode();
        }
        // title must be non-null because its hashCode is called directly; a null detail or traceId
        // counts as 0.
        int result = ((this.title.hashCode() * 31) + detail2) * 31;
        return result + (this.traceId != null ? this.traceId.hashCode() : 0);
    }

    public final String toString() {
        return "UiMessage(title=" + this.title + ", detail=" + this.detail + ", traceId=" + this.traceId + ")";
    }
}
