package unnamed;

/**
 * Abstract marker with no members of its own. Everything comes from DispatcherBase.
 */
public abstract class CoreDispatcherBase extends DispatcherBase {}
