/*
 * Keeps a growable, thread-safe array of reusable slots. acquire scans round-robin from nextIndex
 * for a slot whose tryAcquire succeeds, creating slots lazily and doubling the array once every
 * existing slot is active. releaseInternal lowers the active count and resumes the continuations
 * the slot hands back. slots, activeCount and nextIndex change only under the monitor of this. The
 * optional SubscriptionCount is adjusted after the lock is released so that it follows
 * activeCount.
 */
package unnamed;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ObjectPool {
    /**
     * Null until the first acquire, which creates it through createSlotArray.
     */
    public Slot[] slots;
    public int activeCount;
    public int nextIndex;
    public SubscriptionCount bufferFlow;

    public abstract Slot createSlot();

    public abstract Slot[] createSlotArray();

    public final Slot acquire() {
        Slot slot;
        SubscriptionCount subscriptionCount;
        synchronized (this) {
            Slot[] slots = this.slots;
            if (slots == null) {
                slots = createSlotArray();
                this.slots = slots;
            } else if (this.activeCount >= slots.length) {
                slots = Arrays.copyOf(slots, slots.length * 2);
                this.slots = slots;
            }
            int length = slots.length;
            int i = this.nextIndex;
            // Scan round-robin from the last position until a slot can be taken
            do {
                slot = slots[i];
                if (slot == null) {
                    slot = createSlot();
                    slots[i] = slot;
                }
                i++;
                if (i >= length) {
                    i = 0;
                }
            } while (!slot.tryAcquire(this));
            // The next scan starts just after the slot taken; taking index 3 of 4 wraps nextIndex
            // to 0.
            this.nextIndex = i;
            this.activeCount++;
            subscriptionCount = this.bufferFlow;
        }
        // The counter is updated outside the synchronized block, so its observers never run while
        // the pool's monitor is held.
        if (subscriptionCount != null) {
            subscriptionCount.adjust(1);
        }
        return slot;
    }

    public final void releaseInternal(Slot slot) {
        Continuation[] waiters;
        SubscriptionCount subscriptionCount;
        synchronized (this) {
            int i = this.activeCount - 1;
            this.activeCount = i;
            subscriptionCount = this.bufferFlow;
            if (i == 0) {
                // When no slots are active, the next scan restarts at index 0.
                this.nextIndex = 0;
            }
            // Waiters are collected under the lock but resumed after it is released.
            waiters = slot.takeWaiters(this);
        }
        for (Continuation continuation : waiters) {
            if (continuation != null) {
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
        if (subscriptionCount != null) {
            subscriptionCount.adjust(-1);
        }
    }

    public final SubscriptionCount getBufferFlow() {
        SubscriptionCount subscriptionCount;
        synchronized (this) {
            subscriptionCount = this.bufferFlow;
            if (subscriptionCount == null) {
                // Created lazily and seeded with the current activeCount, so it starts in step
                // with the pool.
                subscriptionCount = new SubscriptionCount(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
                subscriptionCount.seed(this.activeCount);
                this.bufferFlow = subscriptionCount;
            }
        }
        return subscriptionCount;
    }
}
