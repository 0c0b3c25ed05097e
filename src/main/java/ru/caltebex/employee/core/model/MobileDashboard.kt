/*
 * Describes the dashboard payload decoded by kotlinx.serialization, mapping snake_case JSON keys
 * to properties and nesting compatibility, journey, profile and map-focus data.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only profile and mapFocus have defaults, so decoding fails when any other key is missing, while
 * an absent or null profile or map_focus becomes null.
 */
@Serializable
data class MobileDashboard(
    @SerialName("contract_version") val contractVersion: String,
    @SerialName("as_of") val asOf: String,
    @SerialName("region_id") val regionId: String,
    @SerialName("region_code") val regionCode: String,
    @SerialName("region_name") val regionName: String,
    val timezone: String,
    val compatibility: Compatibility,
    val profile: CommuteProfile? = null,
    val journey: MobileJourney,
    @SerialName("unread_notifications") val unreadNotifications: Int,
    @SerialName("map_focus") val mapFocus: MapFocus? = null,
)
