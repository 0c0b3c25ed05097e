/*
 * A single Function1 whose behaviour is picked by kind on each invoke. Kind 1 writes a float and
 * kind 2 writes a boolean into a MutableState. Any other kind fills a TextSink with disabled
 * state, a value text and a progress action. In every branch, flag changes the outcome.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.semantics.AccessibilityAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One class for four lambdas chosen by kind. The types of payload and argument depend on kind: 0,
 * 1, 2, or any other value.
 * (Case 0, an unidentified holder's update, is left out: nothing builds this class.)
 */
public final class MultiActionLambda implements Function1 {
    public final int kind;
    public final Object payload;
    public final boolean flag;

    public MultiActionLambda(ActionHolder holder, boolean z) {
        this.kind = 0;
        this.payload = holder;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean z = this.flag;
        Object payload = this.payload;
        switch (this.kind) {
            case 1:
                // With flag true the setter gets 1.0 and the provider is not called; otherwise the
                // provider's Number is read as a float.
                Function0 provider = (Function0) payload;
                ((ValueSetter) obj).setFloat(z ? 1.0f : ((Number) provider.invoke()).floatValue());
                return unit;
            // The state becomes true only when both the incoming Boolean and flag are true.
            case 2:
                ((MutableState) payload).setValue(Boolean.valueOf(((Boolean) obj).booleanValue() && z));
                return unit;
            default:
                TextBuilder builder = (TextBuilder) payload;
                TextSink sink = (TextSink) obj;
                // Disabled is recorded only when flag is false; with flag true that key is not put
                // at all.
                if (!z) {
                    sink.put(Keys.disabled, unit);
                }
                // Rounds progress to two decimals: 0.456 times 100 is 45.6, which rounds to 46 and
                // divides back to 0.46, giving the text 0.46.
                String valueText = String.valueOf(Math.round(builder.progress.getValue() * 100.0f) / 100.0f);
                SemanticsKey key = Keys.valueText;
                sink.put(key, valueText);
                MappedValue mapped = new MappedValue(builder, 1);
                sink.put(ActionKeys.setProgress, new AccessibilityAction(null, mapped));
                return unit;
        }
    }

    public MultiActionLambda(boolean z, Object obj, int i) {
        this.kind = i;
        this.flag = z;
        this.payload = obj;
    }
}
