package ru.caltebex.employee.core.data

import ru.caltebex.employee.core.model.MeResponse

/** The signed-in user (/me) and the region id saved from the last session, if any. */
data class UserContext(val me: MeResponse, val savedRegionId: String?)
