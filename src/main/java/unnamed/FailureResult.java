/*
 * Result that carries a failure's Throwable; it passes Integer.MAX_VALUE to ResultBase.
 */
package unnamed;

public final class FailureResult extends ResultBase {
    public final Throwable cause;

    public FailureResult(final Throwable cause) {
        super(Integer.MAX_VALUE);
        this.cause = cause;
    }
}
