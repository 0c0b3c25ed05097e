// Stand-in for the MapLibre Android SDK (its native renderer can't run on the JVM): sources keep the
// data they are given.
package org.maplibre.android.style.sources

abstract class Source(val id: String)

class GeoJsonSource(id: String, geoJson: String?) : Source(id) {
    /** The GeoJSON set last (stand-in only: the SDK hands it to the renderer). */
    var geoJson: String? = geoJson
        private set

    fun setGeoJson(json: String?) {
        geoJson = json
    }
}
