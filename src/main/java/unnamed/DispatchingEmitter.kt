package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

public class DispatchingEmitter(
    private val source: Completion,
    private val limit: Int,
) : FlowCollector<Any?> {
    public override suspend fun emit(value: Any?) {
        source.mode(LimitedValue(limit, value))
        // Suspends after each value so other coroutines run between emissions.
        yield()
    }
}
