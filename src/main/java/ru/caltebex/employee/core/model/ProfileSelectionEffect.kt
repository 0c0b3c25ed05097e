package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire names are the lowercase strings "kept", "recalculated" and "cleared".
 */
@Serializable
enum class ProfileSelectionEffect {
    @SerialName("kept") Kept,
    @SerialName("recalculated") Recalculated,
    @SerialName("cleared") Cleared;
}
