package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.caltebex.employee.core.model.SseTicket

/**
 * The region event stream's cursor read (CoroutineBlock case 16, run on IO; kind 0 is the only one
 * the tree builds): the last event id kept in sync_metadata under [key] ("events:<channel>"), or
 * null when none is kept.
 */
class EventQueryBlock(
    private val repository: MobileSessionRepository,
    private val key: String,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val dao = repository.database.mapPackageDao()
        val row = Transactions.runInTransaction(dao.database, true, false, DatabaseTask(key, 12)) as SyncMetadata?
        return row?.lastEventId
    }
}

/**
 * The region event stream's source (CoroutineBlock case 16): asks the server for a stream ticket,
 * then reads the stream from the event after [since] (all new ones when null) and sends the id of
 * every event on.
 */
class EventPollBlock(
    private val since: Long?,
    private val store: MobileApiService,
    private val channel: String,
    completion: Continuation<Any?>?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(producer: ProducerScope<Any?>) {
        val response = store.executeRequest("POST", "api/v1/regions/$channel/events/ticket")
        val ticket = store.json.decodeFromString(SseTicket.serializer(), response)
        // The stream is read with blocking calls, so it runs on IO and hands each id over blocking.
        withContext(Dispatchers.IO) {
            handleSseFlow(store, channel, ticket.ticket, since) { id -> producer.trySendBlocking(id) }.invoke(this)
        }
    }
}

/**
 * The selected region's live events while the dashboard poll's [task] is current: the stream of
 * CoroutineBlock case 16, from the cursor kept in sync_metadata; each event (the stream hands on its
 * id only) refreshes the region's notification feed and dashboard. A stream that ends or fails is
 * opened again after the server's retry time, from the cursor kept so far.
 */
internal suspend fun MobileDashboardViewModel.followEvents(task: KeyedTask) {
    val region = stateFlow.value.selectedRegion ?: return
    val events = flow<Any?> { CoroutineBlock(region.regionId, repository, null, 16).invoke(this) }
    while (task.isCurrent()) {
        try {
            events.collect {
                (journeyController.keys as TaskRunner).launch(PushPreferencesUpdater(journeyController, null, 0))
                refreshDashboard(false)
            }
        } catch (cancelled: kotlinx.coroutines.CancellationException) {
            throw cancelled
        } catch (failure: Exception) {
            // Opened again below, from the cursor kept so far.
        }
        delay(EVENTS_RETRY_MS)
    }
}

/** The reconnection time the server names on its event stream ("retry: 3000"). */
private const val EVENTS_RETRY_MS = 3000L

/** The repository as the event stream's cursor store (LambdaFlowCollector state 3). */
typealias TickTarget = MobileSessionRepository

/** The cursor write (DashboardSyncContinuation case 1: the sync_metadata row of the channel). */
typealias PublishTickContinuation = DashboardSyncContinuation

/**
 * DashboardSyncContinuation's other cases, which nothing in the tree builds: case 2 keeps this
 * record's deviceId in the dashboard row's etag slot, case 0 hands a Payload to its function.
 */
class DeviceRecord(@JvmField val deviceId: String?)

class Payload
