/*
 * Downloads the map package described by a URL's manifest and checks its SHA-256 hash before
 * keeping it. The versioned target file is reused when it exists and the DAO reports its key
 * ready; otherwise the data goes to a ".partial" file beside it. Start and finish records are
 * written on the IO dispatcher around the transfer. A failed download is recorded with code 2 and
 * rethrown, while a hash mismatch is recorded with code 0 and raised as error 422.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.caltebex.employee.core.model.RegionMapPackage

class ChecksumFileDownloader(
    private val owner: MapRepository,
    private val url: String,
    private val fileName: String,
) {
    companion object {
        @JvmStatic
        fun createMetadata(
            key: String, source: String, manifest: RegionMapPackage, file: File, tempFile: File,
            state: String, detail: String? = null, message: String? = null,
        ): DownloadRecord = DownloadRecord().apply {
            version = manifest.mapVersion
            filePath = file.absolutePath
            tempFilePath = tempFile.absolutePath
            this.state = state
            // A missing file or a directory gives a size of 0.
            fileSize = file.takeIf { it.isFile }?.length() ?: 0L
            this.detail = detail
            updatedAt = System.currentTimeMillis()
            this.key = key
            this.source = source
            this.message = message
        }
    }

    suspend fun download(): RegionMapPackage {
        val manifest = owner.fetchManifest(url, fileName, null)
        val targetFile = owner.mapFile(url, manifest.mapVersion)
        targetFile.parentFile?.mkdirs()
        // The file is downloaded next to the target under a temporary name
        val partialFile = File(targetFile.parentFile, targetFile.name + ".partial")
        // Joining URL and version gives each map version its own record, so a new version is never
        // taken as ready.
        val key = "$url:${manifest.mapVersion}"
        // A version already downloaded and checked, whose file is still there, is used as it is.
        if (targetFile.isFile && withContext(Dispatchers.IO) { owner.mapPackageDao.isReady(key) }) return manifest
        // The start is recorded before any bytes arrive, so an interrupted run still leaves a
        // record.
        withContext(Dispatchers.IO, DownloadStartBlock(owner, key, url, manifest, partialFile, targetFile, null))
        val result = try {
            (owner.downloader as MobileApiService).downloadMap(manifest.pmtilesUrl, partialFile)
        } catch (error: Throwable) {
            // The failure is recorded, then the same exception is rethrown unchanged.
            withContext(Dispatchers.IO, DownloadFinishBlock(owner, error, key, url, manifest, partialFile, targetFile, null, 2))
            throw error
        }

        val digest = MessageDigest.getInstance("SHA-256")
        FileInputStream(partialFile).use { stream ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = stream.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        // Each byte becomes two lowercase hex digits, so the hash has 64 characters.
        val hash = digest.digest().joinToString("") { "%02x".format(it) }

        val expected = manifest.sha256
        // A null or blank expected hash skips the check, and case is ignored, so an uppercase
        // manifest hash still matches.
        if (expected != null && !expected.isBlank() && !hash.equals(manifest.sha256, ignoreCase = true)) {
            // The bad partial file is deleted before the failure is recorded.
            partialFile.delete()
            withContext(Dispatchers.IO, DownloadFinishBlock(owner, result, key, url, manifest, partialFile, targetFile, null, 0))
            throw HttpError(422, "Карта повреждена", "Контрольная сумма файла не совпала", null, null)
        }

        // The success record gets both the target and the partial file.
        withContext(Dispatchers.IO, DownloadFinishBlock(targetFile, partialFile, owner, result, key, url, manifest, null))
        return owner.fetchManifest(url, fileName, null)
    }
}
