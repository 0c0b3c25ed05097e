package unnamed

import java.io.File
import ru.caltebex.employee.core.model.PassengerCatalog
import ru.caltebex.employee.core.model.RegionMapPackage
import ru.caltebex.employee.core.model.StopBoardResponse

/**
 * The transit repository as the stop-board and browse loads call it (TransitDataSource variant 8;
 * StopBoardLoader reaches it as `stopBoards`, BrowseLoader through SessionRepository.source).
 */
interface StopBoardService {
    /** A stop's board through the cache, valid for 60 s. */
    suspend fun fetchWithExpiry(regionId: String, stopId: String): LoadedData<Any?>

    /** A stop's board from the server, for one route when [routeId] is given. */
    suspend fun loadStopBoard(regionId: String, stopId: String, routeId: String?): StopBoardResponse

    /**
     * The region's layers through the cache, with the vehicles of [board] when one is given (else
     * the fleet). The caller keeps the route's own features; [routeId] does not change the load.
     */
    suspend fun loadRouteLayers(regionId: String, routeId: String?, board: StopBoardResponse?): RouteLayers

    /** The fleet layer; a missing layer (404) is an empty collection. */
    suspend fun loadFleet(regionId: String): String

    /** The region's routes and stops. */
    suspend fun loadCatalog(regionId: String): PassengerCatalog
}

/** Where a region's map package comes from and where its file is kept (ChecksumFileDownloader). */
interface MapRepository {
    /** The client that downloads the file (MobileApiService.downloadMap). */
    val downloader: Any?

    /** The download records (map_download) are written through this DAO. */
    val mapPackageDao: MapPackageDao

    /** The region's map package (its bootstrap); [fileName] and [etag] are not sent. */
    suspend fun fetchManifest(regionId: String, fileName: String, etag: String?): RegionMapPackage

    /** Where the package's file of [version] is kept. */
    fun mapFile(regionId: String, version: String): File
}

/** One browse load: the region's catalog, the chosen stop's board and the route's layers. */
class StopBoardResult(
    @JvmField val catalog: PassengerCatalog?,
    @JvmField val board: StopBoardResponse?,
    @JvmField val layers: RouteLayers?,
)
