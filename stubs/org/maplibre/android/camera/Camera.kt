// Stand-in for the MapLibre Android SDK (its native renderer can't run on the JVM): camera values and
// updates. A camera update is applied as given; fitting bounds centres them and keeps the padding
// (there is no viewport to compute a zoom from).
package org.maplibre.android.camera

import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap

class CameraPosition(
    @JvmField val target: LatLng?,
    @JvmField val zoom: Double,
    @JvmField val tilt: Double,
    @JvmField val bearing: Double,
    @JvmField val padding: DoubleArray?,
)

interface CameraUpdate {
    fun getCameraPosition(map: MapLibreMap): CameraPosition?
}

object CameraUpdateFactory {
    @JvmStatic
    fun newCameraPosition(position: CameraPosition): CameraUpdate = object : CameraUpdate {
        override fun getCameraPosition(map: MapLibreMap) = position
    }

    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int): CameraUpdate =
        object : CameraUpdate {
            override fun getCameraPosition(map: MapLibreMap) = CameraPosition(
                bounds.center, map.cameraPosition.zoom, 0.0, 0.0,
                doubleArrayOf(paddingLeft.toDouble(), paddingTop.toDouble(), paddingRight.toDouble(), paddingBottom.toDouble()),
            )
        }
}
