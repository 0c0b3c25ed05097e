package unnamed

class DispatchSuspendAction(
    private val coordinator: sv2,
    private val variant: Int,
) {
    /** As ActionTask (case 7) builds it: the continuation slot of the compiled lambda is unused. */
    constructor(coordinator: sv2, completion: Any?, variant: Int) : this(coordinator, variant)

    suspend fun run() {
        // Variant 0 passes hh1.Default; every other variant passes hh1.UserInput.
        when (variant) {
            0 -> coordinator.c(hh1.Default)
            else -> coordinator.c(hh1.UserInput)
        }
    }
}
