package unnamed

import ru.caltebex.employee.core.model.JourneyView

/**
 * State of the Today trip card: the last journey view, whether it is still valid, the load error,
 * a transient label, and the state of a trip-selection save.
 */
data class JourneyUiState(
    @JvmField val view: JourneyView? = null,
    @JvmField val isValid: Boolean = true,
    @JvmField val error: String? = null,
    @JvmField val label: String? = null,
    @JvmField val isLoading: Boolean = false,
    @JvmField val commandError: String? = null,
    @JvmField val hasSelectionPending: Boolean = false,
    @JvmField val isSelectionLoading: Boolean = false,
) {
    companion object {
        /**
         * Copy of [state] with the given values; a set bit in [mask] keeps the old value instead:
         * bit 0 isLoading, bit 1 label, bit 4 hasSelectionPending, bit 5 isSelectionLoading,
         * bit 6 commandError (bits 2 and 3, view and error, are never replaced here).
         */
        @JvmStatic
        fun copyWithDefaults(
            state: JourneyUiState,
            isLoading: Boolean,
            label: String?,
            hasSelectionPending: Boolean,
            isSelectionLoading: Boolean,
            commandError: String?,
            mask: Int,
        ): JourneyUiState = state.copy(
            isLoading = if (mask and 1 != 0) state.isLoading else isLoading,
            label = if (mask and 2 != 0) state.label else label,
            hasSelectionPending = if (mask and 16 != 0) state.hasSelectionPending else hasSelectionPending,
            isSelectionLoading = if (mask and 32 != 0) state.isSelectionLoading else isSelectionLoading,
            commandError = if (mask and 64 != 0) state.commandError else commandError,
        )
    }
}
