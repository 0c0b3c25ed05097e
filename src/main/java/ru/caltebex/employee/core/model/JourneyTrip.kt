/*
 * Holds one trip as kotlinx.serialization decodes it from JSON, with each property bound to a
 * snake_case key through SerialName.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Assignment stays a raw JsonElement, so its JSON shape is not checked here; route pattern
 * version, assignment and vehicle may be null.
 */
@Serializable
data class JourneyTrip(
    @SerialName("operational_trip_id") val operationalTripId: String,
    @SerialName("operational_status") val operationalStatus: String,
    @SerialName("route") val route: JourneyRoute,
    @SerialName("route_pattern_version_id") val routePatternVersionId: String?,
    @SerialName("assignment") val assignment: JsonElement?,
    @SerialName("vehicle") val vehicle: JourneyVehicle?,
)
