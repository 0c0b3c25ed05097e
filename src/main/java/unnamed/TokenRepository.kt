package unnamed

import ru.caltebex.employee.core.model.MeResponse

/** The server calls UniAuthenticator makes: sign-in methods and the signed-in user. */
class TokenRepository(private val api: MobileApiService) {
    suspend fun fetchAuthProviders(url: String): AuthProviders = api.getAuthProviders(url)

    suspend fun fetchAccount(session: Session): MeResponse = api.getMe()

    suspend fun fetchProfile(url: String, session: Session): MeResponse = api.getMe()
}
