package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The sign-in methods the server offers. Both keys are required; decoding fails when either is
 * missing.
 */
@Serializable
@SerialName("ru.caltebex.employee.core.data.AuthProviders")
data class AuthProviders(
    val local: Boolean,
    val uni: UniProvider,
)

/** UNI sign-in as the server describes it; the endpoints are where the app sends the user and the codes. */
@Serializable
data class UniProvider(
    val enabled: Boolean,
    @SerialName("client_id") val clientId: String? = null,
    @SerialName("authorization_endpoint") val authorizationEndpoint: String? = null,
    @SerialName("token_endpoint") val tokenEndpoint: String? = null,
    @SerialName("revocation_endpoint") val revocationEndpoint: String? = null,
)
