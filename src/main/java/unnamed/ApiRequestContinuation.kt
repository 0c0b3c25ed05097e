/*
 * Builds suspend lambdas for coroutine work. Three of them guard a mutex by priority: a new
 * mutation claims the shared current-mutator slot, cancels the job it displaced, runs its block
 * under the lock, and clears the slot only if the slot still holds it. One runs an OkHttp request,
 * choosing a client by path and session and turning the async callback into a suspension. Another
 * reads a server-sent event stream and reports each completed event's id. The last emits the
 * animator duration scale whenever a change signal arrives.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Runs [block] under the mutex once the current mutation has been replaced.
 * A running mutation of lower priority is cancelled; one of higher priority cancels this one.
 */
fun <R> prioritizedMutation(
    priority: MutationPriority,
    mutatorMutex: PriorityMutex,
    block: suspend () -> R
): suspend CoroutineScope.() -> R = {
    val mutator = PriorityMutator(priority, coroutineContext[Job]!!)
    while (true) {
        // If another mutator replaces the slot between this get and the set below, compareAndSet
        // fails and the priority check runs again against the newer mutator.
        val current = mutatorMutex.currentMutator.get()
        // Equal priority passes, so a mutation of the same priority displaces the running one;
        // only a strictly higher current priority rejects the newcomer.
        if (current != null && mutator.priority < current.priority) {
            throw CancellationException("Current mutation had a higher priority")
        }
        if (mutatorMutex.currentMutator.compareAndSet(current, mutator)) {
            // The displaced job must leave withLock before this mutator can take the mutex below,
            // which it only does if it responds to cancellation.
            current?.job?.cancel(null)
            break
        }
    }
    mutatorMutex.mutex.withLock {
        try {
            block()
        } finally {
            // A mutator that took the slot meanwhile stays in place, because the slot is cleared
            // only while it still holds this mutator.
            mutatorMutex.currentMutator.compareAndSet(mutator, null)
        }
    }
}

/**
 * Same as [prioritizedMutation], with the replacement of the current mutation done by the mutex itself.
 */
fun <R> internalMutation(
    priority: MutationPriority,
    mutatorMutex: InternalPriorityMutex,
    block: suspend () -> R
): suspend CoroutineScope.() -> R = {
    val mutator = InternalMutator(priority, coroutineContext[Job]!!)
    mutatorMutex.replaceOrCancel(mutator)
    mutatorMutex.mutex.withLock {
        try {
            block()
        } finally {
            mutatorMutex.currentMutator.compareAndSet(mutator, null)
        }
    }
}

/**
 * Like [prioritizedMutation], but an interrupted mutation is cancelled with [InterruptedMutationException].
 */
fun <R> interruptingMutation(
    priority: InterruptPriority,
    mutatorMutex: InterruptingMutex,
    block: suspend () -> R
): suspend CoroutineScope.() -> R = {
    val mutator = InterruptingMutator(priority, coroutineContext[Job]!!)
    while (true) {
        val current = mutatorMutex.currentMutator.get()
        if (current != null && mutator.priority < current.priority) {
            throw CancellationException("Current mutation had a higher priority")
        }
        if (mutatorMutex.currentMutator.compareAndSet(current, mutator)) {
            // The displaced job gets InterruptedMutationException as its cancellation cause, so
            // its handlers can tell being interrupted apart from other cancellation.
            current?.job?.cancel(InterruptedMutationException("Mutation interrupted"))
            break
        }
    }
    mutatorMutex.mutex.withLock {
        try {
            block()
        } finally {
            mutatorMutex.currentMutator.compareAndSet(mutator, null)
        }
    }
}

/**
 * API request: base URL resolution and check, header building, UNI site guard,
 * client selection and asynchronous execution of the call.
 */
fun handleRequestFlow(
    baseUrlOverride: String?,
    service: MobileApiService,
    jsonBody: String?,
    path: String,
    headers: Map<String, String>,
    session: Session?,
    method: String
): suspend CoroutineScope.() -> Response = {
    val raw = baseUrlOverride ?: service.settings.baseUrl()
    if (!raw.startsWith("https://") && !raw.startsWith("http://")) {
        // Status 0 marks a configuration error raised before any network call is made.
        throw HttpError(0, "Адрес сервера не задан", "Укажите полный адрес HTTPS", null, null)
    }
    val body = jsonBody?.toRequestBody(JSON_MEDIA_TYPE)
    val req = Request.Builder().apply {
        // One leading slash is dropped from path, so "/api/v1/x" and "api/v1/x" build the same URL
        // from raw.
        url(raw + path.removePrefix("/")); header("Accept", "application/json, application/problem+json")
        headers.forEach { (k, v) -> header(k, v) }
    }
    if (session?.uniToken != null) {
        // A session with a UNI token is refused with 401 before sending if authRetrier holds no
        // session for this base URL.
        if (!service.authRetrier.hasSession(raw)) throw HttpError(401, "Вход через UNI недоступен для этого сайта", null, null, null)
    }
    applySession(req, session)
    when (method) {
        "GET" -> req.method("GET", null)
        "PUT", "POST", "PATCH" -> req.method(method, body ?: emptyJsonBody)
        "DELETE" -> req.method("DELETE", body)
        else -> throw IllegalArgumentException("Unsupported method $method")
    }
    // Auth endpoints and UNI Android endpoints use their own client; anonymous calls use the plain one.
    val client = when {
        // Branch order matters: login and refresh pick authClient even when no UNI token exists.
        // UNI Android auth paths reach authClient only with a token, since a tokenless session
        // takes httpClient first.
        path == "api/v1/auth/providers" -> service.noRedirectClient
        path == "api/v1/auth/login" || path == "api/v1/auth/refresh" -> service.authClient
        session?.uniToken == null -> service.httpClient
        path.startsWith("api/v1/auth/uni/android/") -> service.authClient
        else -> service.noRedirectClient
    }
    val call = client.newCall(req.build())
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        // If the coroutine is cancelled, the OkHttp call is cancelled too. The Response passed to
        // resume goes to the caller, who must close it.
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) = continuation.resume(response)
            // A network failure is thrown from the suspension point as the original IOException.
            override fun onFailure(call: Call, e: java.io.IOException) = continuation.resumeWithException(e)
        })
    }
}

/**
 * Region event stream: URL assembly with the ticket and last event id, then an SSE reader
 * loop that reports the id of every completed event.
 */
fun handleSseFlow(
    service: MobileApiService,
    regionId: String,
    ticket: String,
    lastEventId: Long?,
    handler: EventIdHandler
): suspend CoroutineScope.() -> Unit = {
    // Build URL: api/v1/regions/{id}/events?ticket=...&last_event_id=...
    val eventUrl = buildString {
        // The ticket is URL-encoded, but regionId is appended as given.
        append("api/v1/regions/").append(regionId).append("/events?ticket=")
            .append(URLEncoder.encode(ticket, "UTF-8"))
        // For example, region r1, ticket "a b" and id 42 give
        // api/v1/regions/r1/events?ticket=a+b&last_event_id=42.
        if (lastEventId != null) append("&last_event_id=$lastEventId")
    }
    val builder = Request.Builder()
    val base = service.settings.baseUrl()
    val req = builder.apply {
        url(base + eventUrl); header("Accept", "text/event-stream")
    }.method("GET", null).build()

    val eventClient = service.httpClient.newBuilder()
        .readTimeout(25, TimeUnit.SECONDS).build()
    val response = eventClient.newCall(req).execute()

    response.use { resp ->
        if (resp.code == 401 || resp.code == 403)
            // Auth refusals are thrown as HttpError with their code, while any other non-success
            // status becomes a plain IOException.
            throw HttpError(resp.code, "Поток событий недоступен", null, null, null)
        if (!resp.isSuccessful) throw IOException("SSE HTTP ${resp.code}")

        var eventId: Long? = null
        val src = resp.body!!.source()

        while (!src.exhausted()) {
            // Cancellation is checked only between lines; a blocking read waits until data arrives
            // or the 25-second read timeout fires.
            currentCoroutineContext().ensureActive()
            val line = src.readUtf8Line() ?: break
            when {
                // "id: 17" yields 17, and a non-numeric id yields null, so that event reports
                // nothing. Other fields such as data: are ignored.
                line.startsWith("id:") -> eventId = line.substring(3).trim().toLongOrNull()
                line.isEmpty() -> {
                    // An empty line ends the event.
                    eventId?.let { handler.onEventId(it) }
                    // Resetting here keeps an id from carrying over to a later event that has no
                    // id line.
                    eventId = null
                }
            }
        }
    }
}

/**
 * Emits the animator duration scale each time the observer signals a change;
 * the observer is unregistered when collection ends.
 */
fun handleDisposable(
    resolver: ContentResolver,
    uri: Uri,
    observer: ContentObserver,
    changes: ReceiveChannel<*>,
    context: Context
): suspend FlowCollector<Float>.() -> Unit = {
    resolver.registerContentObserver(uri, false, observer)
    try {
        // Each value received from the channel causes one fresh read, and the value itself is
        // unused. The loop ends when the channel closes, and finally unregisters the observer on
        // cancellation too.
        for (ignored in changes) {
            // When the setting is absent, 1.0f is emitted.
            val scale = Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
            emit(scale)
        }
    } finally {
        resolver.unregisterContentObserver(observer)
    }
}

/**
 * As a fun interface, it can be passed as a lambda that takes the id of each completed event.
 */
fun interface EventIdHandler {
    fun onEventId(id: Long)
}
