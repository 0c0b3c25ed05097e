package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * On the wire these are "kept", "selected" and "cleared".
 */
@Serializable
enum class JourneySelectionEffect {
    @SerialName("kept") KEPT,
    @SerialName("selected") SELECTED,
    @SerialName("cleared") CLEARED;
}
