package unnamed;

/**
 * Implementers get s02.M unless they override defaultScope.
 */
public interface DefaultScopeProvider extends d30 {
      default s02 defaultScope() {
            return s02.M;
      }
}
