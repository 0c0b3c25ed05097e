package unnamed;

import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Abstract marker with no members of its own. Everything comes from MainCoroutineDispatcher.
 */
public abstract class CoreDispatcherBase extends MainCoroutineDispatcher {}
