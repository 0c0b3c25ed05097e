package unnamed

import kotlinx.serialization.Serializable

/**
 * The map layers of a region (also named e32 and StopArrivals): the routes' lines, the stops and
 * the vehicles as GeoJSON text, the vehicles' board time, the region map's style and its centre
 * and zoom.
 */
@Serializable
data class RouteLayers(
    @JvmField val lineGeoJson: String,
    @JvmField val stopsGeoJson: String,
    @JvmField val vehiclesGeoJson: String,
    @JvmField val vehiclesAsOf: String?,
    @JvmField val styleUrl: String?,
    @JvmField val lat: Double,
    @JvmField val lng: Double,
    @JvmField val zoom: Double,
) {
    companion object {
        /**
         * The compiled copy: a set bit keeps the old value. Bits 9-13 stand for styleUrl,
         * lineGeoJson, stopsGeoJson, vehiclesGeoJson and vehiclesAsOf, as its callers pass them.
         */
        @JvmStatic
        fun copyWith(
            layers: RouteLayers, styleUrl: String?, lineGeoJson: String?, stopsGeoJson: String?,
            vehiclesGeoJson: String?, vehiclesAsOf: String?, mask: Int,
        ): RouteLayers = layers.copy(
            styleUrl = if (mask and (1 shl 9) != 0) layers.styleUrl else styleUrl,
            lineGeoJson = if (mask and (1 shl 10) != 0) layers.lineGeoJson else lineGeoJson!!,
            stopsGeoJson = if (mask and (1 shl 11) != 0) layers.stopsGeoJson else stopsGeoJson!!,
            vehiclesGeoJson = if (mask and (1 shl 12) != 0) layers.vehiclesGeoJson else vehiclesGeoJson!!,
            vehiclesAsOf = if (mask and (1 shl 13) != 0) layers.vehiclesAsOf else vehiclesAsOf,
        )
    }
}
