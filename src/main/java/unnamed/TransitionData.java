/*
 * Value object holding a fade spec, a change-size spec, a hold flag and an effects map, with
 * equality, hash and string form over those four; toString also prints slide, scale and veil as
 * null.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TransitionData {
    public final FadeSpec fade;
    public final ChangeSizeSpec changeSize;
    public final boolean hold;
    public final Map effectsMap;

    public TransitionData(FadeSpec f, ChangeSizeSpec c, boolean h, Map map) {
        this.fade = f;
        this.changeSize = c;
        this.hold = h;
        this.effectsMap = map;
    }

    public TransitionData(FadeSpec fadeSpec, ChangeSizeSpec changeSizeSpec, LinkedHashMap linkedHashMap, int i) {
        // Mask bits pick defaults: 1 nulls fade, 4 nulls changeSize and 64 uses
        // Defaults.EMPTY_MAP, while hold is true unless bit 32 is set. For example, mask 5 keeps
        // the given map and gives hold true.
        this((i & 1) != 0 ? null : fadeSpec, (i & 4) != 0 ? null : changeSizeSpec, (i & 32) == 0, (i & 64) != 0 ? Defaults.EMPTY_MAP : linkedHashMap);
    }

    public final boolean equals(Object other) {
        return this == other || ((other instanceof TransitionData) && Intrinsics.areEqual(this.fade, ((TransitionData) other).fade) && Intrinsics.areEqual(this.changeSize, ((TransitionData) other).changeSize) && this.hold == ((TransitionData) other).hold && Intrinsics.areEqual(this.effectsMap, ((TransitionData) other).effectsMap));
    }

    public final int hashCode() {
        int result;
        if (this.fade == null) {
            result = 0;
        } else {
            result = this.fade.hashCode();
        }
        int result2 = (result * 961) + (this.changeSize != null ? this.changeSize.hashCode() : 0);
        // effectsMap must be non-null here, since its hashCode is called directly.
        return HashUtils.combine(result2 * 29791, 31, this.hold) + this.effectsMap.hashCode();
    }

    public final String toString() {
        return "TransitionData(fade=" + this.fade + ", slide=null, changeSize=" + this.changeSize + ", scale=null, veil=null, hold=" + this.hold + ", effectsMap=" + this.effectsMap + ")";
    }
}
