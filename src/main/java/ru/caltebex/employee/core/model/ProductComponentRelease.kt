/*
 * Serializable pair of version and release period; neither has a default, so decoding needs both
 * keys, with releasePeriod read from release_period.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductComponentRelease(
    val version: String,
    @SerialName("release_period") val releasePeriod: String,
)
