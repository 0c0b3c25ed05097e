/*
 * Holds a geographic point, longitude before latitude, serializable through kotlinx.serialization.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.Serializable

@Serializable
public data class LonLat(
    val longitude: Double,
    val latitude: Double,
)
