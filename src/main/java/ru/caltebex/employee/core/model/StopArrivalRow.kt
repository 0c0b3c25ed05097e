package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds one arrival row decoded with kotlinx.serialization from snake_case JSON keys mapped by
 * SerialName. Only operational_trip_id, route_code, route_name, planned_arrival_at, mode and
 * status must be present. An absent prediction_state decodes as "missing", freshness as "unknown",
 * minutes_until as 0 and both flags as false. Times stay as raw strings.
 */
@Serializable
data class StopArrivalRow(
    @SerialName("operational_trip_id") val operationalTripId: String,
    @SerialName("stop_sequence") val stopSequence: Int? = null,
    @SerialName("stop_visit_id") val stopVisitId: String? = null,
    @SerialName("route_code") val routeCode: String,
    @SerialName("route_name") val routeName: String,
    @SerialName("destination_name") val destinationName: String? = null,
    @SerialName("vehicle_id") val vehicleId: String? = null,
    @SerialName("fleet_number") val fleetNumber: String? = null,
    @SerialName("registration_number") val registrationNumber: String? = null,
    val model: String? = null,
    @SerialName("planned_arrival_at") val plannedArrivalAt: String,
    @SerialName("eta_snapshot_id") val etaSnapshotId: String? = null,
    @SerialName("eta_prediction_id") val etaPredictionId: String? = null,
    @SerialName("prediction_state") val predictionState: String = "missing",
    @SerialName("eta_calculated_at") val etaCalculatedAt: String? = null,
    @SerialName("eta_algorithm_version") val etaAlgorithmVersion: String? = null,
    @SerialName("eta_at") val etaAt: String? = null,
    @SerialName("actual_arrival_at") val actualArrivalAt: String? = null,
    @SerialName("delay_s") val delaySeconds: Int? = null,
    @SerialName("p80_delay_s") val p80DelaySeconds: Int? = null,
    @SerialName("minutes_until") val minutesUntil: Long = 0L,
    val mode: String,
    val status: String,
    @SerialName("on_line_confirmed") val onLineConfirmed: Boolean = false,
    @SerialName("arrival_information_available") val arrivalInformationAvailable: Boolean = false,
    val freshness: String = "unknown",
    @SerialName("live_observed_at") val liveObservedAt: String? = null,
    @SerialName("speed_kph") val speedKph: Double? = null,
    val presentation: ArrivalPresentation? = null,
) {
    // Builds an identity for the row from the trip id plus the first non-null of stopVisitId,
    // stopSequence and plannedArrivalAt. For example, trip "T1" with no visit id and sequence 4
    // gives "T1:4". The getter has no backing field, so it is recomputed on each read and is not
    // serialized.
    val rowKey: String
        get() = "$operationalTripId:${stopVisitId ?: stopSequence ?: plannedArrivalAt}"
}
