/*
 * Loads a region's commute profiles, an optional stop board and its route layers for the dashboard
 * view model, and folds them into its state flow in one update, only while the launching task is
 * still current. A fresh, non-stale board is passed to the route-layer load. Any non-cancellation
 * failure clears the shown data and sets the message instead. Two coroutine helpers follow: one
 * launches a task per channel item, and one reruns a block each time a lifecycle reaches a given
 * state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import ru.caltebex.employee.core.model.CommuteProfileList
import ru.caltebex.employee.core.model.RegionAccess
import ru.caltebex.employee.core.model.StopBoardResponse

/**
 * With a null stopId the stop board fetch is skipped, and null is passed on to the route-layer
 * load.
 */
class StopBoardLoader(
    private val stopId: String?,
    private val holder: MobileDashboardViewModel,
    private val access: RegionAccess,
    completion: Continuation<*>?,
) : suspend (Any?) -> Any? {
    /** Launched through the view model's TaskRunner, which hands in the job's KeyedTask. */
    override suspend fun invoke(task: Any?): Any? = loadStopBoards(task as KeyedTask)

    /**
     * Each load is wrapped in runCatching, so one failure does not stop the others. Cancellations
     * are caught too; they are only filtered out when the reported error is chosen.
     */
    suspend fun loadStopBoards(scope: KeyedTask) {
        val repository = holder.repository
        val profiles = runCatching {
            val regionId = access.regionId
            val source = repository.profileSource
            (source.extras as SingleFlightSource).load(
                RegionQueryTask(source, regionId, null, 6),
                RegionFetchTask(14, source, regionId),
                ComposeContentLambda(4, source, regionId),
                { keys: CacheKeys ->
                    val dao = source.store as PendingCommandDao
                    Transactions.runInTransaction(dao.database, false, true, DatabaseTask(keys.of(regionId, ""), 11))
                },
            ) as LoadedData<CommuteProfileList>
        }
        val stopBoard = if (stopId == null) {
            null
        } else {
            runCatching {
                repository.stopBoards.fetchWithExpiry(access.regionId, stopId!!) as LoadedData<StopBoardResponse>
            }
        }
        // A stale board is not handed on as the previous one.
        val previousBoard = stopBoard?.getOrNull()?.takeUnless { it.isStale }?.data
        val arrivals = runCatching {
            repository.stopBoards.loadRouteLayers(access.regionId, stopId, previousBoard)
        }
        // When isCurrent() is false, all three results are dropped and the state is left
        // untouched.
        if (scope.isCurrent()) {
            val loadedProfiles = profiles.getOrNull()
            // For example, if profiles failed with a CancellationException and arrivals with an
            // IOException, the IOException is reported. If every failure is a cancellation, the
            // success branch runs.
            val error = listOfNotNull(
                profiles.exceptionOrNull(),
                stopBoard?.exceptionOrNull(),
                arrivals.exceptionOrNull(),
            ).firstOrNull { it !is CancellationException }
            holder.stateFlow.update { state ->
                if (error != null) {
                    // A reportable failure clears the loaded data and shows the error.
                    state.copy(
                        commuteProfiles = emptyList<Any?>(),
                        profilesFromCache = false,
                        stopBoard = null,
                        regionMap = null,
                        mapLoading = false,
                        message = ErrorMapper.toUiMessage(error),
                    )
                } else {
                    // Null profile or map results keep the previous values. However, a stop board
                    // fetch that failed by cancellation sets stopBoard to null, since only a
                    // skipped fetch keeps the old board.
                    state.copy(
                        commuteProfiles = loadedProfiles?.data?.items ?: state.commuteProfiles,
                        profilesFromCache = loadedProfiles?.isStale ?: state.profilesFromCache,
                        stopBoard = if (stopBoard == null) state.stopBoard else stopBoard.getOrNull(),
                        regionMap = arrivals.getOrNull() ?: state.regionMap,
                        mapLoading = false,
                    )
                }
            }
        }
    }
}

// Launches a task for every received item, preferring an item that is already waiting in the channel.
suspend fun <T> CoroutineScope.launchForLatest(
    channel: ReceiveChannel<T>,
    handler: ItemHandler,
    first: ValueHolder,
    second: ValueHolder,
) {
    for (received in channel) {
        // If A and B are already queued, the loop receives A, tryReceive takes B, and only B is
        // launched, so A is dropped.
        val latest = channel.tryReceive().getOrNull() ?: received
        launch(block = ChannelItemTask(latest, handler, first, second, null, 1))
    }
}

// Suspends until cancelled while an observer restarts the block each time the state is reached.
suspend fun Lifecycle.repeatWhileInState(
    state: Lifecycle.State,
    outerScope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
) {
    // A destroyed lifecycle never reaches the state again, so no observer is registered.
    if (currentState == Lifecycle.State.DESTROYED) return
    val launchedJob = Ref.ObjectRef<Job?>()
    val observer = Ref.ObjectRef<LifecycleObserver?>()
    try {
        // The observer shares the job and observer refs, so the finally block can reach whatever
        // it launched.
        suspendCancellableCoroutine<Unit> { continuation ->
            val startEvent = Lifecycle.Event.upTo(state)
            val cancelEvent = Lifecycle.Event.downFrom(state)
            val mutex = Mutex()
            val created = RepeatingObserver(startEvent, launchedJob, outerScope, cancelEvent, continuation, mutex, block)
            observer.element = created
            addObserver(created)
        }
    } finally {
        // This runs on cancellation and on resume alike, so the last launched block never outlives
        // the call.
        launchedJob.element?.cancel()
        observer.element?.let { removeObserver(it) }
    }
}
