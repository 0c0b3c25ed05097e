/*
 * Serializable request body describing an app install for registration; fields with SerialName go
 * out under snake_case keys, and the rest keep their Kotlin names.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only providerToken may be null; locale, timezone and capabilities fall back to Russian-locale
 * defaults and an empty map when omitted.
 */
@Serializable
data class RegisterMobileDeviceCommand(
    @SerialName("device_instance_id") val deviceInstanceId: String,
    val platform: String,
    @SerialName("app_version") val appVersion: String,
    @SerialName("app_build_code") val appBuildCode: Int,
    @SerialName("release_channel") val releaseChannel: String,
    @SerialName("push_provider") val pushProvider: String,
    @SerialName("provider_token") val providerToken: String? = null,
    val locale: String = "ru-RU",
    val timezone: String = "Europe/Moscow",
    @SerialName("notification_permission_state") val notificationPermissionState: String,
    val capabilities: Map<String, Boolean> = emptyMap(),
)
