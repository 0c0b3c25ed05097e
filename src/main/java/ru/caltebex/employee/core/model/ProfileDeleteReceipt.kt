/*
 * Holds a profile-deletion receipt decoded from JSON with snake_case keys, giving the deleted and
 * active profile ids, the selection effect, its revision and a message.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The selection message has no default and is non-null, so decoding fails if it is absent or null.
 */
@Serializable
data class ProfileDeleteReceipt(
    val deleted: Boolean,
    @SerialName("profile_id") val profileId: String,
    @SerialName("active_profile_id") val activeProfileId: String?,
    @Serializable(with = ProfileSelectionEffectSerializer::class)
    @SerialName("selection_effect") val selectionEffect: ProfileSelectionEffect,
    @SerialName("reason_codes") val reasonCodes: List<String>,
    @SerialName("selection_revision") val selectionRevision: Long,
    @SerialName("selection_message") val selectionMessage: String,
)
