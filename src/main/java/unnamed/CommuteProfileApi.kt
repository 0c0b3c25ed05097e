/*
 * Combines three unrelated roles, chosen by the constructor, that all keep their state in the same
 * generic fields. Variant 0 loads a two-part byte list from an app asset. Variant 3 holds an HTTP
 * request's url, method, headers, body and tags. Variant 2 sends commute-profile changes through a
 * persisted outbox: each save or delete is stored as a pending command, submitted with idempotency
 * and precondition headers, and checked against the server reply before the row is deleted.
 * Previews, saves, deletes and retryFailedRequests serialize on one shared Mutex, which is not
 * reentrant.
 */
package unnamed

import android.content.Context
import android.content.res.AssetManager
import android.os.Build
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import ru.caltebex.employee.core.model.CommuteProfile
import ru.caltebex.employee.core.model.ProfileChangePreview
import ru.caltebex.employee.core.model.ProfileDeleteReceipt
import ru.caltebex.employee.core.model.SaveCommuteProfileCommand
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

// The meaning of the shared fields depends on [variant].
class CommuteProfileApi : CommuteProfileSource {
    /**
     * Set to 0, 2 or 3 by the constructors; only toString branches on it. Every other member casts
     * the fields to its own variant's types, so calling a member of another variant fails at a
     * cast.
     */
    @JvmField
    val variant: Int
    /**
     * Variant 0 holds an AtomicBoolean, variant 3 the url, and variant 2 the SessionRepository
     * whose source supplies the Context for the pending-keys data store.
     */
    @JvmField
    val target: Any?
    @JvmField
    val service: Any?
    @JvmField
    val signal: Any?
    @JvmField
    var store: Any? = null
    /**
     * store and extras hold the list bytes and exception bytes written by loadList in variant 0,
     * the body and tags in variant 3, and the PendingCommandDao and SingleFlightSource in variant
     * 2.
     */
    @JvmField
    var extras: Any? = null
    /**
     * Set only by the variant 2 constructor.
     */
    @JvmField
    var mutex: Any? = null

    /**
     * The latch starts at one and is released once by loadList; signal names the asset that
     * openListSource opens.
     */
    constructor() {
        variant = 0
        target = AtomicBoolean(false)
        service = CountDownLatch(1)
        signal = "PublicSuffixDatabase.list"
    }

    /**
     * A null builder.url throws IllegalStateException with "url == null"; the header list is built
     * from the builder's headers.
     */
    constructor(builder: RequestBuilder) {
        variant = 3
        target = checkNotNull(builder.url) { "url == null" }
        signal = builder.method
        service = HeaderSupport.build(builder.headers)
        store = builder.body
        extras = builder.tags
    }

    constructor(
        keyStore: SessionRepository,
        api: MobileApiService,
        dao: PendingCommandDao,
        settings: SingleFlightSource,
        lock: Mutex,
        scheduler: SyncScheduler
    ) {
        variant = 2
        target = keyStore
        service = api
        store = dao
        extras = settings
        mutex = lock
        signal = scheduler
    }

    /**
     * Writes a command to the outbox and then wakes the sync scheduler; it does not send anything
     * itself. The idempotency key fills two slots of the command, and the creation and update
     * times share one timestamp.
     */
    suspend fun enqueue(
        regionId: String,
        method: String,
        path: String,
        body: String?,
        idempotencyKey: String,
        ifMatch: String?,
        selectionRevision: String?
    ): PendingCommand {
        val now = System.currentTimeMillis()
        val command = PendingCommand(
            idempotencyKey,
            regionId,
            method,
            path,
            body,
            idempotencyKey,
            ifMatch,
            "pending",
            0,
            now,
            now,
            null,
            selectionRevision
        )
        // The row is inserted before schedule() so that a sync started by the scheduler can find
        // it.
        withContext(Dispatchers.IO) {
            (store as PendingCommandDao).insert(command)
        }
        (signal as SyncScheduler).schedule()
        return command
    }

    /**
     * Allows only one outstanding command per region. When one exists, the scheduler is woken to
     * push it before the caller is refused.
     */
    suspend fun ensureNoPendingChange(regionId: String) {
        val hasPending = withContext(Dispatchers.IO) {
            (store as PendingCommandDao).hasPending(regionId)
        }
        if (hasPending) {
            (signal as SyncScheduler).schedule()
            throw PendingChangeException("Предыдущее изменение ещё ожидает подтверждения сервера. Повторная отправка сохранённой команды выполняется автоматически.")
        }
    }

    /**
     * Direct reads that take no lock and skip the outbox check.
     */
    override suspend fun loadSnapshot(regionId: String) = (service as MobileApiService).getCommuteProfiles(regionId)

    override suspend fun lookupRecord(regionId: String) = (service as MobileApiService).getCommuteOptions(regionId)

    /**
     * A preview is sent at once and never queued, so it carries no idempotency key. It is refused
     * while a change for the region is still pending.
     */
    override suspend fun previewSave(regionId: String, request: SaveCommuteProfileCommand): ProfileChangePreview {
        val g = mutex as Mutex
        g.lock()
        try {
            ensureNoPendingChange(regionId)
            val d = service as MobileApiService
            val path = "api/v1/regions/$regionId/employee/commute-profiles?preview=true"
            val response = d.previewProfileChange("POST", path, d.json.encodeToString(SaveCommuteProfileCommand.serializer(), request), request.version) as ProfileChangePreview
            return response
        } finally {
            g.unlock()
        }
    }

    /**
     * Persists the save before sending it. If delivery fails in a retryable way, the row stays in
     * the outbox and submit's PendingChangeException reaches the caller.
     */
    override suspend fun saveProfile(regionId: String, request: SaveCommuteProfileCommand, selectionRevision: Long): CommuteProfile {
        val g = mutex as Mutex
        val d = service as MobileApiService
        g.lock()
        try {
            ensureNoPendingChange(regionId)
            val body = d.json.encodeToString(SaveCommuteProfileCommand.serializer(), request)
            val idempotencyKey = UUID.randomUUID().toString()
            val path = "api/v1/regions/$regionId/employee/commute-profiles"
            val version = request.version
            // The save If-Match is quoted: version 3 becomes "\"3\"", as the delete's is.
            val ifMatch = if (version != null) "\"$version\"" else null
            // selectionRevision is stored as text; submit parses it back and refuses values below
            // zero.
            val pending = enqueue(regionId, "POST", path, body, idempotencyKey, ifMatch, selectionRevision.toString())
            val response = submit(pending)
            return d.parseCommuteProfile(response)
        } finally {
            g.unlock()
        }
    }

    /**
     * Same as previewSave but for a DELETE of the given profile, sent without a body.
     */
    override suspend fun previewDelete(regionId: String, request: CommuteProfile): ProfileChangePreview {
        val g = mutex as Mutex
        g.lock()
        try {
            ensureNoPendingChange(regionId)
            val d = service as MobileApiService
            val response = d.previewProfileChange("DELETE", "api/v1/regions/$regionId/employee/commute-profiles/${request.profileId}?preview=true", null, request.version) as ProfileChangePreview
            return response
        } finally {
            g.unlock()
        }
    }

    /**
     * Queues and submits a DELETE guarded by the profile's quoted version. The receipt is parsed
     * again from the raw response returned by submit.
     */
    override suspend fun deleteProfile(regionId: String, request: CommuteProfile, selectionRevision: Long): ProfileDeleteReceipt {
        val g = mutex as Mutex
        g.lock()
        try {
            ensureNoPendingChange(regionId)
            val idempotencyKey = UUID.randomUUID().toString()
            val path = "api/v1/regions/$regionId/employee/commute-profiles/${request.profileId}"
            val ifMatch = "\"${request.version}\""
            // "{}" is stored as the body, but submit replaces it with null before sending a
            // DELETE.
            val pending = enqueue(regionId, "DELETE", path, "{}", idempotencyKey, ifMatch, selectionRevision.toString())
            val response = submit(pending)
            return (service as MobileApiService).parseProfileDeleteReceipt(response)
        } finally {
            g.unlock()
        }
    }

    /**
     * Sends one stored command and checks the reply. On success it removes the outbox row and the
     * key's entry in pendingKeysDataStore, then returns the raw response. On an HttpError it
     * records an outcome and throws. Only HttpError is caught, so any other exception leaves the
     * row as stored.
     */
    suspend fun submit(command: PendingCommand): String {
        val api = service as MobileApiService
        val dao = store as PendingCommandDao
        var retryable = false
        val failure = try {
            // A missing, non-numeric or negative revision, such as "abc" or "-1", becomes a local
            // 409 before any request is made. Below, that 409 is classified as
            // needs_user_resolution.
            val revision = command.selectionRevision?.toLongOrNull()
            if (revision == null || revision < 0L) {
                throw HttpError(
                    409,
                    "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u0435 \u0438\u0437\u043c\u0435\u043d\u0435\u043d\u0438\u0435 \u043f\u043e\u0435\u0437\u0434\u043a\u0438 \u0437\u0430\u043d\u043e\u0432\u043e",
                    "\u0423 \u0441\u043e\u0445\u0440\u0430\u043d\u0451\u043d\u043d\u043e\u0439 \u043a\u043e\u043c\u0430\u043d\u0434\u044b \u043e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442 \u0432\u0435\u0440\u0441\u0438\u044f \u0432\u044b\u0431\u043e\u0440\u0430 \u0440\u0435\u0439\u0441\u0430.",
                    null,
                    null
                )
            }
            val method = command.method
            val path = command.path
            var body = command.body
            val idempotencyKey = command.idempotencyKey
            val ifMatch = command.ifMatch
            val selectionMatch = command.selectionRevision
            // A DELETE is sent without a body.
            if (method == "DELETE") {
                body = null
            }
            // Past the revision check, If-Selection-Match is always present, while If-Match is
            // added only when the command has one.
            val headers = buildMap {
                put("Idempotency-Key", idempotencyKey)
                if (ifMatch != null) {
                    put("If-Match", ifMatch)
                }
                if (selectionMatch != null) {
                    put("If-Selection-Match", selectionMatch)
                }
            }
            val response = api.executeRequest(method, path, body, headers)
            val confirmedRevision: Long
            // The receipt must name the profile from the path. For example,
            // ".../commute-profiles/abc" expects "abc", and any other id raises a 502.
            if (command.method == "DELETE") {
                val receipt = api.parseProfileDeleteReceipt(response)
                val profileId = receipt.profileId
                val expectedId = command.path.substringAfterLast('/')
                if (profileId != expectedId) {
                    throw HttpError(
                        502,
                        "\u0421\u0435\u0440\u0432\u0435\u0440 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u043b \u0434\u0440\u0443\u0433\u0443\u044e \u043f\u043e\u0435\u0437\u0434\u043a\u0443",
                        null,
                        null,
                        null
                    )
                }
                confirmedRevision = receipt.selectionRevision
            } else {
                val profile = api.parseCommuteProfile(response)
                // The stored body is decoded again to compare against the reply. For a POST it is
                // never null, because saveProfile always stores one.
                val sent = api.json.decodeFromString(SaveCommuteProfileCommand.serializer(), command.body!!)
                if (sent.profileId != null && profile.profileId != sent.profileId) {
                    throw HttpError(
                        502,
                        "\u0421\u0435\u0440\u0432\u0435\u0440 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u043b \u0434\u0440\u0443\u0433\u0443\u044e \u043f\u043e\u0435\u0437\u0434\u043a\u0443",
                        null,
                        null,
                        null
                    )
                }
                // For example, if the sent version is 3 and the reply carries 2, the result is a
                // 502. A sent version of null compares as 0.
                if (profile.version < (sent.version ?: 0)) {
                    throw HttpError(
                        502,
                        "\u041f\u043e\u043b\u0443\u0447\u0435\u043d\u043e \u0443\u0441\u0442\u0430\u0440\u0435\u0432\u0448\u0435\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u0435 \u043f\u043e\u0435\u0437\u0434\u043a\u0438",
                        null,
                        null,
                        null
                    )
                }
                // A reply without selectionRevision throws from the !! rather than an HttpError,
                // so the command is not marked.
                confirmedRevision = profile.selectionRevision!!
            }
            // For example, if the command's revision is "7" and the server confirms 6, the result
            // is a 502.
            if (confirmedRevision < command.selectionRevision!!.toLong()) {
                throw HttpError(
                    502,
                    "\u041f\u043e\u043b\u0443\u0447\u0435\u043d\u043e \u0443\u0441\u0442\u0430\u0440\u0435\u0432\u0448\u0435\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u0435 \u0432\u044b\u0431\u043e\u0440\u0430 \u0440\u0435\u0439\u0441\u0430",
                    null,
                    null,
                    null
                )
            }
            // Cleanup runs only after every check has passed, so a reply that fails any check
            // keeps the command stored.
            withContext(Dispatchers.IO) {
                dao.delete(command)
            }
            val context = (target as SessionRepository).source as Context
            context.pendingKeysDataStore.edit { preferences ->
                preferences.remove(stringPreferencesKey(command.idempotencyKey))
            }
            return response
        } catch (exception: HttpError) {
            exception
        }
        val status = failure.statusCode
        // Auth failures are rethrown without marking, so the command stays as stored.
        if (status == 401 || failure.isAuthFailure()) {
            throw failure
        }
        // Network failures, timeouts, throttling and server errors are retried later.
        if (status == 0 || status == 408 || status == 429 || status >= 500) {
            retryable = true
        }
        // Examples: a 503 becomes pending; a 409 or 412 becomes needs_user_resolution; a 404
        // becomes needs_user_resolution for a DELETE but rejected for a POST; a 400 becomes
        // rejected.
        val outcome = if (retryable) {
            "pending"
        } else if (status != 409 && status != 412 && (command.method != "DELETE" || status != 404)) {
            "rejected"
        } else {
            "needs_user_resolution"
        }
        withContext(Dispatchers.IO) {
            dao.markFailed(command, outcome, failure)
        }
        // A retryable failure is reported as PendingChangeException, which tells the caller the
        // change is stored but not yet confirmed, not that it was refused.
        if (retryable) {
            (signal as SyncScheduler).schedule()
            throw PendingChangeException("\u0418\u0437\u043c\u0435\u043d\u0435\u043d\u0438\u0435 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u043e \u043d\u0430 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0435. \u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u044f \u0441\u0435\u0440\u0432\u0435\u0440\u0430 \u043f\u043e\u043a\u0430 \u043d\u0435\u0442; \u043f\u043e\u0432\u0442\u043e\u0440\u044f\u0435\u0442\u0441\u044f \u0442\u0430 \u0436\u0435 \u043a\u043e\u043c\u0430\u043d\u0434\u0430 \u0431\u0435\u0437 \u0438\u0437\u043c\u0435\u043d\u0435\u043d\u0438\u044f \u0435\u0451 \u0443\u0441\u043b\u043e\u0432\u0438\u0439.")
        }
        throw failure
    }

    /**
     * Replays a region's stored commands in order while holding the lock. It returns true only
     * when nothing remains pending, or early on an auth failure, and wakes the scheduler whenever
     * it returns false.
     */
    suspend fun retryFailedRequests(regionId: String): Boolean {
        val g = mutex as Mutex
        g.lock()
        try {
            val dao = store as PendingCommandDao
            val requests = withContext(Dispatchers.IO) {
                dao.pendingCommands(regionId)
            }
            var delivered = true
            for (request in requests) {
                try {
                    submit(request)
                } catch (exception: PendingChangeException) {
                    delivered = false
                } catch (exception: HttpError) {
                    if (exception.statusCode == 401 || exception.isAuthFailure()) {
                        // Leaves the remaining commands unsent; the finally block still releases
                        // the lock.
                        return true
                    }
                }
            }
            // Checked again because the loop can end with rows still pending, for example after a
            // retryable failure.
            val stillPending = withContext(Dispatchers.IO) {
                dao.hasPending(regionId)
            }
            if (stillPending) {
                delivered = false
            }
            if (!delivered) {
                (signal as SyncScheduler).schedule()
            }
            return delivered
        } finally {
            g.unlock()
        }
    }

    /**
     * Opens the asset named by signal using the Context from ContextRegistry. Without an
     * AssetManager it throws IllegalStateException.
     */
    @Throws(IOException::class)
    fun openListSource(): StreamSource {
        val provider = ContextRegistry.instance as ContextProvider?
        val context = provider?.context()
        val assets: AssetManager? = context?.assets
        if (assets == null) {
            // The first message is chosen only when Build.FINGERPRINT is null.
            if (Build.FINGERPRINT == null) {
                error("Platform applicationContext not initialized. Possibly running Android unit test without Robolectric. Android tests should run with Robolectric and call OkHttp.initialize before test")
            }
            error("Platform applicationContext not initialized. Startup Initializer possibly disabled, call OkHttp.initialize before test.")
        }
        val stream: InputStream = assets.open(signal as String)
        return StreamSource(stream, Deadline())
    }

    /**
     * Reads two blocks, each an Int length followed by that many bytes: first the list, then the
     * exceptions. The latch is counted down in finally, so a waiting thread is released even after
     * a failed read, with store and extras still unset.
     */
    @Throws(IOException::class)
    fun loadList() {
        try {
            val (listBytes, exceptionBytes) = BufferedByteReader(openListSource()).use { reader ->
                Pair(reader.readBytes(reader.readInt().toLong()), reader.readBytes(reader.readInt().toLong()))
            }
            // Both fields are assigned under the instance lock, so a reader synchronizing on this
            // sees them as a pair.
            synchronized(this) {
                store = listBytes
                extras = exceptionBytes
            }
        } finally {
            (service as CountDownLatch).countDown()
        }
    }

    /**
     * Valid only for variant 3. It copies the fields into a fresh builder and wraps the header
     * list in a new header builder, so edits to the builder do not touch this instance.
     */
    fun newBuilder(): RequestBuilder {
        val builder = RequestBuilder(0)
        builder.url = target as HttpAddress?
        builder.method = signal as String?
        builder.body = store as RequestPayload?
        builder.tags = extras as RequestTags?
        builder.headers = HeaderSupport.newBuilder(service as HeaderList)
        return builder
    }

    /**
     * Only variant 3 gets a custom form. A request with no headers and the empty tags prints just
     * "Request{method=…, url=…}".
     */
    override fun toString(): String {
        when (variant) {
            3 -> {
                val tags = extras as RequestTags?
                val builder = StringBuilder(32)
                builder.append("Request{method=")
                builder.append(signal as String?)
                builder.append(", url=")
                builder.append(target as HttpAddress?)
                val headers = service as HeaderList
                // The headers section is left out entirely when the list is empty.
                if (headers.size != 0) {
                    builder.append(", headers=[")
                    headers.forEachIndexed { index, (name, value) ->
                        if (index > 0) {
                            builder.append(", ")
                        }
                        builder.append(name)
                        builder.append(':')
                        // Sensitive header values are masked.
                        builder.append(if (HeaderRedaction.isSensitive(name)) "\u2588\u2588" else value)
                    }
                    builder.append(']')
                }
                // Tags are printed only when they differ from EmptyTags.value.
                if (tags != EmptyTags.value) {
                    builder.append(", tags=")
                    builder.append(tags)
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }
}
