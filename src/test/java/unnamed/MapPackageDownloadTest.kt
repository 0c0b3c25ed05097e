/*
 * Downloads a region's map package through the application's transit source from a local server,
 * then checks the file on disk and its row in map_download. setUp points the user store at the
 * server before signing in, so every later request goes there. The one test runs three downloads
 * in a fixed order. A fresh download must match the manifest's SHA-256 and leave the row "ready".
 * A resume from a half-length ".partial" file must ask only for the missing bytes. A resume from
 * damaged kept bytes must fail with 422, delete both files and leave the row "corrupt".
 */
package unnamed

import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.caltebex.employee.CalteBexApplication
import ru.caltebex.employee.core.data.cache.SpsDatabase
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

/** The region map package through the application's TransitDataSource: downloaded, checked, resumed, refused when damaged. */
@RunWith(RobolectricTestRunner::class)
class MapPackageDownloadTest {
    private lateinit var server: StubServer
    private lateinit var database: SpsDatabase
    private lateinit var transit: TransitDataSource
    private lateinit var maps: File

    @Before
    fun setUp() = runBlocking {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        // The parts as CalteBexApplication joins them.
        val app = ApplicationProvider.getApplicationContext<CalteBexApplication>()
        val repository = app.repository
        // This is set before the sign-in at the end of setUp, so that request reaches this server.
        repository.userStore.setApiUrl(server.baseUrl())
        database = repository.database
        maps = File(app.filesDir, "maps")
        transit = repository.transit
        repository.api.authRetrier.signIn("ivanov", "ivanov-pass")
        // runBlocking returns the last value of its block. Ending it with Unit makes setUp return
        // Unit, which JUnit requires of a @Before method, whatever signIn returns.
        Unit
    }

    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    /**
     * Reads the state of the map_download row keyed "region:version" on the IO dispatcher inside a
     * transaction. step() moves to the first row and getText(0) reads its only column.
     */
    private suspend fun state(key: String): String = withContext(Dispatchers.IO) {
        Transactions.runInTransaction(database, true, false) { connection ->
            connection.prepare("SELECT state FROM map_download WHERE `key` = ?").use { it.bindText(1, key); it.step(); it.getText(0) }
        }
    }

    /**
     * Gives lowercase hex, two digits per byte, so it has the manifest's form. The formatter
     * treats a Byte as unsigned, so -1 becomes "ff", not "-1".
     */
    private fun sha256(file: File) = MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }

    @Test
    fun packageIsDownloadedCheckedAndResumed() = runBlocking {
        val manifest = ChecksumFileDownloader(transit, "north", "north.pmtiles").download()
        val file = File(maps, "north/${manifest.mapVersion}.pmtiles")
        assertEquals(manifest.sha256, sha256(file))
        val key = "north:${manifest.mapVersion}"
        assertEquals("ready", state(key))
        val bytes = file.readBytes()
        val partial = File(file.parentFile, file.name + ".partial")

        // A broken download left half of the file: it is resumed, and only the rest is asked for.
        file.delete()
        // Integer division floors the length. A 1001-byte package keeps 500 bytes, and the resume
        // must then send "bytes=500-".
        partial.writeBytes(bytes.copyOf(bytes.size / 2))
        ChecksumFileDownloader(transit, "north", "north.pmtiles").download()
        assertTrue(bytes.contentEquals(file.readBytes()))
        assertFalse(partial.exists())
        assertEquals("bytes=${bytes.size / 2}-", server.requests().last { it.path().endsWith(".pmtiles") }.header("Range"))

        // Kept bytes that were damaged: the whole file fails its check and is refused.
        file.delete()
        // The zeroed bytes have the kept length, so the server's remainder still completes the
        // file, but the joined bytes no longer hash to the manifest's value.
        partial.writeBytes(ByteArray(bytes.size / 2))
        // assertThrows takes a plain lambda, so the suspending download needs its own runBlocking
        // inside it.
        val error = assertThrows(HttpError::class.java) { runBlocking { ChecksumFileDownloader(transit, "north", "north.pmtiles").download() } }
        assertEquals(422, error.status)
        assertFalse(partial.exists() || file.exists())
        assertEquals("corrupt", state(key))
    }
}
