package unnamed

class DispatchSuspendAction(
    private val coordinator: sv2,
    private val variant: Int,
) {
    suspend fun run() {
        // Variant 0 passes hh1.Default; every other variant passes hh1.UserInput.
        when (variant) {
            0 -> coordinator.c(hh1.Default)
            else -> coordinator.c(hh1.UserInput)
        }
    }
}
