package unnamed;

public final class UiMessage {
    public final String title;
    public final String detail;
    public final String traceId;

    public UiMessage(String title, String detail, String traceId) {
        this.title = title;
        this.detail = detail;
        this.traceId = traceId;
    }

    public UiMessage(String title, String detail, int mask) {
        this(title, (mask & 2) != 0 ? null : detail, null);
    }

    public final boolean equals(Object other) {
        return this == other || ((other instanceof UiMessage) && Equality.equal(this.title, ((UiMessage) other).title) && Equality.equal(this.detail, ((UiMessage) other).detail) && Equality.equal(this.traceId, ((UiMessage) other).traceId));
    }

    public final int hashCode() {
        int detail2;
        String str = this.detail;
        if (str == null) {
            detail2 = 0;
        } else {
            detail2 = str.hashCode();
        }
        int result = ((this.title.hashCode() * 31) + detail2) * 31;
        return result + (this.traceId != null ? this.traceId.hashCode() : 0);
    }

    public final String toString() {
        return NullChecks.concatSuffix(NullChecks.concat("UiMessage(title=", this.title, ", detail=", this.detail, ", traceId="), this.traceId, ")");
    }
}
