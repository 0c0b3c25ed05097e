/*
 * A ChannelFlow whose collection runs the stored two-argument block with the ProducerScope and
 * continuation, and which rebuilds itself with the same block whenever ChannelFlow asks for a copy
 * with another context, capacity or overflow policy.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.internal.ChannelFlow;

public class BlockContinuation extends ChannelFlow {
    public final Function2 block;

    public BlockContinuation(Function2 block, CoroutineContext context, int capacity, BufferOverflow overflow) {
        super(context, capacity, overflow);
        this.block = block;
    }

    @Override
    public Object collectTo(ProducerScope collector, Continuation continuation) {
        // A suspension marker is passed straight through, and any other result of the block
        // becomes Unit.INSTANCE.
        Object result = block.invoke(collector, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow overflow) {
        // The block is shared, not rebuilt, so every copy made here runs the same producer code
        // with only the buffering settings changed.
        return new BlockContinuation(this.block, context, capacity, overflow);
    }

    @Override
    public final String toString() {
        // Puts the block's own string in front of ChannelFlow's description.
        return "block[" + block + "] -> " + super.toString();
    }
}
