/*
 * Single-method interface that turns a ProviderConfig into a Compose ProvidedValue.
 */
package unnamed;

import androidx.compose.runtime.ProvidedValue;

public interface RequestProvider {
    ProvidedValue provide(ProviderConfig config);
}
