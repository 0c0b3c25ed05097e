/*
 * A two-argument lambda that runs one of several bodies, chosen by caseIndex. Most bodies take a
 * Composer and an int of flags. Cases 0, 1 and 5 wrap the composer and test the low bits of the
 * int; they then either run the stored content block, collect a flow, or emit one node per child,
 * and otherwise call R(). Cases 2, 4 and the default forward the composer to a stored callback.
 * Case 3 instead combines two filters, first resolving a ComposeWrapper through the composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.TypeIntrinsics;

public final class SuspendLambdaBlock extends Lambda implements Function2 {
    /**
     * Values 0 to 5 have their own branch; any other value uses the default branch.
     */
    public final int caseIndex;
    public final Object payload;

    public SuspendLambdaBlock(int caseIndex, Object payload) {
        super(2);
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    public SuspendLambdaBlock(Content block, int variant, int caseIndex) {
        super(2);
        this.caseIndex = caseIndex;
        this.payload = block;
    }

    @Override
    public final Object invoke(Object a0, Object a1) {
        final int idx = this.caseIndex;
        final EmptyFilter emptyFilter = EmptyFilter.INSTANCE;
        final Unit unit = Unit.INSTANCE;
        final Object payload = this.payload;
        switch (idx) {
            case 0: {
                ol0 composer = new ol0((Composer) a0);
                int mark = ((Number) a1).intValue();
                // The two tests come from the flags value: a flags value of 2 gives (0, false),
                // and 3 gives (1, true).
                if (composer.O(mark & 1, (mark & 3) != 2)) {
                    final Content block = (Content) payload;
                    block.invoke(0, composer);
                } else {
                    composer.R();
                }
                return unit;
            }
            case 1: {
                ol0 composer = new ol0((Composer) a0);
                int mark = ((Number) a1).intValue();
                if (composer.O(mark & 1, (mark & 3) != 2)) {
                    // Remembered value: stored once in the composition and reused afterwards
                    Object rememberToken = composer.L();
                    if (rememberToken == Marker.UNSET) {
                        rememberToken = EmptyToken.VALUE;
                        composer.g0(rememberToken);
                    }
                    // The collector is the StateHolder's current value, read again on each run.
                    FlowUtils.collect(FlowHelpers.wrapWith(emptyFilter, false, (Function1) rememberToken), (Function2) ((StateHolder) payload).getValue(), composer, 0);
                } else {
                    composer.R();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) a0;
                ((Number) a1).intValue();
                final Callback1 cb = (Callback1) payload;
                // The callback receives flags derived from the constant 1, not from the incoming
                // int.
                cb.invoke(ResultUtils.updateChangedFlags(1), composer);
                return unit;
            }
            case 3: {
                CombinableFilter existing = (CombinableFilter) a0;
                CombinableFilter predicate = (Filter) a1;
                final Composer composer = (Composer) payload;
                // A ComposeWrapper's content is checked to be a three-argument function, called
                // with EmptyFilter, the composer and 0, and then resolved against the composer.
                // Other filters are chained unchanged.
                if (predicate instanceof ComposeWrapper) {
                    Function3 factory = ((ComposeWrapper) predicate).content;
                    TypeIntrinsics.beforeCheckcastToFunctionOfArity(factory, 3);
                    predicate = Composables.resolve(composer, (CombinableFilter) factory.invoke(emptyFilter, composer, 0));
                }
                // The result is the existing filter chained with the resolved predicate.
                return existing.chain(predicate);
            }
            case 4: {
                Composer composer = (Composer) a0;
                ((Number) a1).intValue();
                final Callback2 cb = (Callback2) payload;
                cb.invoke(ResultUtils.updateChangedFlags(1), composer);
                return unit;
            }
            case 5: {
                ol0 composer = new ol0((Composer) a0);
                int changed = ((Number) a1).intValue();
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    final List children = (List) payload;
                    // The size is read once, before the loop.
                    final int childCount = children.size();
                    // One reusable node per child, keyed by the composer's current key hash
                    for (int childIndex = 0; childIndex < childCount; childIndex++) {
                        final Function2 child = (Function2) children.get(childIndex);
                        final int mutationScope = Long.hashCode(composer.T);
                        Merger helper = UiNodes.factory;
                        composer.Z();
                        if (composer.S) {
                            composer.k(helper);
                        } else {
                            composer.j0();
                        }
                        Integer scopeRef = mutationScope;
                        // The key hash is set on the node before the child runs, so the child
                        // composes under that key.
                        JobGuards.set(UiNodes.setKeyHash, composer, scopeRef);
                        child.invoke(composer, 0);
                        // This is called once per child, pairing with the Z() call at the start of
                        // each iteration.
                        composer.p(true);
                    }
                } else {
                    composer.R();
                }
                return unit;
            }
            // Handles every caseIndex other than 0 to 5, in the same way as cases 2 and 4 but with
            // a Callback3.
            default: {
                Composer outer = (Composer) a0;
                ((Number) a1).intValue();
                final Callback3 cb = (Callback3) payload;
                cb.invoke(ResultUtils.updateChangedFlags(1), outer);
                return unit;
            }
        }
    }
}
