/*
 * Holds one journey calculation result, encoded to and decoded from JSON by kotlinx.serialization.
 * Times stay as plain strings with no parsing here, durations are Long counts, and the nullable
 * fields accept JSON null.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyCalculation(
    @SerialName("decision_policy_version") val decisionPolicyVersion: String,
    @SerialName("history_buffer_s") val historyBufferSeconds: Long,
    @SerialName("buffer_effective_s") val bufferEffectiveSeconds: Long,
    @SerialName("boarding_at") val boardingAt: String?,
    @SerialName("early_boarding_at") val earlyBoardingAt: String?,
    @SerialName("be_at_stop_by") val beAtStopBy: String?,
    @SerialName("recommended_exit_at") val recommendedExitAt: String?,
    @SerialName("destination_arrival_at") val destinationArrivalAt: String?,
    @SerialName("work_arrival_at") val workArrivalAt: String?,
    @SerialName("cautious_work_arrival_at") val cautiousWorkArrivalAt: String?,
    @SerialName("expected_late_minutes") val expectedLateMinutes: Long?,
    @SerialName("cautious_late_minutes") val cautiousLateMinutes: Long?,
    @SerialName("risk_band") val riskBand: String,
    @SerialName("excess_person_minutes") val excessPersonMinutes: Long?,
    @SerialName("bus_delay_s") val busDelaySeconds: Long?,
)
