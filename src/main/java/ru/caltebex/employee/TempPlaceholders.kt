// TEMP: placeholders for the lead (issue 6), only so that MainActivity compiles on this branch.
// Replace them with the real MobileSessionRepository, ComposeContentFactory and the mended
// CalteBexApplication.java, and drop this file from build.includes.
package ru.caltebex.employee

import android.app.Application
import unnamed.MobileSessionRepository

class CalteBexApplication : Application() {
    @JvmField var repository: MobileSessionRepository? = null

    override fun onCreate() {
        super.onCreate()
        // MobileSessionRepository now takes its parts; the real CalteBexApplication.java builds it.
    }
}
