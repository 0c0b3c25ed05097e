package unnamed

import android.content.Context
import android.net.Uri
import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The site UNI sign-in is set up for (its API address): [default], unless the app's settings name
 * another site under [UNI_SITE_KEY] (so a test or a trial points UNI at a server of its own).
 */
class BaseUrl(private val default: String, private val context: Context? = null) {
    val url: String
        get() = context?.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)?.getString(UNI_SITE_KEY, null) ?: default

    companion object {
        const val SETTINGS = "settings"
        const val UNI_SITE_KEY = "uni_site"
    }
}

typealias OAuthSettings = BaseUrl

/** The address UNI sends the browser back to; the app's deep link. */
const val UNI_REDIRECT_URI = "ru.caltebex.employee:/uni/callback"

@Serializable
class AuthRequest(val redirectUri: String, val state: String, val codeVerifier: String)

@Serializable
class PendingLogin(val request: AuthRequest, val provider: UniProvider)

@Serializable
class OAuthTokens(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
)

/**
 * UNI sign-in (OAuth authorization code with PKCE) for the one site in [settings]: builds the
 * sign-in address, completes the callback, revokes tokens. Endpoints come from the site's
 * auth providers.
 */
class OAuthClient(
    private val settings: OAuthSettings,
    val store: SessionRepository,
    private val client: OkHttpClient,
    private val json: Json,
) {
    @Volatile
    private var tokens: OAuthTokens? = null

    // The UNI provider that issued the last tokens; they are revoked there.
    @Volatile
    private var issuer: UniProvider? = null

    fun isBaseUrl(url: String): Boolean = normalizeApiUrl(url) == normalizeApiUrl(settings.url)

    private suspend fun call(request: Request): String = withContext(Dispatchers.IO) {
        client.newCall(request).execute().use { response ->
            val body = response.body.string()
            if (!response.isSuccessful) {
                val error = runCatching { json.decodeFromString(OAuthError.serializer(), body).error }.getOrNull()
                throw HttpError(response.code, "Вход через UNI не выполнен", error, null, error)
            }
            body
        }
    }

    private suspend fun provider(): UniProvider {
        val url = normalizeApiUrl(settings.url) + "api/v1/auth/providers"
        val uni = json.decodeFromString(AuthProviders.Companion.serializer(), call(Request.Builder().url(url).build())).uni
        if (!uni.enabled) throw HttpError(401, "Вход через UNI недоступен для этого сайта", null, null, null)
        return uni
    }

    /** The address of the UNI sign-in page; the attempt is kept in [store] until its callback arrives. */
    suspend fun createUniLoginUrl(): String {
        val uni = provider()
        val state = randomToken()
        val verifier = randomToken()
        val challenge = encode(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
        store.pendingLogin = PendingLogin(AuthRequest(UNI_REDIRECT_URI, state, verifier), uni)
        return uni.authorizationEndpoint!!.toHttpUrl().newBuilder()
            .addQueryParameter("response_type", "code")
            .addQueryParameter("client_id", uni.clientId)
            .addQueryParameter("redirect_uri", UNI_REDIRECT_URI)
            .addQueryParameter("state", state)
            .addQueryParameter("code_challenge", challenge)
            .addQueryParameter("code_challenge_method", "S256")
            .build()
            .toString()
    }

    /** Exchanges the code of the callback address for UNI tokens. */
    suspend fun completeAuthorization(redirectUri: String): OAuthTokens {
        val pending = store.pendingLogin ?: throw HttpError(401, "Вход через UNI не начат", null, null, null)
        val callback = Uri.parse(redirectUri)
        val code = callback.getQueryParameter("code")
        if (callback.getQueryParameter("state") != pending.request.state || code == null) {
            val error = callback.getQueryParameter("error")
            throw HttpError(401, "Вход через UNI не выполнен", error, null, error)
        }
        store.pendingLogin = null
        issuer = pending.provider
        val form = FormBody.Builder()
            .add("grant_type", "authorization_code")
            .add("code", code)
            .add("redirect_uri", pending.request.redirectUri)
            .add("client_id", pending.provider.clientId.orEmpty())
            .add("code_verifier", pending.request.codeVerifier)
            .build()
        val body = call(Request.Builder().url(pending.provider.tokenEndpoint!!).post(form).build())
        return json.decodeFromString(OAuthTokens.serializer(), body).also { tokens = it }
    }

    suspend fun revokeToken(token: String, hint: String) {
        val endpoint = (issuer ?: provider()).revocationEndpoint ?: return
        val form = FormBody.Builder().add("token", token).add("token_type_hint", hint).build()
        call(Request.Builder().url(endpoint).post(form).build())
    }

    fun accessToken(): String =
        tokens?.accessToken ?: throw HttpError(401, "Вход через UNI не выполнен", null, null, HttpError.SIGN_IN_REQUIRED)

    private fun randomToken(): String = encode(ByteArray(32).also { SecureRandom().nextBytes(it) })

    private fun encode(bytes: ByteArray): String =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    @Serializable
    private class OAuthError(val error: String? = null)
}
