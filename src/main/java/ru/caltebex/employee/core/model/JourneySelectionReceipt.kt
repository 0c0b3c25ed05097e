/*
 * Serializable receipt that pairs a selection revision with its effect, reason codes, as-of and
 * bus-progress strings and a refresh flag.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The selection effect is encoded by JourneySelectionEffectSerializer, not the type's default
 * serializer, so its wire form is decided there.
 */
@Serializable
data class JourneySelectionReceipt(
    @SerialName("selection_revision") val selectionRevision: Long,
    @Serializable(with = JourneySelectionEffectSerializer::class)
    @SerialName("selection_effect") val selectionEffect: JourneySelectionEffect,
    @SerialName("reason_codes") val reasonCodes: List<String>,
    @SerialName("as_of") val asOf: String,
    @SerialName("bus_progress") val busProgress: String,
    @SerialName("refresh_required") val refreshRequired: Boolean,
)
