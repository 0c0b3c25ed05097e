/*
 * Describes the outcome of a journey lookup as a serializable sealed hierarchy. One case holds a
 * full trip with its stops and calculation, while five others report why there is no trip. Every
 * case carries a presentation, so callers can render any result without matching its subtype.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class JourneyResult {
    abstract val presentation: JourneyPresentation

    /**
     * Each SerialName is the polymorphic type discriminator value in encoded data, so renaming one
     * stops earlier encoded results from decoding.
     */
    @Serializable
    @SerialName("journey")
    data class Trip(
        val trip: JourneyTrip,
        val boarding: JourneyStop,
        val destination: JourneyStop,
        val calculation: JourneyCalculation,
        override val presentation: JourneyPresentation,
    ) : JourneyResult()

    @Serializable
    @SerialName("inactive_day")
    data class InactiveDay(override val presentation: JourneyPresentation) : JourneyResult()

    @Serializable
    @SerialName("no_available_trips")
    data class NoAvailableTrips(override val presentation: JourneyPresentation) : JourneyResult()

    @Serializable
    @SerialName("no_profile")
    data class NoProfile(override val presentation: JourneyPresentation) : JourneyResult()

    @Serializable
    @SerialName("service_uncertain")
    data class ServiceUncertain(override val presentation: JourneyPresentation) : JourneyResult()

    @Serializable
    @SerialName("unsupported_profile_mode")
    data class UnsupportedProfileMode(override val presentation: JourneyPresentation) : JourneyResult()
}
