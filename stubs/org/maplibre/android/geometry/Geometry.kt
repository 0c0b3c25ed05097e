// Stand-in for the MapLibre Android SDK (its native renderer can't run on the JVM): geometry values.
package org.maplibre.android.geometry

data class LatLng(var latitude: Double, var longitude: Double)

class LatLngBounds(
    val latitudeNorth: Double,
    val longitudeEast: Double,
    val latitudeSouth: Double,
    val longitudeWest: Double,
) {
    val center: LatLng
        get() = LatLng((latitudeNorth + latitudeSouth) / 2, (longitudeEast + longitudeWest) / 2)

    class Builder {
        private val points = ArrayList<LatLng>()

        fun includes(points: List<LatLng>): Builder = apply { this.points.addAll(points) }

        fun build(): LatLngBounds {
            // With fewer than two points this throws IllegalArgumentException, where MapLibre
            // throws its own InvalidLatLngBoundsException.
            require(points.size >= 2) { "Cannot create a LatLngBounds from ${points.size} items" }
            return LatLngBounds(
                points.maxOf { it.latitude }, points.maxOf { it.longitude },
                points.minOf { it.latitude }, points.minOf { it.longitude },
            )
        }
    }
}
