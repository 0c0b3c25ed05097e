package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** UNI sign-in as the server describes it; the endpoints are where the app sends the user and the codes. */
@Serializable
data class UniProvider(
    @JvmField val enabled: Boolean,
    @SerialName("client_id") val clientId: String? = null,
    @SerialName("authorization_endpoint") val authorizationEndpoint: String? = null,
    @SerialName("token_endpoint") val tokenEndpoint: String? = null,
    @SerialName("revocation_endpoint") val revocationEndpoint: String? = null,
)

/** The companion of the Java AuthProviders: its serializer. */
class AuthProvidersCompanion {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<AuthProviders> = AuthProvidersSerializer.instance as KSerializer<AuthProviders>
}
