/*
 * Serializable region entry carrying its role, status and default flag.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so each JSON key must be present when decoding.
 */
@Serializable
data class RegionAccess(
    @SerialName("region_id") val regionId: String,
    val code: String,
    val name: String,
    val timezone: String,
    val role: String,
    @SerialName("is_default") val isDefault: Boolean,
    val status: String,
)
