// Facade (not app code): kotlinx.coroutines' channel flow builder (ChannelFlowBuilder) under the
// name the compiled code builds it with, BlockFlow(block, context, capacity, onBufferOverflow)
// (CoroutineBlock case 16); hands on to channelFlow with that context and buffer.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

@Suppress("FunctionName")
fun BlockFlow(
    block: suspend (ProducerScope<Any?>) -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
): Flow<Any?> = channelFlow<Any?> { block(this) }.buffer(capacity, onBufferOverflow).flowOn(context)
