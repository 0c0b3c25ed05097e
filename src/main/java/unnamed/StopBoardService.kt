package unnamed

import java.io.File
import ru.caltebex.employee.core.model.PassengerCatalog
import ru.caltebex.employee.core.model.RegionMapPackage
import ru.caltebex.employee.core.model.StopBoardResponse

/**
 * The transit repository as the stop-board and browse loads call it (TransitDataSource variant 8;
 * StopBoardLoader reaches it as `stopBoards`, StopBoardLoader2 through SessionRepository.source).
 */
interface StopBoardService {
    /** The stop board through the cache, valid for 60 s. */
    suspend fun fetchWithExpiry(busLine: String, context: String): LoadedData<Any?>

    suspend fun loadStopBoard(busLine: String, context: String, cursor: String?): StopBoardResponse

    suspend fun loadRouteLayers(station: String, variant: String?, payload: StopBoardResponse?): RouteLayers

    /** The fleet layer; a missing layer (404) is an empty collection. */
    suspend fun loadFleet(routeId: String): String

    suspend fun loadCatalog(stationCode: String): PassengerCatalog
}

/** Where a region's map package comes from and where its file is kept (ChecksumFileDownloader). */
interface MapRepository {
    /** The client that downloads the file (MobileApiService.downloadMap). */
    val downloader: Any?

    /** The download records (map_download) are written through this DAO. */
    val mapPackageDao: MapPackageDao

    suspend fun fetchManifest(station: String, variant: String, etag: String?): RegionMapPackage

    fun mapFile(station: String, version: String): File
}

/** One browse load: the region's catalog, the chosen stop's board and the route's layers. */
class StopBoardResult(
    @JvmField val catalog: PassengerCatalog?,
    @JvmField val board: StopBoardResponse?,
    @JvmField val layers: RouteLayers?,
)
