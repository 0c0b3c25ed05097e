/*
 * Describes one mobile device's registration record as a kotlinx.serialization class, mapping
 * snake_case JSON keys onto Kotlin properties through SerialName.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only capabilities has a default, so input missing it decodes to an empty map, while any other
 * absent key makes decoding fail.
 */
@Serializable
data class MobileDevice(
    @SerialName("device_id") val deviceId: String,
    @SerialName("device_instance_id") val deviceInstanceId: String,
    val platform: String,
    @SerialName("app_version") val appVersion: String,
    @SerialName("app_build_code") val appBuildCode: Int,
    @SerialName("release_channel") val releaseChannel: String,
    @SerialName("push_provider") val pushProvider: String,
    val locale: String,
    val timezone: String,
    @SerialName("notification_permission_state") val notificationPermissionState: String,
    val capabilities: Map<String, Boolean> = emptyMap(),
    val active: Boolean,
    val version: Int,
    @SerialName("last_seen_at") val lastSeenAt: String,
)
