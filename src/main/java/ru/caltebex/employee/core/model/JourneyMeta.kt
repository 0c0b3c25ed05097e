/*
 * Holds metadata for one journey view, decoded by kotlinx.serialization from snake_case keys;
 * every time, date and zone value stays a raw string.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Of all fields, only nextTransitionAt may be null.
 */
@Serializable
data class JourneyMeta(
    @SerialName("view_id") val viewId: String,
    @SerialName("as_of") val asOf: String,
    @SerialName("valid_until") val validUntil: String,
    @SerialName("next_transition_at") val nextTransitionAt: String?,
    @SerialName("region_id") val regionId: String,
    val timezone: String,
    @SerialName("journey_date") val journeyDate: String,
    @SerialName("calculation_policy_version") val calculationPolicyVersion: String,
)
