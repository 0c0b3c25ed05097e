package unnamed

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import java.util.function.UnaryOperator
import kotlinx.serialization.Serializable
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import ru.caltebex.employee.core.model.ActiveRoleContext
import ru.caltebex.employee.core.model.RoleContextResponse

/**
 * The session held for API calls: the access token and its binding tag. A tag marks a session
 * bound to the UNI sign-in of one site (the site's API address); a password session has none.
 */
class Session(val token: String, val tag: String?) {
    val accessToken: String get() = token
    val issuer: String? get() = tag
    val uniToken: String? get() = tag
}

typealias AccessToken = Session

class SessionState(
    val roleState: String,
    val availableContexts: List<ActiveRoleContext>,
    val activeContext: ActiveRoleContext?,
    val sessionRevision: Long,
    val sessionFamilyId: String?,
)

@Serializable
data class StoredRefreshToken(val token: String, val tag: String?)

class TokenBinding(val refreshTag: String?, val accessTag: String?)

/** Swaps the access token text for the one a role context change returned; the tag is kept. */
class RoleContextTokenUpdate(private val response: RoleContextResponse) : UnaryOperator<AccessToken?> {
    override fun apply(current: AccessToken?): AccessToken? = current?.let { AccessToken(response.accessToken, it.tag) }
}

/** The auth preferences: server address, device id, cached user, selected region. */
val Context.dataStore by preferencesDataStore(name = "auth")

object AuthPreferences {
    @JvmStatic
    fun dataStore(context: Context) = context.dataStore
}

/** Trims the address and ends it with one "/", so paths are joined as base + path. */
fun normalizeApiUrl(url: String): String = url.trim().trimEnd('/') + "/"

fun isSameOrigin(url: String, base: String): Boolean {
    val target = url.toHttpUrlOrNull() ?: return false
    val origin = base.toHttpUrlOrNull() ?: return false
    return target.scheme == origin.scheme && target.host == origin.host && target.port == origin.port
}

fun applySession(request: Request.Builder, session: Session?) {
    if (session != null) request.header("Authorization", "Bearer ${session.token}")
}

class HttpResponse(val status: Int, val body: String, val etag: String?)

class ConditionalResult<T>(val value: T?, val etag: String?, val notModified: Boolean)

class FetchResult(val status: Int, val sizeBytes: Long, val etag: String?)
