/*
 * Holds a profile-change preview decoded from JSON with snake_case keys, reading the selection
 * effect through a custom serializer. It also checks that the envelope is a preview, has a
 * non-negative revision and has a message that fits the effect.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileChangePreview(
    val preview: Boolean,
    @SerialName("expected_selection_revision") val expectedSelectionRevision: Long,
    @Serializable(with = ProfileSelectionEffectSerializer::class)
    @SerialName("selection_effect") val selectionEffect: ProfileSelectionEffect,
    @SerialName("reason_codes") val reasonCodes: List<String>,
    @SerialName("confirmation_message") val confirmationMessage: String?,
) {
    /**
     * A kept selection must carry no confirmation message; any other effect needs a non-blank one.
     */
    fun hasValidEnvelope(): Boolean =
        preview &&
            expectedSelectionRevision >= 0L &&
            (
                if (selectionEffect == ProfileSelectionEffect.Kept) {
                    confirmationMessage == null
                } else {
                    // The null check lets the compiler smart-cast the message, and a
                    // whitespace-only message such as "  " still fails.
                    confirmationMessage != null && !confirmationMessage.isBlank()
                }
            )
}
