/*
 * Decoded arrival board for one stop, reading snake_case JSON keys into camelCase properties.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent board decodes to an empty list, and an absent vehicles_geojson decodes to an empty
 * FeatureCollection kept as raw text.
 */
@Serializable
data class StopBoardResponse(
    @SerialName("stop_id") val stopId: String,
    @SerialName("as_of") val asOf: String,
    @SerialName("service_date") val serviceDate: String,
    val board: List<StopArrivalRow> = emptyList(),
    @SerialName("vehicles_geojson") val vehiclesGeoJson: String = """{"type":"FeatureCollection","features":[]}""",
)
