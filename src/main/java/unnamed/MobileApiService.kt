/*
 * Wraps the mobile backend's HTTP API in suspend functions that build a path, send JSON through
 * OkHttp on the IO dispatcher and decode the reply with kotlinx.serialization. Most calls go
 * executeRequest → sendWithRetry → sendRequest → send, and throwIfError turns any non-2xx status
 * into an AuthException built from the server's problem details. sendWithRetry loads the active
 * session from authRetrier. On a 401 it hands that session to ensureAccount and repeats the
 * identical request once. getProductReleases, getAuthProviders and post call sendRequest directly,
 * so they get no 401 retry. Three clients are derived in a chain: the base client, a copy that
 * does not follow redirects, and an auth copy of that.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import okhttp3.Dispatcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.caltebex.employee.core.model.AuthSession
import ru.caltebex.employee.core.model.CommuteOptions
import ru.caltebex.employee.core.model.CommuteProfile
import ru.caltebex.employee.core.model.CommuteProfileList
import ru.caltebex.employee.core.model.GeoJsonEnvelope
import ru.caltebex.employee.core.model.JourneySelectionCommand
import ru.caltebex.employee.core.model.JourneySelectionReceipt
import ru.caltebex.employee.core.model.JourneyView
import ru.caltebex.employee.core.model.MeResponse
import ru.caltebex.employee.core.model.MobileDashboard
import ru.caltebex.employee.core.model.MobileDevice
import ru.caltebex.employee.core.model.NotificationFeed
import ru.caltebex.employee.core.model.ProblemDetails
import ru.caltebex.employee.core.model.ProductReleaseManifest
import ru.caltebex.employee.core.model.ProfileChangePreview
import ru.caltebex.employee.core.model.ProfileDeleteReceipt
import ru.caltebex.employee.core.model.PushPreferences
import ru.caltebex.employee.core.model.RegionBootstrap
import ru.caltebex.employee.core.model.RegisterMobileDeviceCommand
import ru.caltebex.employee.core.model.RoleContextCommand
import ru.caltebex.employee.core.model.RoleContextResponse
import ru.caltebex.employee.core.model.StopBoardResponse
import ru.caltebex.employee.core.model.JourneyViewKt

// The journey models' own Json settings.
private val journeyJson get() = JourneyViewKt.getJourneyJson()

// Server request timeouts (seconds).
private const val DEFAULT_CONNECT_TIMEOUT_SECONDS = 10L
private const val DEFAULT_READ_TIMEOUT_SECONDS = 20L
private const val DEFAULT_CALL_TIMEOUT_SECONDS = 30L
/**
 * Used only by authClient, whose whole-call limit is shorter than the 30-second limit set on
 * httpClient.
 */
private const val AUTH_CALL_TIMEOUT_SECONDS = 12L

/**
 * Parsed once when the file loads. toMediaType throws on a malformed string, so a typo here fails
 * initialization instead of a single request.
 */
internal val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

// For requests where server expects JSON, but no parameters need to be sent
internal val emptyJsonBody = "{}".toRequestBody(JSON_MEDIA_TYPE)

/**
 * authRetrier and TokenRepository receive this while the object is still being constructed. Every
 * client and Json field they could reach is declared above them, so keep that declaration order. A
 * null oAuthSettings means no OAuthClient is built for authRetrier.
 */
class MobileApiService(
    private val authStore: SessionRepository,
    oAuthSettings: OAuthSettings?
) {
    // Base client with a 10 s connect, 20 s read and 30 s whole-call limit. It keeps OkHttp's
    // default redirect following and is the client downloadMap fetches with.
    val httpClient =
        OkHttpClient
            .Builder()
            .connectTimeout(DEFAULT_CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .callTimeout(DEFAULT_CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()

    // Unknown response fields are skipped instead of failing decoding. The same instance is handed
    // to OAuthClient and UniAuthenticator, so changing its settings changes their parsing too.
    @JvmField val json = Json { ignoreUnknownKeys = true }

    // Copies json's settings and adds explicitNulls = false, so missing nullable fields in a
    // preview decode as null. It is used only for ProfileChangePreview.
    private val previewJson = Json(json) {
        explicitNulls = false
    }

    // newBuilder shares httpClient's connection pool and dispatcher but stops redirect following,
    // so a 3xx reaches the caller as a status. throwIfError then raises it, because it is outside
    // 200..299.
    internal val noRedirectClient =
        httpClient
            .newBuilder()
            .followRedirects(false)
            .followSslRedirects(false)
            .build()

    // A separate Dispatcher gives auth calls their own queue and concurrency limits.
    // retryOnConnectionFailure(false) keeps OkHttp from silently resending a failed sign-in call.
    internal val authClient =
        noRedirectClient
            .newBuilder()
            .dispatcher(Dispatcher())
            .retryOnConnectionFailure(false)
            .callTimeout(AUTH_CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()

    // Receives the service itself so it can send requests back through it. The OAuthClient
    // argument is null whenever oAuthSettings is null.
    internal val authRetrier =
        UniAuthenticator(
            authStore,
            oAuthSettings?.let { OAuthClient(it, authStore, authClient, json) },
            json,
            TokenRepository(this),
            this
        )

    suspend fun setRoleContext(
        role: String,
        regionId: String,
        organizationId: String,
        version: Long,
        idempotencyKey: String,
    ): RoleContextResponse {
        val command = RoleContextCommand(role, regionId, version)
        // The Idempotency-Key header also goes out on the single 401 retry inside sendWithRetry,
        // so the server sees both attempts as one command. role is interpolated into the path
        // without URL encoding.
        val responseBody = executeRequest(
            method = "POST",
            path = "api/v1/auth/role/$role",
            body = json.encodeToString(RoleContextCommand.serializer(), command),
            additionalHeaders = mapOf("Idempotency-Key" to idempotencyKey),
        )
        return json.decodeFromString(RoleContextResponse.serializer(), responseBody)
    }

    suspend fun updatePushPreferences(
        regionId: String,
        preferences: PushPreferences,
        idempotencyKey: String,
    ): PushPreferences {
        val responseBody = executeRequest(
            method = "PUT",
            path = "api/v1/regions/$regionId/push/preferences",
            body = json.encodeToString(PushPreferences.serializer(), preferences),
            additionalHeaders = mapOf("Idempotency-Key" to idempotencyKey),
        )
        // The returned value is the server's stored copy, which may differ from the preferences
        // that were sent.
        return json.decodeFromString(PushPreferences.serializer(), responseBody)
    }

    // Downloads a map file to [target], retrying once with a refreshed session on 401
    suspend fun downloadMap(
        url: String,
        target: File
    ): FetchResult {
        val session = authRetrier.loadActiveAccount()
        val result = withContext(Dispatchers.IO) { httpClient.fetch(url, target, session) }
        // Only a 401 triggers a second fetch; every other status goes straight to finishDownload.
        if (result.status == 401) {
            val newSession = authRetrier.ensureAccount(session)
            val retryResult = withContext(Dispatchers.IO) { httpClient.fetch(url, target, newSession) }
            // The retry is checked without another retry, so a second 401 ends as an
            // AuthException.
            return finishDownload(retryResult)
        }
        return finishDownload(result)
    }

    private fun finishDownload(result: FetchResult): FetchResult {
        // Any non-2xx status throws with that status, for example a 404 or a repeated 401. A 206
        // partial response is inside 200..299 and passes through unchanged.
        if (result.status !in 200..299) {
            throw AuthException(result.status, "Не удалось загрузить карту", "Сервер вернул HTTP ${result.status}", null, null)
        }
        return result
    }

    // Adds the session to the request only for URLs on the API origin
    suspend fun authorizeRequest(
        request: Request.Builder,
        url: String,
        session: Session
    ) {
        val baseUrl = authStore.apiBaseUrl()
        // applySession is skipped for any URL that is not on the API base URL's origin. A session
        // with an issuer also needs authRetrier.hasSession for that base URL, while a session with
        // a null issuer is applied on origin alone.
        if (isSameOrigin(url, baseUrl) && (session.issuer == null || authRetrier.hasSession(baseUrl))) {
            applySession(request, session)
        }
    }

    // Returns the body only for a 2xx status. A 304 or a 3xx throws, so conditional callers such
    // as getMobileDashboard use sendWithRetry and check the status themselves.
    suspend fun executeRequest(
        method: String,
        path: String,
        body: String? = null,
        additionalHeaders: Map<String, String> = emptyMap()
    ): String {
        val response = sendWithRetry(method, path, body, additionalHeaders)
        throwIfError(response)
        return response.body
    }

    suspend fun sendWithRetry(
        method: String,
        path: String,
        body: String? = null,
        additionalHeaders: Map<String, String> = emptyMap()
    ): HttpResponse {
        // Retries once with a refreshed session when the server answers 401
        val session = authRetrier.loadActiveAccount()
        var response = sendRequest(method, path, body, session, additionalHeaders)
        // The failed session is handed to ensureAccount. The repeated request reuses the same
        // headers, including any Idempotency-Key.
        if (response.status == 401) {
            val refreshedSession = authRetrier.ensureAccount(session)
            // There is no third attempt. A second 401 is returned as is, and the caller's
            // throwIfError reports it.
            response = sendRequest(method, path, body, refreshedSession, additionalHeaders)
        }
        return response
    }

    // Moves the blocking OkHttp call onto Dispatchers.IO. session may be null for unauthenticated
    // calls, and no 401 handling happens at this level.
    suspend fun sendRequest(
        method: String,
        path: String,
        body: String?,
        session: Session?,
        additionalHeaders: Map<String, String> = emptyMap(),
        baseUrl: String? = null,
    ): HttpResponse =
        withContext(Dispatchers.IO) {
            noRedirectClient.send(method, path, body, additionalHeaders, session, baseUrl)
        }

    suspend fun submitJourneySelection(
        regionId: String,
        command: JourneySelectionCommand,
        idempotencyKey: String,
    ): JourneySelectionReceipt {
        // Encoded and decoded with journeyJson rather than json, so the journey models' own Json
        // settings apply. If-Match carries the bare version number; for example, version 7 sends
        // If-Match: 7.
        val responseBody = executeRequest(
            method = "PUT",
            path = "api/v1/regions/$regionId/employee/journey/selection",
            body = journeyJson.encodeToString(JourneySelectionCommand.serializer(), command),
            additionalHeaders = mapOf(
                "Idempotency-Key" to idempotencyKey,
                "If-Match" to command.expectedProfileVersion.toString(),
            ),
        )
        return journeyJson.decodeFromString(JourneySelectionReceipt.serializer(), responseBody)
    }

    suspend fun getStopArrivals(
        regionId: String,
        stopId: String,
        routeId: String?
    ): StopBoardResponse {
        // Only routeId is URL-encoded, while regionId and stopId go into the path as given. For
        // example, a routeId of "12 A" becomes ?route_id=12+A, and a null routeId adds no query at
        // all.
        val query = if (routeId != null) "?route_id=${URLEncoder.encode(routeId, "UTF-8")}" else ""
        val path = "api/v1/regions/$regionId/stops/$stopId/arrivals$query"
        val body = executeRequest("GET", path)
        return json.decodeFromString(StopBoardResponse.serializer(), body)
    }

    // The scheme check is a plain prefix match. Anything else has one leading slash removed and is
    // appended to apiBaseUrl(); for example, "/maps/a" becomes apiBaseUrl() + "maps/a".
    suspend fun resolveAbsoluteUrl(url: String): String =
        if (url.startsWith("https://") || url.startsWith("http://")) {
            url
        } else {
            authStore.apiBaseUrl() + url.removePrefix("/")
        }

    suspend fun getMe(): MeResponse = json.decodeFromString(MeResponse.serializer(), executeRequest("GET", "api/v1/me"))

    suspend fun getBootstrap(regionId: String): RegionBootstrap =
        json.decodeFromString(RegionBootstrap.serializer(), executeRequest("GET", "api/v1/regions/$regionId/bootstrap"))

    suspend fun getMobileDashboard(
        regionId: String,
        appVersionCode: Int,
        etag: String?,
    ): ConditionalResult<MobileDashboard> {
        // appVersionCode goes into the query unencoded; as an Int, it needs no escaping.
        val path = "api/v1/regions/$regionId/employee/mobile-dashboard?app_version_code=$appVersionCode"
        val response = sendWithRetry(
            method = "GET",
            path = path,
            additionalHeaders = buildMap { etag?.let { put("If-None-Match", it) } },
        )
        // On 304 there is no body to decode, so the result carries null data and true in third
        // place. It keeps the server's ETag when one is sent, otherwise the etag the caller
        // passed.
        if (response.status == 304) return ConditionalResult(null, response.etag ?: etag, true)
        throwIfError(response)
        // Decoding uses a nullable serializer, so a JSON null body yields null data with false in
        // third place, unlike the 304 case.
        return ConditionalResult(
            json.decodeFromString(MobileDashboard.serializer().nullable, response.body),
            response.etag,
            false
        )
    }

    suspend fun getStops(regionId: String): GeoJsonEnvelope =
        json.decodeFromString(GeoJsonEnvelope.serializer(), executeRequest("GET", "api/v1/regions/$regionId/stops"))

    suspend fun getFleetPositions(regionId: String): GeoJsonEnvelope =
        json.decodeFromString(GeoJsonEnvelope.serializer(), executeRequest("GET", "api/v1/regions/$regionId/fleet/positions"))

    suspend fun getRoutes(regionId: String): GeoJsonEnvelope =
        json.decodeFromString(GeoJsonEnvelope.serializer(), executeRequest("GET", "api/v1/regions/$regionId/routes"))

    suspend fun getCommuteOptions(regionId: String): CommuteOptions =
        json.decodeFromString(
            CommuteOptions.serializer(),
            executeRequest("GET", "api/v1/regions/$regionId/employee/commute-options")
        )

    suspend fun getCommuteProfiles(regionId: String): CommuteProfileList =
        json.decodeFromString(
            CommuteProfileList.serializer(),
            executeRequest("GET", "api/v1/regions/$regionId/employee/commute-profiles")
        )

    suspend fun getJourney(regionId: String): JourneyView =
        journeyJson.decodeFromString(
            JourneyView.serializer(),
            executeRequest("GET", "api/v1/regions/$regionId/employee/journey")
        )

    suspend fun getNotifications(regionId: String): NotificationFeed =
        json.decodeFromString(NotificationFeed.serializer(), executeRequest("GET", "api/v1/regions/$regionId/notifications"))

    suspend fun getPushPreferences(regionId: String): PushPreferences =
        json.decodeFromString(PushPreferences.serializer(), executeRequest("GET", "api/v1/regions/$regionId/push/preferences"))

    // Sent with a null session to the default base URL and without the 401 retry.
    suspend fun getProductReleases(): ProductReleaseManifest {
        val response = sendRequest("GET", "product/releases.json", null, null)
        throwIfError(response)
        return json.decodeFromString(ProductReleaseManifest.serializer(), response.body)
    }

    suspend fun getAuthProviders(baseUrl: String): AuthProviders {
        val response = sendRequest("GET", "api/v1/auth/providers", null, null, baseUrl = baseUrl)
        throwIfError(response)
        // kotlinx's SerializationException extends IllegalArgumentException, so a malformed
        // providers document is reported as status 502.
        return try {
            json.decodeFromString(AuthProviders.Companion.serializer(), response.body)
        } catch (e: IllegalArgumentException) {
            throw AuthException(502, "Не удалось определить способы входа", null, null, null)
        }
    }

    suspend fun previewProfileChange(
        method: String,
        path: String,
        body: String?,
        expectedVersion: Int?,
    ): ProfileChangePreview {
        // If-Match is sent only when expectedVersion is not null.
        val headers = if (expectedVersion != null) mapOf("If-Match" to expectedVersion.toString()) else emptyMap()
        val responseBody = executeRequest(method, path, body, headers)
        val preview = previewJson.decodeFromString(ProfileChangePreview.serializer(), responseBody)
        if (preview.hasValidEnvelope()) {
            return preview
        }
        // error() throws IllegalStateException, not AuthException. A caller that only catches
        // AuthException will not catch an invalid envelope.
        error("Не удалось проверить последствия изменения профиля")
    }

    // Does no I/O; it validates a body fetched elsewhere. require's IllegalArgumentException and
    // any decoding error both become the same 502 AuthException. For example, a version of 0 or a
    // selectionRevision of -1 is rejected, while a selectionRevision of 0 passes.
    fun parseCommuteProfile(body: String): CommuteProfile =
        try {
            val profile = json.decodeFromString(CommuteProfile.serializer(), body)
            val selectionRevision = profile.selectionRevision
            val selectionMessage = profile.selectionMessage
            require(
                profile.profileId.isNotBlank() &&
                    profile.version > 0 &&
                    profile.selectionEffect != null &&
                    selectionRevision != null && selectionRevision >= 0L &&
                    selectionMessage != null && selectionMessage.isNotBlank()
            )
            profile
        } catch (e: IllegalArgumentException) {
            throw AuthException(502, "Сервер не подтвердил результат изменения поездки", "Ответ не соответствует формату подтверждения. Команда сохранена для повторной проверки.", null, null)
        }

    fun parseProfileDeleteReceipt(body: String): ProfileDeleteReceipt =
        try {
            val receipt = json.decodeFromString(ProfileDeleteReceipt.serializer(), body)
            // A receipt with deleted = false is rejected like a malformed one, even when every
            // other field is valid.
            require(
                receipt.deleted &&
                    receipt.profileId.isNotBlank() &&
                    receipt.selectionRevision >= 0L &&
                    receipt.selectionMessage.isNotBlank()
            )
            receipt
        } catch (e: IllegalArgumentException) {
            throw AuthException(502, "Сервер не подтвердил результат изменения поездки", "Ответ не соответствует формату подтверждения. Команда сохранена для повторной проверки.", null, null)
        }

    fun throwIfError(response: HttpResponse) {
        if (response.status in 200..299) return
        // A body that is not a problem-details JSON decodes to null. The exception then carries a
        // generic title and null detail, trace id and code. When several errors are listed, only
        // the first one's code is kept.
        val details = runCatching { json.decodeFromString(ProblemDetails.serializer(), response.body) }.getOrNull()
        throw AuthException(
            response.status,
            details?.title ?: "Ошибка сервера",
            details?.detail,
            details?.traceId,
            details?.errors?.firstOrNull()?.code,
        )
    }

    suspend fun registerMobileDevice(
        regionId: String,
        command: RegisterMobileDeviceCommand,
        idempotencyKey: String,
    ): MobileDevice {
        val body = json.encodeToString(RegisterMobileDeviceCommand.serializer(), command)
        val responseBody = executeRequest(
            method = "POST",
            path = "api/v1/regions/$regionId/mobile-devices",
            body = body,
            additionalHeaders = mapOf("Idempotency-Key" to idempotencyKey),
        )
        return json.decodeFromString(MobileDevice.serializer(), responseBody)
    }

    suspend fun deleteMobileDevice(
        regionId: String,
        deviceId: String,
    ) {
        // A fresh key is generated on every call, so two calls for the same device are separate
        // commands to the server. Only the 401 retry inside this one call reuses the key.
        val idempotencyKey = UUID.randomUUID().toString()
        executeRequest(
            method = "DELETE",
            path = "api/v1/regions/$regionId/mobile-devices/$deviceId",
            additionalHeaders = mapOf("Idempotency-Key" to idempotencyKey),
        )
    }

    // UNI sign-in of the configured site.
    val auth: OAuthClient
        get() = authRetrier.sessionStore ?: throw AuthException(401, "Вход через UNI недоступен для этого сайта", null, null, null)

    // The API address requests go to when no other base URL is given.
    internal val settings: SessionRepository get() = authStore

    // Sends to [baseUrl] with the given session and without the 401 retry; the answer is a session.
    suspend fun post(baseUrl: String, path: String, body: String?, session: Session?): AuthSession {
        val response = sendRequest("POST", path, body, session, baseUrl = baseUrl)
        throwIfError(response)
        // The reply is decoded as an AuthSession whatever path was posted to. A non-2xx status
        // throws before decoding.
        return json.decodeFromString(AuthSession.serializer(), response.body)
    }

    // A failure before any HTTP response is reported as status 0.
    private suspend fun OkHttpClient.send(
        method: String,
        path: String,
        body: String?,
        headers: Map<String, String>,
        session: Session?,
        baseUrl: String?,
    ): HttpResponse {
        val response = try {
            // handleRequestFlow returns a function that is invoked with this coroutine scope. Only
            // IOException is mapped; any other exception propagates unchanged.
            coroutineScope { handleRequestFlow(baseUrl, this@MobileApiService, body, path, headers, session, method)(this) }
        } catch (e: IOException) {
            throw HttpError(0, "Нет связи с сервером", "Проверьте подключение к сети", null, null)
        }
        // use closes the response after the whole body has been read into memory as a string. The
        // ETag is null when the header is absent.
        return response.use { HttpResponse(it.code, it.body.string(), it.header("ETag")) }
    }

    // Runs on whichever client it is called on. downloadMap calls it on httpClient, which follows
    // redirects, unlike noRedirectClient.
    private suspend fun OkHttpClient.fetch(url: String, target: File, session: Session): FetchResult =
        RangeDownloader(target, this@MobileApiService, url, session).download()
}
