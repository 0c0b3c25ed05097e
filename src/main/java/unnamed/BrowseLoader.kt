/*
 * Loads what browsing a region's passenger catalog shows: the catalog first, then the board of the
 * chosen stop on the chosen route, then the route layers, and returns all three as a
 * StopBoardResult. It is a hand-written suspend state machine. label records which load is
 * pending, and catalog and stopBoard carry earlier results across a suspension. Each resume
 * re-enters invokeSuspend, which continues after that load. Route layer failures are wrapped in a
 * Result, so finish can decide whether to drop them or throw.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import ru.caltebex.employee.core.model.PassengerCatalog
import ru.caltebex.employee.core.model.RegionAccess
import ru.caltebex.employee.core.model.StopBoardResponse
import ru.caltebex.employee.core.model.PassengerCatalogKt.selectedRouteLayers

class BrowseLoader(
    val service: SessionRepository,
    val regionAccess: RegionAccess,
    val routeId: String?,
    val stopId: String?,
    val dispatcher: Any?,
    completion: Continuation?,
) : SuspendLambda2(1, completion), (Any?) -> Any? {
    /**
     * Holds the loaded catalog while the board or layer load is suspended. It is read back in
     * cases 2 and 3.
     */
    var catalog: PassengerCatalog? = null
    var stopBoard: StopBoardResponse? = null
    /**
     * The resume point: 0 starts, 1 follows the catalog, 2 follows the board, 3 follows the
     * layers.
     */
    var label: Int = 0

    /**
     * Starts a new instance bound to the given continuation at label 0, so each invocation runs
     * from the catalog load.
     */
    override fun invoke(o: Any?): Any? {
        return BrowseLoader(
            service,
            regionAccess,
            routeId,
            stopId,
            dispatcher,
            o as Continuation?,
        ).invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val boards = service.source as StopBoardService
        val loadedCatalog: Any?
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(o)
                val regionId = regionAccess.regionId
                label = 1
                // label is set before the load starts, so a resume after suspension enters case 1
                // with the catalog as o.
                loadedCatalog = suspend { boards.loadCatalog(regionId) }.startCoroutineUninterceptedOrReturn(this)
                if (loadedCatalog === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
            }

            1 -> {
                ResultUtils.throwOnFailure(o)
                loadedCatalog = o
            }

            // The board arrived after a suspension. The catalog comes back from its field because
            // locals do not survive the suspension.
            2 -> {
                val browsedCatalog = catalog
                ResultUtils.throwOnFailure(o)
                return routeLayersFinish(boards, routeId, browsedCatalog, o as StopBoardResponse?)
            }

            // Case 3 rebuilds the same Result wrapping that routeLayersFinish uses inline, so both
            // paths reach finish alike.
            3 -> {
                val board = stopBoard
                val browsedCatalog = catalog
                // As in routeLayersFinish, a failed route layer load becomes a Result failure and
                // finish decides whether to throw it.
                val layersResult: Any? = try {
                    ResultUtils.throwOnFailure(o)
                    o as RouteLayers?
                } catch (error: Throwable) {
                    Result.failure<RouteLayers?>(error)
                }
                return finish(routeId, browsedCatalog, board, layersResult)
            }

            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Reached from case 0 when the catalog loaded without suspending, or from case 1 after a
        // resume.
        return stopBoardFinish(boards, routeId, loadedCatalog as PassengerCatalog?)
    }

    private fun stopBoardFinish(
        boards: StopBoardService,
        routeId: String?,
        browsedCatalog: PassengerCatalog?,
    ): Any? {
        val board: StopBoardResponse?
        if (routeId != null && stopId != null) {
            val regionId = regionAccess.regionId
            catalog = browsedCatalog
            label = 2
            val loadedBoard = suspend { boards.loadStopBoard(regionId, stopId, routeId) }.startCoroutineUninterceptedOrReturn(this)
            if (loadedBoard === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            board = loadedBoard as StopBoardResponse?
        } else {
            board = null
        }
        return routeLayersFinish(boards, routeId, browsedCatalog, board)
    }

    private fun routeLayersFinish(
        boards: StopBoardService,
        routeId: String?,
        browsedCatalog: PassengerCatalog?,
        board: StopBoardResponse?,
    ): Any? {
        // Only the layer load is guarded. A failing catalog or board load propagates directly.
        val layersResult: Any? = try {
            val regionId = regionAccess.regionId
            catalog = browsedCatalog
            stopBoard = board
            label = 3
            val loadedLayers = suspend { boards.loadRouteLayers(regionId, null, board) }.startCoroutineUninterceptedOrReturn(this)
            if (loadedLayers === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            loadedLayers as RouteLayers?
        } catch (error: Throwable) {
            Result.failure<RouteLayers?>(error)
        }
        return finish(routeId, browsedCatalog, board, layersResult)
    }

    // Route layer failures are dropped, except without a route, on cancellation or for codes 401-403.
    private fun finish(
        routeId: String?,
        browsedCatalog: PassengerCatalog?,
        board: StopBoardResponse?,
        result: Any?,
    ): Any? {
        var layersResult = result
        var routeLayers: RouteLayers? = null
        // For example, an ApiException with code 403 is thrown. With code 404 or 500 the layers
        // become null, and the catalog and board are still returned.
        val error = ResultErrors.exceptionOrNull(layersResult)
        if (error != null) {
            // Without a route id every failure propagates. Cancellation is always rethrown so it is
            // never swallowed.
            if (routeId == null || error is CancellationException) {
                throw error
            }
            if (error is ApiException) {
                val code = error.code
                // Codes 401, 402 and 403 propagate. Every other ApiException code is dropped.
                if (401 <= code && code < 404) {
                    throw error
                }
                layersResult = null
            } else {
                layersResult = null
            }
        }
        val loadedRouteLayers = layersResult as RouteLayers?
        routeLayers = loadedRouteLayers
        // A browsed route keeps only its own features; without one, the region's layers stay as loaded.
        if (loadedRouteLayers != null && routeId != null) {
            // selectedRouteLayers returns a pair of line and stop GeoJSON. They replace the loaded
            // ones through copyWith, and the other arguments stay null.
            val layers = selectedRouteLayers(loadedRouteLayers.lineGeoJson, loadedRouteLayers.stopsGeoJson, routeId)
            routeLayers = RouteLayers.copyWith(loadedRouteLayers, null, layers.first as String?, layers.second as String?, null, null, 13311)
        }
        // routeLayers is null when the layer load failed with a dropped error.
        return StopBoardResult(browsedCatalog, board, routeLayers)
    }
}
