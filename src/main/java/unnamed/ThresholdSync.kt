/*
 * Brings an ElevationAnimatable to a threshold Dp level, either instantly or by animating, and
 * does nothing if it is already there. The LevelSpec constructor starts the animation from an
 * event derived from the current level. The MutableState constructor starts from the holder's
 * event and afterwards stores the fallback back into it.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp as Level
import unnamed.ElevationAnimatable as Sampler
import kotlinx.coroutines.CoroutineScope

public class ThresholdSync private constructor(
    private val variant: Int,
    private val store: Sampler,
    private val threshold: Level,
    private val animate: Boolean,
    private val fallback: FlowEvent,
    private val target: Any,
) : suspend (CoroutineScope) -> Unit {

    public constructor(
        store: Sampler,
        threshold: Level,
        animate: Boolean,
        spec: LevelSpec,
        fallback: FlowEvent,
    ) : this(0, store, threshold, animate, fallback, spec)

    public constructor(
        store: Sampler,
        threshold: Level,
        animate: Boolean,
        fallback: FlowEvent,
        holder: MutableState<FlowEvent?>,
    ) : this(1, store, threshold, animate, fallback, holder)

    public override suspend fun invoke(scope: CoroutineScope) {
        if (variant == 0) {
            val spec = target as LevelSpec
            if (store.state.value == threshold) return
            if (!animate) {
                store.store(threshold)
                return
            }
            // Derive the starting event from the level currently shown
            val current = store.state.value
            val event = when {
                // A level matching none of zero, the up level or the open level starts from a null
                // event.
                current == Level(0f) -> EventIncrement(0L)
                current == spec.upLevel -> EventUp()
                current == spec.openLevel -> EventOpen()
                else -> null
            }
            animate(store, threshold, event, fallback)
            return
        }

        @Suppress("UNCHECKED_CAST")
        val holder = target as MutableState<FlowEvent?>
        if (store.state.value == threshold) return
        if (!animate) {
            store.store(threshold)
        } else {
            animate(store, threshold, holder.value, fallback)
        }
        // Reached after either path, so the holder is reset to the fallback unless the level
        // already matched.
        holder.value = fallback
    }
}
