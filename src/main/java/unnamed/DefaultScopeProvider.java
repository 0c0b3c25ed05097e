/*
 * An element of a coroutine context whose defaultScope() returns s02.M unless an implementer
 * overrides it.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface DefaultScopeProvider extends CoroutineContext.Element {
      default s02 defaultScope() {
            return s02.M;
      }
}
