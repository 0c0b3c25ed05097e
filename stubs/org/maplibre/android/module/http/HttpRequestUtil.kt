// Stand-in for the MapLibre Android SDK (its native renderer can't run on the JVM): the HTTP client
// the SDK would load tiles and styles with is kept as given.
package org.maplibre.android.module.http

import okhttp3.OkHttpClient

object HttpRequestUtil {
    @Volatile private var client: OkHttpClient? = null

    @JvmStatic
    fun setOkHttpClient(client: OkHttpClient?) {
        this.client = client
    }

    /** The client set last (stand-in only: the SDK keeps it private). */
    @JvmStatic
    fun getOkHttpClient(): OkHttpClient? = client
}
