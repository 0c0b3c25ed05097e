// Stand-in for the MapLibre Android SDK (its native renderer can't run on the JVM): the map and its
// style keep the sources, layers, images and camera they are given, and hand them back.
package org.maplibre.android.maps

import android.graphics.Bitmap
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdate
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.sources.Source

class MapLibreMap {
    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0.0, 0.0, 0.0, null)
        private set

    fun moveCamera(update: CameraUpdate) {
        update.getCameraPosition(this)?.let { cameraPosition = it }
    }
}

class Style {
    private val sources = LinkedHashMap<String, Source>()
    private val layers = ArrayList<Layer>()
    private val images = LinkedHashMap<String, Bitmap>()

    fun addSource(source: Source) {
        require(source.id !in sources) { "Source ${source.id} already exists" }
        sources[source.id] = source
    }

    fun getSource(id: String): Source? = sources[id]

    fun addLayer(layer: Layer) {
        require(layers.none { it.id == layer.id }) { "Layer ${layer.id} already exists" }
        layers.add(layer)
    }

    fun getLayer(id: String): Layer? = layers.firstOrNull { it.id == id }

    fun addImage(name: String, image: Bitmap) {
        images[name] = image
    }

    fun getImage(name: String): Bitmap? = images[name]

}
