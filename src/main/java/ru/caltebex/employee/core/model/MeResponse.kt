/*
 * Serializable record of a user's identity, roles, region access, role contexts and session data,
 * mapped from snake_case JSON keys through SerialName.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a defaulted key is absent, decoding uses the default, such as roleState "role_required" or
 * sessionRevision 0. userId, login and displayName have no default, so they must be present.
 */
@Serializable
data class MeResponse(
    @SerialName("user_id") val userId: String,
    val login: String,
    @SerialName("display_name") val displayName: String,
    val roles: List<String> = emptyList(),
    val regions: List<RegionAccess> = emptyList(),
    @SerialName("default_region_id") val defaultRegionId: String? = null,
    @SerialName("role_state") val roleState: String = "role_required",
    @SerialName("available_contexts") val availableContexts: List<ActiveRoleContext> = emptyList(),
    @SerialName("active_context") val activeContext: ActiveRoleContext? = null,
    @SerialName("session_revision") val sessionRevision: Long = 0,
    @SerialName("session_family_id") val sessionFamilyId: String? = null
)
