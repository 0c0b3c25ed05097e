package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import ru.caltebex.employee.core.model.PassengerCatalog
import ru.caltebex.employee.core.model.RegionAccess
import ru.caltebex.employee.core.model.StopBoardResponse
import ru.caltebex.employee.core.model.PassengerCatalogKt.selectedRouteLayers

/**
 * Loads the catalog, then the stop board, then the route layers. Label 0 to 3 records which load
 * the resumed call is returning from.
 */
class StopBoardLoader2(
    val service: SessionRepository,
    val regionAccess: RegionAccess,
    val stopId: String?,
    val routeId: String?,
    val dispatcher: Any?,
    completion: Continuation?,
) : SuspendLambda2(1, completion), DbTask {
    var catalog: PassengerCatalog? = null
    var stopBoard: StopBoardResponse? = null
    var label: Int = 0

    /**
     * Each invoke builds a fresh instance, so labels and saved fields are never shared between
     * runs.
     */
    override fun invoke(o: Any?): Any? {
        val dx1 = o as Continuation?
        return StopBoardLoader2(
            service,
            regionAccess,
            stopId,
            routeId,
            dispatcher,
            dx1,
        ).invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val a = service.source as StopBoardService
        val o1 = stopId
        val o5: Any?
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(o)
                val regionId = regionAccess.regionId
                label = 1
                o5 = suspend { a.loadCatalog(regionId) }.startCoroutineUninterceptedOrReturn(this)
                if (o5 === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
            }

            1 -> {
                ResultUtils.throwOnFailure(o)
                o5 = o
            }

            2 -> {
                val j = catalog
                ResultUtils.throwOnFailure(o)
                return routeLayersFinish(a, o1, j, o as StopBoardResponse?)
            }

            3 -> {
                val k = stopBoard
                val j = catalog
                // As in routeLayersFinish, a failed route layer load becomes a Result failure and
                // finish decides whether to throw it.
                val o2: Any? = try {
                    ResultUtils.throwOnFailure(o)
                    o as RouteLayers?
                } catch (e1: Throwable) {
                    Result.failure<RouteLayers?>(e1)
                }
                return finish(o1, j, k, o2)
            }

            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return stopBoardFinish(a, o1, o5 as PassengerCatalog?)
    }

    private fun stopBoardFinish(
        a: StopBoardService,
        o1: String?,
        j: PassengerCatalog?,
    ): Any? {
        val p = routeId
        val k: StopBoardResponse?
        if (o1 != null && p != null) {
            val regionId = regionAccess.regionId
            // Stored before suspending so label 2 can read it on resume.
            catalog = j
            label = 2
            val o4 = suspend { a.loadStopBoard(regionId, p, o1) }.startCoroutineUninterceptedOrReturn(this)
            if (o4 === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            k = o4 as StopBoardResponse?
        } else {
            k = null
        }
        return routeLayersFinish(a, o1, j, k)
    }

    private fun routeLayersFinish(
        a: StopBoardService,
        o1: String?,
        j: PassengerCatalog?,
        k: StopBoardResponse?,
    ): Any? {
        val o2: Any? = try {
            val regionId = regionAccess.regionId
            catalog = j
            stopBoard = k
            label = 3
            val o3 = suspend { a.loadRouteLayers(regionId, null, k) }.startCoroutineUninterceptedOrReturn(this)
            if (o3 === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            o3 as RouteLayers?
        } catch (e1: Throwable) {
            Result.failure<RouteLayers?>(e1)
        }
        return finish(o1, j, k, o2)
    }

    // Route layer failures are dropped, except without a stop, on cancellation or for codes 401-403.
    private fun finish(
        o1: String?,
        j: PassengerCatalog?,
        k: StopBoardResponse?,
        result: Any?,
    ): Any? {
        var o2 = result
        var e: RouteLayers? = null
        val e1 = ResultErrors.exceptionOrNull(o2)
        if (e1 != null) {
            // Without a stop id every failure propagates. Cancellation is always rethrown so it is
            // never swallowed.
            if (o1 == null || e1 is CancellationException) {
                throw e1
            }
            if (e1 is ApiException) {
                val code = e1.code
                // Codes 401, 402 and 403 are rethrown, and every other code yields no layers.
                if (401 <= code && code < 404) {
                    throw e1
                }
                o2 = null
            } else {
                o2 = null
            }
        }
        val e2 = o2 as RouteLayers?
        e = e2
        // A browsed route keeps only its own features; without one, the region's layers stay as loaded.
        if (e2 != null && o1 != null) {
            val layers = selectedRouteLayers(e2.lineGeoJson, e2.stopsGeoJson, o1)
            e = RouteLayers.copyWith(e2, null, layers.first as String?, layers.second as String?, null, null, 13311)
        }
        // The layer part is null when the load failed or returned null.
        return StopBoardResult(j, k, e)
    }
}
