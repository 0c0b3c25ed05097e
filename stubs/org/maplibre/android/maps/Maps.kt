// Stand-in for the MapLibre Android SDK (its native renderer can't run on the JVM): the map and its
// style keep the sources, layers, images and camera they are given, and hand them back.
package org.maplibre.android.maps

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdate
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.sources.Source

/** The map's view: the map is ready at once (the SDK hands it over once its renderer has started). */
class MapView(context: Context) : FrameLayout(context) {
    private val map = MapLibreMap()

    fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(map)
}

fun interface OnMapReadyCallback {
    fun onMapReady(map: MapLibreMap)
}

class MapLibreMap {
    /** The style set last; setStyle replaces the previous one with its sources and layers. */
    var style: Style? = null
        private set

    fun setStyle(builder: Style.Builder, callback: Style.OnStyleLoaded) {
        val loaded = Style(builder.uri, builder.json)
        style = loaded
        callback.onStyleLoaded(loaded)
    }

    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0.0, 0.0, 0.0, null)
        private set

    fun moveCamera(update: CameraUpdate) {
        update.getCameraPosition(this)?.let { cameraPosition = it }
    }
}

class Style(val uri: String? = null, val json: String? = null) {
    class Builder {
        var uri: String? = null
            private set
        var json: String? = null
            private set

        fun fromUri(uri: String): Builder = apply { this.uri = uri }

        fun fromJson(json: String): Builder = apply { this.json = json }
    }

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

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
