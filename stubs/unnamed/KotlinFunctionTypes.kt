// Facades over the Kotlin function types: the app's compiled Java code declares and implements
// kotlin.jvm.functions.FunctionN under renamed interface names. Each is the real function type,
// so an implementing class can be handed to any library parameter of that type. (xk0, Function3
// under its minified name, is in xk0.java.)
package unnamed

/** kotlin.jvm.functions.Function0 under its minified name. */
interface hk0 : () -> Any?

/** kotlin.jvm.functions.Function0: a click or callback action. */
interface ClickAction : hk0

/** kotlin.jvm.functions.Function1. */
interface DbTask : (Any?) -> Any?

/** kotlin.jvm.functions.Function2 (also a composable `(Composer, Int)` body). */
interface SuspendFunction2 : (Any?, Any?) -> Any?

/** kotlin.jvm.functions.Function3 (also a composable `Scope.(Composer, Int)` body). */
interface ComposeFunction3 : (Any?, Any?, Any?) -> Any?

/** kotlin.jvm.internal.FunctionReference, the base of the compiled bound method references. */
interface ClickActionHolder
