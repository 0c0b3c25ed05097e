/*
 * Writes the state of a map download as it starts and as it ends. DownloadStartBlock saves a
 * "downloading" record. DownloadFinishBlock saves "failed", "corrupt" or "ready" by its variant,
 * and for "ready" it first moves the partial file into the target's place. Both save through
 * saveDownloadRecord, which replaces the row with the same key, so each save for one download
 * overwrites the state before it.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import ru.caltebex.employee.core.model.RegionMapPackage

/** Records that a map download has started (state "downloading"). Runs on the IO dispatcher. */
class DownloadStartBlock(
    private val owner: MapRepository,
    private val key: String,
    private val url: String,
    private val manifest: RegionMapPackage,
    private val partialFile: File,
    private val targetFile: File,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        saveDownloadRecord(owner, ChecksumFileDownloader.createMetadata(key, url, manifest, targetFile, partialFile, "downloading"))
    }
}

/**
 * Records how a map download ended. Variant 2: the download failed with [outcome] (a Throwable);
 * variant 0: the file did not match its checksum and was removed; variant 1: the file is complete,
 * and the partial file takes the target's place.
 */
class DownloadFinishBlock : suspend (CoroutineScope) -> Unit {
    private val variant: Int
    private val owner: MapRepository
    private val outcome: Any?
    private val key: String
    private val url: String
    private val manifest: RegionMapPackage
    private val partialFile: File
    private val targetFile: File

    constructor(
        owner: MapRepository, outcome: Any?, key: String, url: String, manifest: RegionMapPackage,
        partialFile: File, targetFile: File, completion: Any?, variant: Int,
    ) {
        this.variant = variant
        this.owner = owner
        this.outcome = outcome
        this.key = key
        this.url = url
        this.manifest = manifest
        this.partialFile = partialFile
        this.targetFile = targetFile
    }

    /**
     * A FetchResult always leads to variant 1, the "ready" path.
     */
    constructor(
        targetFile: File, partialFile: File, owner: MapRepository, result: FetchResult, key: String,
        url: String, manifest: RegionMapPackage, completion: Any?,
    ) : this(owner, result, key, url, manifest, partialFile, targetFile, completion, 1)

    override suspend fun invoke(scope: CoroutineScope) {
        val record = when (variant) {
            // Variant 2 needs a Throwable outcome, or the cast throws.
            2 -> ChecksumFileDownloader.createMetadata(key, url, manifest, targetFile, partialFile, "failed",
                message = (outcome as Throwable).message)
            0 -> ChecksumFileDownloader.createMetadata(key, url, manifest, targetFile, partialFile, "corrupt",
                detail = "sha256")
            else -> {
                // File.renameTo does not promise to replace an existing file, so the old target is
                // deleted first. If the rename still fails, the IOException stops the block before
                // a "ready" record is saved.
                targetFile.delete()
                if (!partialFile.renameTo(targetFile)) throw java.io.IOException("Cannot move $partialFile to $targetFile")
                ChecksumFileDownloader.createMetadata(key, url, manifest, targetFile, partialFile, "ready")
            }
        }
        saveDownloadRecord(owner, record)
    }
}

private fun saveDownloadRecord(owner: MapRepository, record: DownloadRecord) {
    val dao = owner.mapPackageDao
    // The record is written as an insert-or-replace on map_download, keyed by the record's key.
    Transactions.runInTransaction(dao.database, false, true, DatabaseAction(0, dao, record))
}
