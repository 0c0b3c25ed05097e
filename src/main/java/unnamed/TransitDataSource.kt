package unnamed

import java.io.File
import java.net.Socket
import java.util.ArrayList
import java.util.regex.Pattern
import ru.caltebex.employee.core.model.PassengerCatalog
import ru.caltebex.employee.core.model.PassengerCatalogKt.passengerCatalog
import ru.caltebex.employee.core.model.RegionMapPackage
import ru.caltebex.employee.core.model.StopBoardResponse

/**
 * Each constructor sets variant and gives the four untyped slots its own meaning. Methods cast
 * those slots directly, so calling a method on an instance built by a different constructor fails
 * with a ClassCastException or NullPointerException.
 */
class TransitDataSource : StopBoardService, MapRepository {

    var variant: Int = 0
    var holder: Any? = null
    var primary: Any? = null
    var secondary: Any? = null
    var buffer: Any? = null

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, variant: Int) {
        this.variant = variant
        primary = first
        secondary = second
        buffer = third
        holder = fourth
    }

    constructor(variant: Int, value: Any?) {
        this.variant = variant
        this.primary = value
    }

    constructor() {
        variant = 11
        primary = ArrayList<Any?>()
        secondary = ArrayList<Any?>()
        buffer = ArrayList<Any?>()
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

    override suspend fun loadFleet(routeId: String): String {
        return try {
            val api = primary as MobileApiService
            api.getFleetPositions(routeId).geojson.toString()
        } catch (e: cd) {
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

    override fun toString(): String {
        return when (variant) {
            // Only the socket variant reports its socket. Every other variant uses the default
            // Object string.
            3 -> (primary as Socket).toString()
            else -> super.toString()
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

}
