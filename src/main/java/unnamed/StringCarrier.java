/*
 * An exception of the NamedException kind that carries the given violation text.
 */
package unnamed;

public final class StringCarrier extends NamedException {
    public StringCarrier(String violation) {
        super(violation);
    }
}
