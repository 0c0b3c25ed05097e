package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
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
 * The region event stream's collector (CoroutineBlock case 16): hands each event id on to the
 * collector in [first]; the other three are the repository, the cursor key and the channel.
 */
class ForwardingCollector(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (first as kotlinx.coroutines.flow.FlowCollector<Any?>).emit(value)
    }
}
