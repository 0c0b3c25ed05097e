/*
 * Holds one stop of a journey as decoded from JSON: its planned and actual arrival and departure
 * times, a candidate forecast, an accepted time with two bounds, and details on the source and its
 * freshness.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.CandidateForecast

/**
 * The generated serializer reads the snake_case keys given by SerialName, while name, source and
 * reasons use their property names. No property has a default, so under default Json settings
 * every key must be present, with null allowed only for the nullable ones. Timestamps are kept as
 * raw strings and are not parsed here.
 */
@Serializable
data class JourneyStop(
    @SerialName("stop_id") val stopId: String,
    val name: String,
    @SerialName("stop_sequence") val stopSequence: Long,
    @SerialName("stop_visit_id") val stopVisitId: String?,
    @SerialName("planned_arrival_at") val plannedArrivalAt: String,
    @SerialName("planned_departure_at") val plannedDepartureAt: String,
    @SerialName("actual_arrival_at") val actualArrivalAt: String?,
    @SerialName("actual_departure_at") val actualDepartureAt: String?,
    @SerialName("candidate_forecast") val candidateForecast: CandidateForecast?,
    @SerialName("accepted_time") val acceptedTime: String?,
    @SerialName("early_bound") val earlyBound: String?,
    @SerialName("cautious_bound") val cautiousBound: String?,
    val source: String,
    @SerialName("accepted_snapshot_id") val acceptedSnapshotId: String?,
    @SerialName("source_observed_at") val sourceObservedAt: String?,
    @SerialName("source_freshness") val sourceFreshness: String,
    @SerialName("forecast_rejection") val forecastRejection: String?,
    val reasons: List<String>,
    @SerialName("source_label") val sourceLabel: String,
)
