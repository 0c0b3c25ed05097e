/*
 * Exposes a float, a long and a ValueSource through three getters, with no default
 * implementations.
 */
package unnamed;

public interface SizedValueProvider {
    float getFloatValue();
    long getLongValue();
    ValueSource getSource();
}
