/*
 * Manages sign-in and session state: local login, UNI OAuth authorization, reloading from a stored
 * refresh token, and checks of which providers a site offers. Session state lives in the
 * SessionRepository; the optional OAuth client is used only when its base URL matches the
 * configured API URL. Most public suspend methods run under one Mutex, so session updates happen
 * one at a time. Several steps that store a new session run under NonCancellable, so cancelling
 * the caller does not stop the store partway.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.caltebex.employee.core.model.AuthSession
import ru.caltebex.employee.core.model.LoginCommand
import ru.caltebex.employee.core.model.RefreshCommand

class UniAuthenticator(
    val api: SessionRepository,
    val sessionStore: OAuthClient?,
    val json: Json,
    val tokenRepository: TokenRepository,
    val httpClient: MobileApiService,

) {
        /**
         * Mutex is not reentrant, so code holding this lock must call only lock-free helpers such
         * as fetchAccount, never another locking method, or it will wait forever.
         */
        val mutex = Mutex()

        /**
         * Returns at once when a session is already present, so the lock is taken only when a
         * reload may be needed.
         */
        suspend fun loadActiveAccount(): Session {
            api.getAccessToken()?.let { return it }
            // Checked again under the lock: another caller may have loaded it meanwhile
            return mutex.withLock {
                api.getAccessToken() ?: fetchAccount()
            }
        }

        /**
         * Failures are only logged, never thrown, so callers cannot tell whether the account was
         * fetched.
         */
        suspend fun warmUp(): Unit = mutex.withLock {
            withContext(NonCancellable + Dispatchers.IO) {
                try {
                    api.refreshIfNeeded()
                    val token = api.getAccessToken() ?: return@withContext
                    tokenRepository.fetchAccount(token)
                } catch (error: Throwable) {
                    Log.e("UniAuthenticator", error.message.orEmpty())
                }
            }
        }

        /**
         * Unlike warmUp this is cancellable, and it returns silently when there is no access
         * token.
         */
        suspend fun syncProfile(): Unit = mutex.withLock {
            withContext(Dispatchers.IO) {
                val session = api.getAccessToken() ?: return@withContext
                try {
                    tokenRepository.fetchProfile(api.getApiUrl(), session)
                } catch (error: Throwable) {
                    Log.e("UniAuthenticator", error.message.orEmpty())
                }
            }
        }

        /**
         * Only an HttpError from storing the tokens triggers revocation of the just-issued refresh
         * token; other exceptions propagate without it.
         */
        suspend fun refreshSession(region: String): AuthSession = mutex.withLock {
            val apiUrl = api.getApiUrl()
            val uni = requireSessionStore(apiUrl)
            val tokens = uni.completeAuthorization(region)
            try {
                withContext(NonCancellable + Dispatchers.IO) {
                    api.applyOAuthTokens(apiUrl, tokens)
                }
            } catch (error: HttpError) {
                // A failed revocation must not hide the original error
                try {
                    uni.revokeToken(tokens.refreshToken, "refresh_token")
                } catch (ignored: Throwable) {
                }
                throw error
            }
        }

        /**
         * Checks the site's providers before sending credentials, so sites without local login get
         * a 403 and no request is made; only the login is trimmed.
         */
        suspend fun signIn(login: String, password: String): AuthSession = mutex.withLock {
            val apiUrl = api.getApiUrl()
            val providers = tokenRepository.fetchAuthProviders(apiUrl)
            if (!providers.local) {
                throw HttpError(
                    403,
                    "Войдите через UNI",
                    "Эта установка использует учётную запись UNI.",
                    null,
                    "uni_sign_in_required",
                )
            }
            val command = LoginCommand(login.trim(), password)
            val response = httpClient.post(
                apiUrl,
                "api/v1/auth/login",
                json.encodeToString(LoginCommand.serializer(), command),
                null,
            )
            withContext(NonCancellable + Dispatchers.IO) {
                api.applyAuthSession(response)
            }
        }

        /**
         * Compares by identity: if the stored session is the same object the caller passed, it is
         * treated as stale and reloaded; a different object means another caller already replaced
         * it and it is returned unchanged.
         */
        suspend fun ensureAccount(session: Session?): Session = mutex.withLock {
            val current = api.getAccessToken()
            if (current != null && current !== session) return@withLock current
            fetchAccount()
        }

        /**
         * Takes no lock itself; inside this class it is called only while the mutex is held.
         */
        suspend fun fetchAccount(): Session {
            withContext(Dispatchers.IO) {
                api.reloadSession()
            }
            // Throws IllegalStateException if the reload stored no access token.
            return checkNotNull(api.getAccessToken())
        }

        /**
         * Throws 401 when there is no OAuth client or its base URL differs from baseUrl.
         */
        fun requireSessionStore(baseUrl: String): OAuthClient {
            val uni = sessionStore
            if (uni == null || !uni.isBaseUrl(baseUrl)) {
                throw HttpError(401, "Вход через UNI недоступен для этого сайта", null, null, null)
            }
            return uni
        }

        suspend fun loginViaUni(): AuthSession = mutex.withLock {
            withContext(Dispatchers.IO) {
                api.reloadSession()
            }
        }

        /**
         * Providers are fetched outside the lock; the refresh runs only for the configured site
         * when local login is disabled.
         */
        suspend fun isUniAccessible(region: String): AccessResult {
            val apiUrl = normalizeApiUrl(region)
            val providers = tokenRepository.fetchAuthProviders(apiUrl)
            val sameSite = mutex.withLock {
                val same = apiUrl == api.getApiUrl()
                if (same && !providers.local) {
                    withContext(Dispatchers.IO) { api.refreshIfNeeded() }
                }
                same
            }
            // UNI is only reported for the site that is currently configured
            val hasSession = sameSite && hasSession(apiUrl)
            return AccessResult(
                providers.local,
                providers.uni.enabled && hasSession,
            )
        }

        /**
         * The UNI access token is read only after the client matches the site and the provider
         * reports UNI enabled.
         */
        suspend fun getRefreshedToken(): String = mutex.withLock {
            val apiUrl = api.getApiUrl()
            val uni = requireSessionStore(apiUrl)
            val providers = tokenRepository.fetchAuthProviders(apiUrl)
            if (!providers.uni.enabled) {
                throw HttpError(401, "Вход через UNI недоступен для этого сайта", null, null, null)
            }
            withContext(Dispatchers.IO) {
                uni.accessToken()
            }
        }

        /**
         * Returns false when there is no OAuth client.
         */
        fun hasSession(baseUrl: String): Boolean =
            sessionStore?.isBaseUrl(baseUrl) == true

        // Signs in again with the stored refresh token; without one the user must sign in.
        private suspend fun SessionRepository.reloadSession(): AuthSession {
            val stored = readRefreshToken()
                ?: throw HttpError(401, "Войдите снова", "Сессия завершена.", null, HttpError.SIGN_IN_REQUIRED)
            val body = json.encodeToString(RefreshCommand.serializer(), RefreshCommand(stored.token))
            val session = httpClient.post(getApiUrl(), "api/v1/auth/refresh", body, null)
            // The stored tag fills both fields of the binding.
            startSession(session, TokenBinding(stored.tag, stored.tag))
            return session
        }

        /**
         * Reloads only when no access token exists but a refresh token does, so it never
         * overwrites a live session.
         */
        private suspend fun SessionRepository.refreshIfNeeded() {
            if (getAccessToken() == null && readRefreshToken() != null) reloadSession()
        }

        // The UNI access token is exchanged for a session bound to this site.
        private suspend fun SessionRepository.applyOAuthTokens(apiUrl: String, tokens: OAuthTokens): AuthSession {
            val session = httpClient.post(apiUrl, "api/v1/auth/uni/android/session", null, Session(tokens.accessToken, apiUrl))
            // Both binding fields are the API URL, unlike reloadSession, which uses the stored
            // tag.
            startSession(session, TokenBinding(apiUrl, apiUrl))
            return session
        }
}
