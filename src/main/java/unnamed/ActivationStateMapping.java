/*
 * Gives each ei0 constant a case number from 1 to 4, indexed by its ordinal, for switches over
 * ei0.
 */
package unnamed;

// Switch indices for the ei0 constants.
public abstract class ActivationStateMapping {
    public static final int[] $SwitchMap$unnamed$ei0;

    static {
        // Slots start at 0; each assignment is guarded on its own, so a NoSuchFieldError for one
        // constant leaves only that slot at 0.
        int[] indices = new int[ei0.values().length];
        try {
            indices[ei0.ActiveParent.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ei0.Active.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ei0.Captured.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ei0.Inactive.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ei0 = indices;
    }
}
