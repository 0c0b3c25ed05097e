/*
 * Tags each emitted value with this collector's index, sends it to the shared channel, then yields
 * before returning.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

public class DispatchingEmitter(
    private val resultChannel: SendChannel<Any?>,
    private val index: Int,
) : FlowCollector<Any?> {
    public override suspend fun emit(value: Any?) {
        resultChannel.send(IndexedValue(index, value))
        yield()
    }
}
