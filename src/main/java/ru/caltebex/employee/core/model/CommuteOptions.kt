/*
 * Decodes commute choices from JSON; stops, service_days and planning_modes each become an empty
 * list when missing.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class CommuteOptions(
    val stops: List<StopOption> = emptyList(),
    @SerialName("service_days") val serviceDays: List<String> = emptyList(),
    @SerialName("planning_modes") val planningModes: List<String> = emptyList(),
)
