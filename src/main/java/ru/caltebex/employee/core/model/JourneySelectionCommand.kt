/*
 * Serializable command carrying a profile id, an expected selection revision and profile version,
 * and an optional trip selection.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because selection is nullable, a command can be encoded with no trip selection at all.
 */
@Serializable
data class JourneySelectionCommand(
    @SerialName("expected_selection_revision") val expectedSelectionRevision: Long,
    @SerialName("profile_id") val profileId: String,
    @SerialName("expected_profile_version") val expectedProfileVersion: Int,
    val selection: JourneyTripSelection?,
)
