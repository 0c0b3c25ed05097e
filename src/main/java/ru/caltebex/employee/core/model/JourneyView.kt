/*
 * Top-level journey payload that bundles a contract version with meta, context and result
 * sections.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * contractVersion is written and read through JourneyContractVersionSerializer rather than the
 * default serializer for its type.
 */
@Serializable
data class JourneyView(
    @Serializable(with = JourneyContractVersionSerializer::class)
    @SerialName("contract_version") val contractVersion: JourneyContractVersion,
    val meta: JourneyMeta,
    val context: JourneyContext,
    val result: JourneyResult,
)
