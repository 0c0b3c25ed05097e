/*
 * Modifier node that registers a rect listener for its layout node with the owner view's rect
 * manager, sharing a HolderRef with other code. Attaching makes it the holder's owner and
 * registers only when the holder already has a callback. Detaching gives up ownership if still
 * held and removes the request it registered.
 */
package unnamed;

public final class RectTrackingModifier extends ModifierNodeBase {

    public RectRequest pendingRequest;

    public final HolderRef holder;

    public RectTrackingModifier(final HolderRef holder) {
        super();
        this.holder = holder;
    }


    @Override
    public final void onAttached() {
        final HolderRef holder = this.holder;
        holder.owner = this;
        if (holder.callback != null) {
            this.registerRectListener();
        }
    }


    @Override
    public final void onDetached() {
        final HolderRef holder = this.holder;
        // Ownership is cleared only if no other node took the holder since.
        if (holder.owner == this) {
            holder.owner = null;
        }
        final RectRequest pendingRequest;
        if ((pendingRequest = this.pendingRequest) != null) {
            pendingRequest.remove();
        }
        this.pendingRequest = null;
    }

    public final void registerRectListener() {
        // Requests are grouped by the layout node's semanticsId, which keys both the request map
        // and the invalidation set.
        final RectListenerCallback i1 = new RectListenerCallback(2, this, holder);
        final LayoutNode j = ErrorMapper.requireLayoutNode(this);
        final int g = j.semanticsId;
        final Owner a = Owners.requireOwner(j);
        final RectManager rectManager = ((AndroidComposeView) a).getRectManager();
        final RectNode c = rectManager.rects;
        final RectMap a2 = c.requests;
        final RectRequest rectRequest = new RectRequest(c, g, this, i1);
        Object o;
        // The first request for an id becomes the head stored in the map; later ones are appended
        // to its chain.
        if ((o = a2.get(g)) == null) {
            a2.put(g, rectRequest);
            o = rectRequest;
        }
        // Appends the new request to the end of the chain kept for this node.
        RectRequest last = (RectRequest) o;
        if (last != rectRequest) {
            while (true) {
                final RectRequest next = last.next;
                if (next == null) {
                    break;
                }
                last = next;
            }
            last.next = rectRequest;
        }
        // The id is marked invalid only when the node is attached, while the dirty flag and
        // dispatch happen either way.
        if (ErrorMapper.requireLayoutNode(this).isAttached) {
            rectManager.invalidations.set(g, true);
        }
        rectManager.dirty = true;
        rectManager.dispatch();
        // Kept so onDetached can remove exactly this request.
        this.pendingRequest = rectRequest;
    }
}
