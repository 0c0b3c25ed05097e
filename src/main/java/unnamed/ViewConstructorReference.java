/*
 * Function reference to the ViewTarget constructor: invoke wraps the given View in a new
 * ViewTarget.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewConstructorReference extends FunctionReferenceBase implements Function1 {

    /**
     * One shared instance, created when the class is initialized.
     */
    public static final ViewConstructorReference viewConstructor;

    static {
        viewConstructor = new ViewConstructorReference(1, ViewTarget.class, "<init>", "<init>(Landroid/view/View;)V", 0);
    }

    public ViewConstructorReference(int n, Class<?> clazz, String string2, String string3, int n2) {
        super(n, clazz, string2, string3, n2);
    }

    @Override
    public final Object invoke(Object object) {
        View view = (View)object;
        // Casts the argument to View first, so any other type fails with ClassCastException.
        return new ViewTarget(view);
    }
}
