/*
 * Holds a map focus point as longitude, latitude and zoom, kotlinx-serializable.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.Serializable

@Serializable
public data class MapFocus(
    val longitude: Double,
    val latitude: Double,
    val zoom: Double,
)
