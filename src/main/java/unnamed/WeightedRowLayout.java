/*
 * Adds nothing to BaseWeightedLayout; its constructor hands the layout spec and weight array
 * straight to the superclass.
 */
package unnamed;

public final class WeightedRowLayout extends BaseWeightedLayout {
    public WeightedRowLayout(LayoutSpec layoutSpec, WeightSpec[] weightSpecs) {
        super(layoutSpec, weightSpecs);
    }
}
