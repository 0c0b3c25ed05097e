/*
 * Carries a chosen trip with its boarding and destination stop sequences and its journey date,
 * each bound to a snake_case JSON key.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The journey date is a plain String, so its format is not checked when decoding.
 */
@Serializable
data class JourneyTripSelection(
    @SerialName("operational_trip_id") val operationalTripId: String,
    @SerialName("boarding_stop_sequence") val boardingStopSequence: Long,
    @SerialName("destination_stop_sequence") val destinationStopSequence: Long,
    @SerialName("journey_date") val journeyDate: String,
)
