// Facades (not app code) for names the compiled library cases of ActionTask use that would hide
// androidx Composer and kotlin.Result if declared in package unnamed: the Compose ComposerImpl
// fields of the slot-table search (case 9) and its result.
package unnamed.lib

/** ComposerImpl as case 9 reads it: its slot table (c), parent trace (E()) and composition (C). */
abstract class Composer(@JvmField val c: unnamed.SlotTable, @JvmField val C: Any?) {
    abstract fun E(): List<Any?>
}

/** The search result: the group trace and the composition. */
class Result(@JvmField val trace: List<*>, @JvmField val composition: Any?)
