/*
 * Models a decoded JSON release manifest that pairs the current release with its past entries.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing history key decodes to an empty list instead of failing.
 */
@Serializable
data class ProductReleaseManifest(
    @SerialName("schema_version") val schemaVersion: Int,
    @SerialName("history_url") val historyUrl: String,
    val current: CurrentProductRelease,
    val history: List<ProductReleaseHistory> = emptyList(),
)
