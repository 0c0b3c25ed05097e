package unnamed

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.autofill.AutofillManager
import java.io.File
import java.io.IOException
import java.net.Socket
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import okio.Sink
import okio.Source
import ru.caltebex.employee.core.model.PassengerCatalog
import ru.caltebex.employee.core.model.PassengerCatalogKt.passengerCatalog
import ru.caltebex.employee.core.model.RegionMapPackage
import ru.caltebex.employee.core.model.StopBoardResponse

/**
 * Each constructor sets variant and gives the four untyped slots its own meaning. Methods cast
 * those slots directly, so calling a method on an instance built by a different constructor fails
 * with a ClassCastException or NullPointerException.
 */
class TransitDataSource : pf, eh2, vq1, n23 {

    var variant: Int = 0
    var holder: Any? = null
    var primary: Any? = null
    var secondary: Any? = null
    var buffer: Any? = null

    constructor(typeface: Typeface, metadata: dd1) {
        variant = 6
        holder = typeface
        primary = metadata
        buffer = ed1(1024)
        val listField = metadata.a(6)
        val listSize: Int
        if (listField != 0) {
            // A zero field offset means the field is absent, so the list counts as empty.
            // Otherwise the vector position is stored relative to the field's own position, and
            // the first int there is the element count.
            val fieldPos = listField + metadata.f_2
            val vectorPos = (metadata.i as ByteBuffer).getInt(fieldPos) + fieldPos
            listSize = (metadata.i as ByteBuffer).getInt(vectorPos)
        } else {
            listSize = 0
        }
        secondary = CharArray(listSize * 2)
        val countField = metadata.a(6)
        val count: Int
        if (countField != 0) {
            val fieldPos = countField + metadata.f_2
            val vectorPos = (metadata.i as ByteBuffer).getInt(fieldPos) + fieldPos
            count = (metadata.i as ByteBuffer).getInt(vectorPos)
        } else {
            count = 0
        }
        // each item stores its id as a code point and a non-empty list of code points
        for (index in 0 until count) {
            val item = ny2(this, index)
            val idData = item.b()
            val idField = idData.a(4)
            Character.toChars(
                    if (idField != 0) (idData.i as ByteBuffer).getInt(idField + idData.f_2) else 0,
                    secondary as CharArray,
                    index * 2
            )
            val lengthData = item.b()
            val lengthField = lengthData.a(16)
            val codepointsLength: Int
            if (lengthField != 0) {
                val fieldPos = lengthField + lengthData.f_2
                val vectorPos = (lengthData.i as ByteBuffer).getInt(fieldPos) + fieldPos
                codepointsLength = (lengthData.i as ByteBuffer).getInt(vectorPos)
            } else {
                codepointsLength = 0
            }
            // An item with no code points aborts construction of the whole table.
            if (codepointsLength <= 0) {
                f.o("invalid metadata codepoint length")
                throw NullPointerException()
            }
            val root = buffer as ed1
            val sizeData = item.b()
            val sizeField = sizeData.a(16)
            val size: Int
            if (sizeField != 0) {
                val fieldPos = sizeField + sizeData.f_2
                val vectorPos = (sizeData.i as ByteBuffer).getInt(fieldPos) + fieldPos
                size = (sizeData.i as ByteBuffer).getInt(vectorPos)
            } else {
                size = 0
            }
            // Passes the last index of the code-point list, so a list of 3 gives the range 0..2.
            root.a(item, 0, size - 1)
        }
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, variant: Int) {
        this.variant = variant
        primary = first
        secondary = second
        buffer = third
        holder = fourth
    }

    constructor(handlerHolder: s91, data: lt0) {
        variant = 12
        primary = handlerHolder
        secondary = data
        buffer = Any()
        holder = LinkedHashMap<Any?, Any?>()
    }

    constructor(scope: oy, repo: r, sync: hr, target: j) {
        variant = 10
        primary = scope
        secondary = target
        buffer = eq.a(Int.MAX_VALUE, 6, null)
        holder = s91(6)

        val job = scope.l().u(s02.T) as Job?
        job?.C(
                w1(repo, this, sync, 16)
        )
    }

    constructor(repo: sz, loader: x33, repo2: yy) {
        variant = 15
        primary = repo
        secondary = loader
        buffer = repo2
        holder = ht1(18)
    }

    @Throws(IOException::class)
    constructor(socket: Socket) : super() {
        variant = 3
        primary = socket
        secondary = AtomicInteger()
        buffer = p20(this)
        holder = o20(this)
    }

    constructor(view: View, b: vf) {
        variant = 0
        primary = view
        secondary = b
        val i = view.getContext().getSystemService(AutofillManager::class.java)
                ?: run {
                    f.r("Autofill service could not be located.")
                    throw NullPointerException()
                }
        buffer = i
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        view.setImportantForAutofill(1)
        val j = view.getAutofillId()
                ?: throw co1.f("Required value was null.")
        holder = j
    }

    constructor(adapter: bv1) {
        variant = 9
        holder = adapter
        secondary = av1.Unknown
    }

    constructor(pool: ExecutorService) {
        variant = 16
        // Runnables posted to this handler run on the main thread.
        buffer = Handler(Looper.getMainLooper())
        holder = o73(this)
        primary = kc2(pool)
        secondary = ib1.k(primary as kc2)
    }

    constructor(config: r2) {
        variant = 7
        primary = config
        secondary = mi1()
        LinkedHashSet<Any?>()
        buffer = LinkedHashSet<Any?>()
        holder = LinkedHashSet<Any?>()
    }

    constructor(variant: Int, value: Any?) {
        this.variant = variant
        this.primary = value
    }

    constructor(predicate: Matcher, input: String) {
        variant = 5
        primary = predicate
        secondary = input
        buffer = ub1(0, this)
    }

    constructor(client: v00, srcs: List<*>) {
        variant = 2
        holder = client
        primary = rh1()
        secondary = ib1.a()
        buffer = dq.j0(srcs)
    }

    constructor() {
        variant = 11
        primary = ArrayList<Any?>()
        secondary = ArrayList<Any?>()
        buffer = ArrayList<Any?>()
    }

    constructor(initialValue: if0) : this(13, oc1(24, initialValue))

    suspend fun collectUntilDone() {
        val q = secondary as pr
        // The check outside the lock is a fast exit. It is repeated under the lock because another
        // caller may have finished the sync in the meantime.
        if (q.P() !is mr0) {
            return
        }
        val lock = primary as rh1
        lock.f()
        try {
            if (q.P() is mr0) {
                syncRecords()
                q.V(Unit)
            }
        } finally {
            // The lock is released even when syncRecords throws, and in that case q is left
            // uncompleted.
            lock.b(null)
        }
    }

    override suspend fun fetchWithExpiry(busLine: String, context: String): LoadedData<Any?> {
        val loader = buffer as SingleFlightSource
        val isLoggedInFlags = loader.load(
            { loadStopBoard(busLine, context, null) },
            { keys, now -> readCachedStopBoard(keys, busLine, context, now) },
            ScreenContentLambda(this, busLine, context,
                4),
            { keys ->
                val dao = secondary as MapPackageDao
                Transactions.runInTransaction(dao.database, false, true, DatabaseTask(keys.of(busLine, context), 10))
            }
        )
        // The result expires one minute after fetchedAtMs. For example, 1_000_000 gives 1_060_000.
        return LoadedData(
            isLoggedInFlags.data,
            isLoggedInFlags.fetchedAtMs,
            isLoggedInFlags.isStale,
            isLoggedInFlags.fetchedAtMs + 60_000L
        )
    }

    override suspend fun loadStopBoard(busLine: String, context: String, cursor: String?): StopBoardResponse {
        return (primary as MobileApiService).getStopArrivals(busLine, context, cursor)
    }

    override suspend fun fetchManifest(regionId: String, fileName: String, etag: String?): RegionMapPackage {
        return (primary as MobileApiService).getBootstrap(regionId).map
            ?: throw HttpError(404, "Карта региона не опубликована", null, null, null)
    }

    override fun mapFile(regionId: String, version: String): File = tileFile(regionId, version)

    override val downloader: Any? get() = primary

    override val mapPackageDao: MapPackageDao get() = secondary as MapPackageDao

    fun finishLayoutDispatch(measureResult: ou1) {
        val pointerUsedInSwipe = secondary as av1 == av1.Dispatching
        if (pointerUsedInSwipe) {
            val coordinates = primary as tj1?
            if (coordinates == null) {
                f.r("layoutCoordinates not set")
                return
            }

            coordinates.M(0L).also { outerBoundsCoords ->
                hs0.E(
                        measureResult, outerBoundsCoords, q3(19, holder as bv1), true)
            }
        }
        // The mode is reset on every call, including when no dispatch was in progress.
        secondary = av1.NotDispatching // reset the dispatching mode
    }

    /**
     * The map is guarded by the buffer lock. postDelayed runs outside the lock.
     */
    fun scheduleTask(station: wk2) {
        val process = k6(8, this, station)
        synchronized(buffer!!) {
            (holder as LinkedHashMap<Any?, Any?>).put(station, process)
        }
        ((primary as s91).g as Handler).postDelayed(process, 90 * 60 * 1000L)
    }

    override fun b(initialValues: kc, targetValues: kc, initialVelocities: kc): Long {
        // The result is the longest duration over all components, or 0 for an empty vector.
        var maxDurationMillis = 0L
        for (i in 0 until initialValues.b()) {
            maxDurationMillis =
                maxDurationMillis.coerceAtLeast(
                    (primary as oc1).s(i)
                        .d(initialValues.a(i), targetValues.a(i), initialVelocities.a(i))
                )
        }
        return maxDurationMillis
    }

    fun register(targetObserver: li1) {
        // The set stops the same observer from being added to the pool twice.
        if ((holder as LinkedHashSet<Any?>).add(targetObserver)) {
            val pool = secondary as mi1
            pool.a(this, targetObserver, -1)
        }
    }

    override suspend fun loadRouteLayers(station: String, variant: String?, payload: StopBoardResponse?): RouteLayers {
        val data = buffer as SingleFlightSource
        val result = data.load(
                { fetchRouteLayers(station, payload) },
                { keys, _ -> readCachedRouteLayers(keys, station) },
                ScreenContentLambda(this, station, payload, 5),
                { keys ->
                    val dao = secondary as MapPackageDao
                    Transactions.runInTransaction(dao.database, false, true, DatabaseTask(keys.of(station, ""), 13))
                }
        )
        return result.data as RouteLayers
    }

    // The region's routes, stops and vehicles; the vehicles of the board when one is given.
    private suspend fun fetchRouteLayers(regionId: String, board: StopBoardResponse?): RouteLayers {
        val api = primary as MobileApiService
        val map = api.getBootstrap(regionId).map
        return RouteLayers(
            api.getRoutes(regionId).geojson.toString(),
            api.getStops(regionId).geojson.toString(),
            board?.vehiclesGeoJson ?: loadFleet(regionId),
            board?.asOf,
            map?.styleUrl,
            map?.center?.latitude ?: 0.0,
            map?.center?.longitude ?: 0.0,
            map?.zoom ?: 0.0,
        )
    }

    private fun readCachedRouteLayers(key: CacheKeys, regionId: String): LoadedData<Any?>? {
        val dao = secondary as MapPackageDao
        val cached = Transactions.runInTransaction(dao.database, true, false, DatabaseTask(key.of(regionId, ""), 17)) as MapPackageCatalog?
            ?: return null
        val layers = (primary as MobileApiService).json.decodeFromString(RouteLayers.serializer(), cached.payload)
        return LoadedData(layers, cached.receivedAtEpochMs, true, null)
    }

    override fun i(duration: Long, initialValues: kc, targetValues: kc, initialVelocities: kc): kc {
        // The vector is allocated once and reused, so the returned object is overwritten by the
        // next call. Callers must copy it if they need to keep it.
        val velocityVector =
            buffer as kc? ?: initialVelocities.c().also { buffer = it }
        for (i in 0 until velocityVector.b()) {
            velocityVector.e(
                (primary as oc1).s(i)
                    .c(duration, initialValues.a(i), targetValues.a(i), initialVelocities.a(i)), i)
        }
        return velocityVector
    }

    override fun j(): Source {
        return holder as o20
    }

    override suspend fun loadFleet(routeId: String): String {
        return try {
            val api = primary as MobileApiService
            api.getFleetPositions(routeId).geojson.toString()
        } catch (e: HttpError) {
            // a missing layer is served as an empty collection
            if (e.f == 404) {
                "{\"type\":\"FeatureCollection\",\"features\":[]}"
            } else {
                // Only 404 is mapped to an empty collection. Every other status propagates.
                throw e
            }
        }
    }

    override suspend fun loadCatalog(stationCode: String): PassengerCatalog {
        val svc = primary as MobileApiService
        val routes = svc.getRoutes(stationCode).geojson
        val stations = svc.getStops(stationCode).geojson
        return passengerCatalog(routes, stations)
    }

    override fun n(duration: Long, initialValues: kc, targetValues: kc, initialVelocities: kc): kc {
        val velocityVector =
            secondary as kc? ?: initialValues.c().also { secondary = it }
        for (i in 0 until velocityVector.b()) {
            velocityVector.e(
                (primary as oc1).s(i)
                    .b(duration, initialValues.a(i), targetValues.a(i), initialVelocities.a(i)), i)
        }
        return velocityVector
    }

    override fun o(initialValues: kc, targetValues: kc, initialVelocities: kc): kc {
        val velocityVector =
            holder as kc? ?: initialVelocities.c().also { holder = it }
        for (i in 0 until velocityVector.b()) {
            velocityVector.e((primary as oc1).s(i).e(initialValues.a(i),
                targetValues.a(i), initialVelocities.a(i)), i)
        }
        return velocityVector
    }

    override fun p(): Sink {
        return buffer as p20
    }

    fun registerWithPriority(callback: wl1, priority: Int) {
        // Only priorities 0 and 1 are accepted. Any other value is logged and the callback is not
        // registered. Plain register uses -1.
        if (priority != 1 && priority != 0) {
            f.f(co1.j(priority, "Unsupported priority value: "))
            return
        }
        if ((holder as LinkedHashSet<Any?>).add(callback)) {
            val pool = secondary as mi1
            pool.a(this, callback, priority)
        }
    }

    fun readCachedStopBoard(
        key: CacheKeys,
        origin: String,
        destination: String,
        timestamp: Long
    ): LoadedData<Any?>? {
        val dao = secondary as MapPackageDao
        val cacheKey = key.of(origin, destination)
        val cached = Transactions.runInTransaction(dao.database, true, false, DatabaseTask(cacheKey, 20)) as StopBoardCache?
        if (cached == null) return null
        // the entry is used only while its time window covers the timestamp
        if (timestamp >= cached.expiresAtEpochMs || cached.receivedAtEpochMs > timestamp) return null
        // Reaching here means received <= timestamp < expires. With 100 and 200, a timestamp of
        // 199 is served and 200 is not.
        val parser = (primary as MobileApiService).json
        val routeData = cached.payload
        val item = parser.decodeFromString(StopBoardResponse.serializer(), routeData)
        return LoadedData(item, cached.receivedAtEpochMs, true, null)
    }

    fun cancelTask(loader: wk2) {
        // The lookup returns null when the station was never scheduled or was already cancelled.
        // removeCallbacks runs outside the lock.
        val timeoutHandler =
            synchronized(buffer!!) {
                (holder as LinkedHashMap<Any?, Any?>).remove(loader) as Runnable?
            }
        if (timeoutHandler != null)
            ((primary as s91).g as Handler).removeCallbacks(timeoutHandler)
    }

    fun startDispatch(formContent: li1, touchPointLocation: hi1?) {
        val dispatcher = secondary as mi1
        // A dispatch starts only when g is 0. Calls made while another dispatch is active are
        // ignored.
        if (dispatcher.g == 0) {
            val root = dispatcher.c(-1)
            dispatcher.f = root
            dispatcher.g = -1
            dispatcher.h = formContent
            if (touchPointLocation != null) {
                root?.d(touchPointLocation)
                val boundsAdjustment = oi1(touchPointLocation)
                dispatcher.a.j(null, boundsAdjustment)
            }
        }
    }

    override fun toString(): String {
        return when (variant) {
            // Only the socket variant reports its socket. Every other variant uses the default
            // Object string.
            3 -> (primary as Socket).toString()
            else -> super.toString()
        }
    }

    fun processPointerEvent(arrangement: ou1, scene: Boolean) {
        val oldElement = holder as bv1
        // If any change reports b(), dispatch is finished immediately and the rest of this method
        // is skipped.
        repeat(arrangement.a.size) {
            if (arrangement.a[it].b()) {
                finishLayoutDispatch(arrangement)
                return
            }
        }
        val coords = primary as tj1?
        if (coords == null) {
            f.r("layoutCoordinates not set")
            return
        }
        hs0.E(arrangement, coords.M(0L),
            b9(7, this, oldElement), false)
        if (secondary as av1 == av1.Dispatching) {
            if (scene) arrangement.a.let { meshes ->
                repeat(meshes.size) { mesh ->
                    meshes[mesh].a()
                }
            }
            val animatable = arrangement.b
            if (animatable != null) {
                val originalKey = oldElement.c
                animatable.b = !originalKey
            }
        }
    }

    suspend fun syncRecords() {
        val source = holder as v00
        val inputs = buffer as List<*>?
        val merged = if (inputs != null && inputs.isNotEmpty()) {
            source.b().b(
                e00(source, this, null)
            ) as uz
        } else {
            source.g(false) as uz
        }
        source.l.c(merged)
    }

    fun getMatchRange(): IntRange {
        val matcher = primary as Matcher
        return ys0.V(matcher.start(), matcher.end())
    }

    fun decayVelocity(duration: Long, initialValues: kc, initialVelocities: kc): kc {
        val velocityVector =
                buffer as kc? ?: initialValues.c().also { buffer = it }
        for (i in 0 until velocityVector.b()) {
            val spec = primary as oc1
            val initialVelocity = initialVelocities.a(i)
            // Converts nanoseconds to milliseconds: 16_000_000 ns becomes 16 ms.
            val playTimeMillis = duration / 1_000_000L
            val flingInfo = (spec.g as ef0).a(initialVelocity)
            val flingDuration = flingInfo.c
            // A non-positive fling duration is treated as fully complete, giving progress 1.
            val progress = p7.a(if (flingDuration > 0L) playTimeMillis.toFloat() / flingDuration else 1.0f).b
            velocityVector.e(
                Math.signum(flingInfo.a) * progress * flingInfo.b / flingDuration * 1000.0f,
                i
            )
        }
        return velocityVector
    }

    fun getOrCreate(handler: ap, key: String): t33 {
        // The lookup and the creation both happen under one lock, so concurrent calls for the same
        // key produce a single instance.
        synchronized(holder!!) {
            val tile = (primary as sz).a[key] as t33?
            if (handler.d(tile)) {
                val existing = tile!!
                val factory = secondary as x33
                if (factory is s72) {
                    val extras = factory.i
                    if (extras != null) {
                        ar0.g(existing, factory.j!!, extras)
                    }
                }
                return existing
            }
            val values = zf1(buffer as yy)
            values.a[z33.a] = key
            val factory = secondary as x33
            val tile2 =
                try {
                    factory.e(handler, values)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.d(vq0.u(handler), values)
                    } catch (e: AbstractMethodError) {
                        factory.a(vq0.u(handler))
                    }
                }
            // An entry that handler.d rejected is replaced here, and b() is called on the instance
            // it replaces.
            val tile3 = (primary as sz).a.put(key, tile2) as t33?
            tile3?.b()
            return tile2
        }
    }

    fun tileFile(country: String, name: String): File {
        val dir = holder as File
        var name = name
        // Every character outside A–Z, a–z, 0–9, '.', '_' and '-' becomes '_', so "a b/c" becomes
        // "a_b_c".
        val p = Pattern.compile("[^A-Za-z0-9._-]")
        name = p.matcher(name).replaceAll("_")
        return File(
            dir, "$country/$name.pmtiles"
        )
    }

    companion object {
        @JvmStatic
        fun registerHandler(dispatcher: TransitDataSource, handler: ji1) {
            // The set add happens before the ownership check. A handler that already has a
            // dispatcher is reported but stays in this set.
            if ((dispatcher.buffer as LinkedHashSet<Any?>).add(handler)) {
                val registry = dispatcher.secondary as mi1
                if (handler.c == null) {
                    // addFirst puts the newest handler at the front of e.
                    registry.e.addFirst(handler)
                    handler.c = dispatcher
                    registry.b()
                    return
                }
                w71.n("Handler '", handler, "' is already registered with a dispatcher")
            }
        }
    }
}