// Facade over the Kotlin function references: the app's compiled code marks its bound method
// references with this interface. (xk0, Function3 under its minified name, is in xk0.java.)
package unnamed

/** kotlin.jvm.internal.FunctionReference, the base of the compiled bound method references. */
interface FunctionReferenceMarker
