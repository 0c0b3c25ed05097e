/*
 * Attaches a layoutId to a layout node as a modifier element. create builds a LayoutIdNode holding
 * the id, and update rewrites the id on an existing node instead of replacing the node. Equality
 * and hashing use only layoutId, so two elements with equal ids count as the same element.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class LayoutIdElement extends NodeElement {

    public final Object layoutId;

    public LayoutIdElement(Object obj) {
        this.layoutId = obj;
    }

    @Override
    public final int hashCode() {
        return this.layoutId.hashCode();
    }

    @Override
    public final ModifierNodeBase create() {
        LayoutIdNode node = new LayoutIdNode();
        node.layoutId = this.layoutId;
        return node;
    }

    /**
     * Only the id changes; the node object itself is kept.
     */
    @Override
    public final void update(ModifierNodeBase node) {
        ((LayoutIdNode) node).layoutId = this.layoutId;
    }

    @Override
    public final String toString() {
        return "LayoutIdElement(layoutId=" + this.layoutId + ')';
    }

    /**
     * areEqual compares the two ids by value, not by identity.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LayoutIdElement)) {
            return false;
        }
        LayoutIdElement layoutIdElement = (LayoutIdElement) other;
        if (!Intrinsics.areEqual(this.layoutId, layoutIdElement.layoutId)) {
            return false;
        }
        return true;
    }
}
