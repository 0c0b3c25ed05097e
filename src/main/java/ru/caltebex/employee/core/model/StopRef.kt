/*
 * Serializable stop reference: an id, name and coordinates, with no code field.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is required; stop_id maps to stopId.
 */
@Serializable
data class StopRef(
    @SerialName("stop_id") val stopId: String,
    val name: String,
    val longitude: Double,
    val latitude: Double,
)
