// Library facade, not app code: kotlin.collections.AbstractCollection under its minified name, the
// base of ReadOnlyList (kotlin.collections.AbstractList). Raw, as ReadOnlyList implements the raw List.
package unnamed;

import kotlin.collections.AbstractCollection;

@SuppressWarnings("rawtypes")
public abstract class s extends AbstractCollection {
    protected s() {
        super();
    }
}
