package unnamed

/** The sign-in methods a server offers: password sign-in, and UNI sign-in where it is reachable. */
data class AccessResult(
    @JvmField val passwordLogin: Boolean,
    @JvmField val uniLogin: Boolean,
)
