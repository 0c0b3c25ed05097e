/*
 * Holds a ticket string and its expires_in value, both required when decoding from JSON.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SseTicket(
    val ticket: String,
    @SerialName("expires_in") val expiresIn: Long,
)
