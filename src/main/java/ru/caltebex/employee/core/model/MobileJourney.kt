/*
 * Holds one journey status snapshot as a serializable value, mapping snake_case wire keys onto
 * Kotlin properties through SerialName. Times, phases and modes stay plain strings, so any parsing
 * or checking happens wherever the object is read. VehicleRef nests inside as an optional field.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default are required when decoding, so a payload lacking
 * expected_late_minutes or risk_late_minutes_p80 fails even though both accept null. Omitted
 * optional keys fall back to null, an empty flag list, or a prediction_state of missing.
 */
@Serializable
data class MobileJourney(
    val phase: String,
    @SerialName("operational_flags") val operationalFlags: List<String> = emptyList(),
    @SerialName("data_mode") val dataMode: String,
    val confidence: String,
    val freshness: String,
    val headline: String,
    val message: String,
    @SerialName("operational_trip_id") val operationalTripId: String? = null,
    @SerialName("eta_snapshot_id") val etaSnapshotId: String? = null,
    @SerialName("boarding_prediction_id") val boardingPredictionId: String? = null,
    @SerialName("destination_prediction_id") val destinationPredictionId: String? = null,
    @SerialName("prediction_state") val predictionState: String = "missing",
    @SerialName("route_code") val routeCode: String? = null,
    @SerialName("route_name") val routeName: String? = null,
    val vehicle: VehicleRef? = null,
    @SerialName("recommended_exit_at") val recommendedExitAt: String? = null,
    @SerialName("be_at_stop_by") val beAtStopBy: String? = null,
    @SerialName("boarding_at") val boardingAt: String? = null,
    @SerialName("boarding_early_bound_at") val boardingEarlyBoundAt: String? = null,
    @SerialName("expected_work_arrival") val expectedWorkArrival: String? = null,
    @SerialName("minutes_until_exit") val minutesUntilExit: Long? = null,
    @SerialName("minutes_until_boarding") val minutesUntilBoarding: Long? = null,
    @SerialName("expected_late_minutes") val expectedLateMinutes: Int?,
    @SerialName("arrival_notice") val arrivalNotice: String? = null,
    @SerialName("delay_zone") val delayZone: String,
    @SerialName("risk_late_minutes_p80") val riskLateMinutesP80: Int?,
    @SerialName("eta_algorithm_version") val etaAlgorithmVersion: String? = null,
    @SerialName("decision_policy_version") val decisionPolicyVersion: String? = null,
    @SerialName("calculated_at") val calculatedAt: String,
)
