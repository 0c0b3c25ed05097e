/*
 * Carries an authentication session decoded from JSON with kotlinx.serialization, mapping
 * snake_case keys onto properties.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Only the first four fields must be present; missing later keys decode as role_required, no
 * contexts, no active context, revision 0 and no family id.
 */
@Serializable
data class AuthSession(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("expires_in") val expiresIn: Int,
    val user: UserSummary,
    @SerialName("role_state") val roleState: String = "role_required",
    @SerialName("available_contexts") val availableContexts: List<ActiveRoleContext> = emptyList(),
    @SerialName("active_context") val activeContext: ActiveRoleContext? = null,
    @SerialName("session_revision") val sessionRevision: Long = 0,
    @SerialName("session_family_id") val sessionFamilyId: String? = null,
)
