package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The only contract version. On the wire it is "journey-2", not the constant name.
 */
@Serializable
enum class JourneyContractVersion {
    @SerialName("journey-2") V2;
}
