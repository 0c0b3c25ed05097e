/*
 * Holds one vehicle's identifiers and its last observed position, speed and timestamp, serialized
 * under snake_case keys.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only vehicleId and positionIsCurrentForTrip are non-null, and longitude and latitude need no
 * SerialName because their keys match the property names.
 */
@Serializable
data class JourneyVehicle(
    @SerialName("vehicle_id") val vehicleId: String,
    @SerialName("fleet_number") val fleetNumber: String?,
    @SerialName("registration_number") val registrationNumber: String?,
    @SerialName("speed_kph") val speedKph: Double?,
    val longitude: Double?,
    val latitude: Double?,
    @SerialName("observed_at") val observedAt: String?,
    @SerialName("position_is_current_for_trip") val positionIsCurrentForTrip: Boolean,
)
