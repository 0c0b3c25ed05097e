/*
 * Holds one past release entry decoded by kotlinx.serialization, where the JSON key release_period
 * fills releasePeriod.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductReleaseHistory(
    val version: String,
    @SerialName("release_period") val releasePeriod: String,
    val title: String,
    val changes: List<String>,
)
