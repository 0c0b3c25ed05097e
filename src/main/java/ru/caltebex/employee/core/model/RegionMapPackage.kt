/*
 * Describes one region's map package: its PMTiles and style URLs, version, bounds, center and
 * zoom, plus an optional SHA-256 string.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only sha256 has a default, so decoding fails if any other key is absent.
 */
@Serializable
data class RegionMapPackage(
    @SerialName("region_id") val regionId: String,
    @SerialName("region_code") val regionCode: String,
    @SerialName("map_version") val mapVersion: String,
    @SerialName("pmtiles_url") val pmtilesUrl: String,
    @SerialName("style_url") val styleUrl: String,
    val bounds: List<Double>,
    val center: LonLat,
    val zoom: Double,
    val sha256: String? = null,
)
