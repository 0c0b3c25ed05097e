/*
 * Serializable stop choice holding an id, code, name and coordinates.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is absent.
 */
@Serializable
data class StopOption(
    @SerialName("stop_id") val stopId: String,
    val code: String,
    val name: String,
    val longitude: Double,
    val latitude: Double,
)
