/*
 * Key pairing a slot number with a Route and equal by both; create builds a SlotHandleImpl from
 * them and ignores the SlotContext.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SlotKey implements SlotFactory {
    public final int slot;
    public final Route route;

    public SlotKey(int i, Route route) {
        this.slot = i;
        this.route = route;
    }

    public final boolean equals(Object other) {
        return (other instanceof SlotKey) && ((SlotKey) other).slot == this.slot && Intrinsics.areEqual(((SlotKey) other).route, this.route);
    }

    public final int hashCode() {
        // For example, slot 2 with a route hashing to 5 gives (5 + 62) * 31 = 2077.
        return (this.route.hashCode() + (this.slot * 31)) * 31;
    }

    public final SlotHandle create(SlotContext context) {
        return new SlotHandleImpl(this.slot, this.route);
    }
}
