/*
 * Holds the app's version-compatibility fields as one serializable object.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property uses a snake_case serial name; store_url may be absent and then decodes as null.
 */
@Serializable
data class Compatibility(
    @SerialName("minimum_supported_version_code") val minimumSupportedVersionCode: Int,
    @SerialName("latest_version_code") val latestVersionCode: Int,
    @SerialName("update_required") val updateRequired: Boolean,
    @SerialName("store_url") val storeUrl: String? = null,
)
