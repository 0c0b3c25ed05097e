/*
 * Pairs a region's id and code with its GeoJson, mapped from snake_case JSON keys.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two region fields are renamed; the "geojson" key matches its property name.
 */
@Serializable
data class GeoJsonEnvelope(
    @SerialName("region_id") val regionId: String,
    @SerialName("region_code") val regionCode: String,
    val geojson: GeoJson,
)
