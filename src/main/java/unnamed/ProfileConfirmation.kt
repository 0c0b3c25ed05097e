package unnamed

import ru.caltebex.employee.core.model.ProfileChangePreview

/**
 * A previewed commute-profile change waiting for the user's confirmation
 * (AppUiState.profileConfirmation): the region it belongs to, the change and the server's preview.
 */
data class ProfileConfirmation(
    @JvmField val regionId: String,
    @JvmField val change: Any,
    @JvmField val preview: ProfileChangePreview,
)
