/*
 * Carries push notification settings as a serializable value, mapping snake_case JSON keys onto
 * properties.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Quiet-hour bounds and updatedAt may be missing from JSON and then decode as null; the other keys
 * are required.
 */
@Serializable
data class PushPreferences(
    val categories: Map<String, Boolean>,
    @SerialName("quiet_from") val quietFrom: String? = null,
    @SerialName("quiet_until") val quietUntil: String? = null,
    val timezone: String,
    @SerialName("critical_override") val criticalOverride: Boolean,
    val version: Int,
    @SerialName("updated_at") val updatedAt: String? = null,
)
