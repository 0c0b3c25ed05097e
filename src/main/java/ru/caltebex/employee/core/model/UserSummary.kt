package ru.caltebex.employee.core.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Decoding fails if user_id, login or display_name is absent; missing roles become empty.
 */
@Serializable
data class UserSummary(
    @SerialName("user_id") val userId: String,
    val login: String,
    @SerialName("display_name") val displayName: String,
    val roles: List<String> = emptyList(),
) {
    companion object {
        /** The serializer of [roles] (the plugin's child serializer, as the compiled code asks for it). */
        @JvmStatic fun rolesSerializer(): KSerializer<List<String>> = ListSerializer(String.serializer())
    }
}
