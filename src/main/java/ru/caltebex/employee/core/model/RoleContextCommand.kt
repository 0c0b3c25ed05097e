/*
 * Serializable command selecting a role and region, carrying the revision the caller expects as a
 * Long.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RoleContextCommand(
    val role: String,
    @SerialName("region_id") val regionId: String,
    @SerialName("expected_revision") val expectedRevision: Long,
)
