/*
 * Holds a decoded role-context JSON body, mapping snake_case keys onto Kotlin properties through
 * kotlinx.serialization.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only available_contexts and active_context may be missing from the JSON, and they then default
 * to an empty list and null; any other absent key fails decoding.
 */
@Serializable
data class RoleContextResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("expires_in") val expiresIn: Int,
    @SerialName("role_state") val roleState: String,
    @SerialName("available_contexts") val availableContexts: List<ActiveRoleContext> = emptyList(),
    @SerialName("active_context") val activeContext: ActiveRoleContext? = null,
    @SerialName("session_revision") val sessionRevision: Long,
    @SerialName("session_family_id") val sessionFamilyId: String,
)
