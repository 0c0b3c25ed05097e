/*
 * Wraps a refresh token for serialization under the JSON key refresh_token.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshCommand(
    @SerialName("refresh_token") val refreshToken: String,
)
