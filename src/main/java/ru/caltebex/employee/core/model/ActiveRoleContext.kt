/*
 * Serializable role and region pair, where regionId is read from the JSON key region_id.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActiveRoleContext(
    val role: String,
    @SerialName("region_id")
    val regionId: String,
)
