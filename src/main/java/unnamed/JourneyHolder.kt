package unnamed

import ru.caltebex.employee.core.model.MobileDashboard

/** The dashboard last loaded for the selected region (AppUiState.dashboard). */
data class JourneyHolder(@JvmField val dashboard: MobileDashboard)
