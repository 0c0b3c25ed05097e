/*
 * Pairs a payload with an int type; the middle constructor argument goes to ResultBase.
 */
package unnamed;

public final class PayloadWrapper extends ResultBase {
    public final Object payload;
    public final int type;

    public PayloadWrapper(int i, int i2, Object obj) {
        super(i2);
        this.payload = obj;
        this.type = i;
    }
}
