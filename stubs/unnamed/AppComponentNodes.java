// Facade for the Compose UI piece of the merged class AppComponent (DepthSortedSetsForDifferentPasses:
// enqueue, isPendingWithLookahead, hasPendingNodes, built by AppComponent(5)); nothing in the app
// constructs it. NodeBucket is the per-pass set, handing on to Compose's DepthSortedSet (Kotlin
// internal, public to Java); InvalidationKind names the four kinds the compiled switch reads.
package unnamed;

import androidx.compose.ui.node.DepthSortedSet;
import androidx.compose.ui.node.LayoutNode;

final class NodeBucket {
    final NodeTreeSet nodes = new NodeTreeSet();

    NodeBucket(int flags) {
    }

    void add(LayoutNode node) {
        nodes.set.add(node);
    }
}

final class NodeTreeSet {
    final DepthSortedSet set = new DepthSortedSet(false);

    boolean contains(LayoutNode node) {
        return set.contains(node);
    }

    boolean isEmpty() {
        return set.isEmpty();
    }
}

enum InvalidationKind { LookaheadMeasurement, LookaheadPlacement, Measurement, Placement }
