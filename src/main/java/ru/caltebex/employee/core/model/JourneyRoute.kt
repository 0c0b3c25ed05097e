/*
 * Serializable route value whose routeId is written under the serial name route_id, while code and
 * name keep their own names.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyRoute(
    @SerialName("route_id") val routeId: String,
    val code: String,
    val name: String,
)
