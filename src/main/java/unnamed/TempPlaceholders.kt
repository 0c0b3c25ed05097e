// TEMP: placeholders for the lead (issue 6), only so that MainActivity compiles on this branch.
package unnamed

import ru.caltebex.employee.MainActivity

/** The root composable: shows nothing until the lead's version replaces it. */
class ComposeContentFactory(val kind: Int, val repository: MobileSessionRepository, val activity: MainActivity) : SuspendFunction2 {
    override fun invoke(composer: Any?, changed: Any?): Any? = Unit
}
