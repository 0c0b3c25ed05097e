/*
 * Holds a journey snapshot that kotlinx.serialization maps to and from JSON with snake_case keys.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present, and the
 * nullable ones take an explicit null; requiredArrivalAt stays unparsed text.
 */
@Serializable
data class JourneyContext(
    val kind: String,
    @SerialName("user_id") val userId: String,
    @SerialName("profile_id") val profileId: String?,
    @SerialName("profile_version") val profileVersion: Int?,
    @SerialName("profile_name") val profileName: String?,
    @SerialName("selection_revision") val selectionRevision: Long,
    @SerialName("required_arrival_at") val requiredArrivalAt: String?,
    @SerialName("walk_to_stop_s") val walkToStopSeconds: Long?,
    @SerialName("walk_to_work_s") val walkToWorkSeconds: Long?,
    @SerialName("safety_buffer_s") val safetyBufferSeconds: Long?,
    @SerialName("history_buffer_s") val historyBufferSeconds: Long?
)
