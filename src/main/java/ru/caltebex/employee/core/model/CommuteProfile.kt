/*
 * Holds one commute profile as a serializable value: boarding and destination stops, a required
 * arrival time kept as text, service days, walking and safety-buffer durations in seconds, and
 * active and version fields. JSON keys are snake_case names set per field.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from decoded input, and the last three then become null.
 * selectionEffect is encoded only through ProfileSelectionEffectSerializer.
 */
@Serializable
public data class CommuteProfile(
    @SerialName("profile_id") val profileId: String,
    @SerialName("profile_name") val profileName: String,
    @SerialName("boarding_stop") val boardingStop: StopRef,
    @SerialName("destination_stop") val destinationStop: StopRef,
    @SerialName("required_arrival_local") val requiredArrivalLocal: String,
    @SerialName("service_days") val serviceDays: List<String>,
    @SerialName("walk_to_stop_s") val walkToStopSeconds: Int,
    @SerialName("walk_to_work_s") val walkToWorkSeconds: Int,
    @SerialName("safety_buffer_s") val safetyBufferSeconds: Int,
    val active: Boolean,
    val version: Int,
    @SerialName("planning_mode") val planningMode: String = "direct_only",
    @Serializable(with = ProfileSelectionEffectSerializer::class)
    @SerialName("selection_effect") val selectionEffect: ProfileSelectionEffect? = null,
    @SerialName("selection_revision") val selectionRevision: Long? = null,
    @SerialName("selection_message") val selectionMessage: String? = null,
)
