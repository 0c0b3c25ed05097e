// TEMP: placeholder for the lead (data branch), only until ScreenContentLambda.java joins the build
// with the UI. Its cases 4 (stop board) and 5 (route layers) are the cache writers that
// TransitDataSource hands to the loader; this stand-in writes the same rows. Delete this file and
// drop it from build.includes when ScreenContentLambda joins (mend there: zi2 -> MobileApiService,
// `.c` -> json, e32 -> RouteLayers, e32.a -> RouteLayers.copyWith).
package unnamed

import ru.caltebex.employee.core.model.StopBoardResponse

class ScreenContentLambda(
    private val capturedFirst: Any?,
    private val capturedSecond: Any?,
    private val capturedThird: Any?,
    private val index: Int,
) : (CacheKeys, Any?, Long) -> Any? {
    override fun invoke(keys: CacheKeys, value: Any?, fetchedAt: Long): Any? {
        val source = capturedFirst as TransitDataSource
        val dao = source.secondary as MapPackageDao
        val json = (source.primary as MobileApiService).json
        val entity: Any = if (index == 4) {
            val response = value as StopBoardResponse
            StopBoardCache(keys.of(capturedSecond as String, capturedThird as String), capturedSecond, capturedThird, "0.5.0",
                response.asOf, fetchedAt, fetchedAt + 60000L, null, json.encodeToString(StopBoardResponse.serializer(), response))
        } else {
            val layers = RouteLayers.copyWith(value as RouteLayers, null, null, null, "{\"type\":\"FeatureCollection\",\"features\":[]}", null, 4095)
            MapPackageCatalog(keys.of(capturedSecond as String, ""), "0.5.0", (capturedThird as StopBoardResponse?)?.asOf ?: "",
                fetchedAt, null, json.encodeToString(RouteLayers.serializer(), layers))
        }
        Transactions.runInTransaction(dao.database, false, true, DatabaseAction(index, dao, entity))
        return Unit
    }
}
