// Stand-in for the MapLibre Android SDK: its native renderer can't run on the JVM. This subset keeps
// what the app hands it (sources, layers, images, camera) as given, so map jobs run to their result.
package org.maplibre.android

import android.content.Context

/** The SDK's process-wide entry point. */
class MapLibre private constructor(val applicationContext: Context) {
    companion object {
        @Volatile private var instance: MapLibre? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MapLibre =
            instance ?: MapLibre(context.applicationContext).also { instance = it }
    }
}
