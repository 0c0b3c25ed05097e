package unnamed

/**
 * What sign-out needs: the API (server logout), the UNI client that revokes tokens, and the token
 * store that is wiped afterwards.
 */
class LogoutCoordinator(
    val api: MobileApiService,
    val tokenRevoker: OAuthClient?,
    val store: SessionRepository,
) {
    // Tokens are revoked at UNI only for the site UNI sign-in is set up for.
    fun canRevoke(url: String): Boolean = tokenRevoker?.isBaseUrl(url) == true
}
