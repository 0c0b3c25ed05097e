/*
 * Holds one vehicle's identifiers with its observed speed, coordinates and observation time,
 * mapped to snake_case JSON keys for kotlinx.serialization.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object that lacks any of these keys still decodes,
 * and observedAt stays an unparsed string.
 */
@Serializable
data class VehicleRef(
    @SerialName("vehicle_id") val vehicleId: String? = null,
    @SerialName("fleet_number") val fleetNumber: String? = null,
    @SerialName("registration_number") val registrationNumber: String? = null,
    /** Скорость ТС (км/ч). */
    @SerialName("speed_kph") val speedKph: Double? = null,
    @SerialName("longitude") val longitude: Double? = null,
    @SerialName("latitude") val latitude: Double? = null,
    @SerialName("observed_at") val observedAt: String? = null,
)
