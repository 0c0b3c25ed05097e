package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if user_id, login or display_name is absent; missing roles become empty.
 */
@Serializable
data class UserSummary(
    @SerialName("user_id") val userId: String,
    val login: String,
    @SerialName("display_name") val displayName: String,
    val roles: List<String> = emptyList(),
)
