/*
 * Carries a commute profile to be saved as a kotlinx.serialization payload, with snake_case JSON
 * keys mapped to camelCase properties and the walk and buffer durations held as whole-second Ints.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, missing profile_id, planning_mode, active and version keys take the defaults
 * below, while every other key must be present.
 */
@Serializable
data class SaveCommuteProfileCommand(
    @SerialName("profile_id") val profileId: String? = null,
    @SerialName("profile_name") val profileName: String,
    @SerialName("planning_mode") val planningMode: String = "direct_only",
    @SerialName("boarding_stop_id") val boardingStopId: String,
    @SerialName("destination_stop_id") val destinationStopId: String,
    @SerialName("required_arrival_local") val requiredArrivalLocal: String,
    @SerialName("service_days") val serviceDays: List<String>,
    @SerialName("walk_to_stop_s") val walkToStopSeconds: Int,
    @SerialName("walk_to_work_s") val walkToWorkSeconds: Int,
    @SerialName("safety_buffer_s") val safetyBufferSeconds: Int,
    val active: Boolean = true,
    val version: Int? = null,
)
