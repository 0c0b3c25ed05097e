/*
 * Holds one notification that kotlinx.serialization converts to and from JSON, mapping snake_case
 * keys such as notification_id onto Kotlin properties.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from the input when decoding. All timestamps stay raw
 * strings, so callers must parse them.
 */
@Serializable
data class NotificationItem(
    @SerialName("notification_id") val notificationId: String,
    val type: String = "service_update",
    @SerialName("dedup_key") val dedupKey: String = "",
    val title: String,
    val message: String,
    val severity: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("expires_at") val expiresAt: String? = null,
    @SerialName("deep_link") val deepLink: String? = null,
    @SerialName("read_at") val readAt: String? = null,
    @SerialName("incident_id") val incidentId: String? = null,
)
