/*
 * Carries display text and action codes for one journey, decoded by kotlinx.serialization from
 * snake_case JSON keys.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only actionValidUntil and arrivalNotice may be null; actions stay plain strings.
 */
@Serializable
data class JourneyPresentation(
    val headline: String,
    val message: String,
    @SerialName("action_code") val actionCode: String,
    @SerialName("action_valid_until") val actionValidUntil: String?,
    @SerialName("arrival_notice") val arrivalNotice: String?,
    @SerialName("bus_progress") val busProgress: String,
    @SerialName("available_actions") val availableActions: List<String>,
)
