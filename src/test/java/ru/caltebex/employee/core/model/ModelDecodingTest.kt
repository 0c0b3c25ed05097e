/*
 * Checks that the kotlinx.serialization models decode payloads shaped like the server's. It covers
 * a full journey view and the selection command derived from it, profile and journey selection
 * effects read by their lowercase wire names, and an AuthProviders value round-tripped through a
 * JSON element. stop() builds one stop object and journey() embeds two of them, along with a
 * caller-given action list and profile version, so each test varies only what it checks.
 */
package ru.caltebex.employee.core.model

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.AuthProviders

class ModelDecodingTest {
    /**
     * sequence is written to stop_sequence. The boarding (3) and destination (11) values come back
     * in the selection command.
     */
    private fun stop(id: String, sequence: Long) = """
        {"stop_id":"$id","name":"Stop $id","stop_sequence":$sequence,"stop_visit_id":null,
         "planned_arrival_at":"2026-12-16T07:40:00+03:00","planned_departure_at":"2026-12-16T07:41:00+03:00",
         "actual_arrival_at":null,"actual_departure_at":null,"candidate_forecast":{"at":"07:42"},
         "accepted_time":null,"early_bound":null,"cautious_bound":null,"source":"timetable",
         "accepted_snapshot_id":null,"source_observed_at":null,"source_freshness":"fresh",
         "forecast_rejection":null,"reasons":[],"source_label":"Расписание"}"""

    /**
     * profileVersion is inserted unquoted, so passing "null" yields a JSON null rather than a
     * string. The decode must also accept the extra "server_extra" key.
     */
    private fun journey(actions: String, profileVersion: String = "4") = """
        {"contract_version":"journey-2","server_extra":1,
         "meta":{"view_id":"v1","as_of":"2026-12-16T07:00:00Z","valid_until":"2026-12-16T07:01:00Z",
                 "next_transition_at":null,"region_id":"r1","timezone":"Europe/Moscow",
                 "journey_date":"2026-12-16","calculation_policy_version":"p1"},
         "context":{"kind":"profile","user_id":"u1","profile_id":"cp1","profile_version":$profileVersion,
                    "profile_name":"Работа","selection_revision":7,"required_arrival_at":null,
                    "walk_to_stop_s":300,"walk_to_work_s":240,"safety_buffer_s":120,"history_buffer_s":60},
         "result":{"outcome":"journey",
           "trip":{"operational_trip_id":"t42","operational_status":"scheduled",
                   "route":{"route_id":"rt1","code":"12","name":"Market"},"route_pattern_version_id":null,
                   "assignment":null,"vehicle":null},
           "boarding":${stop("s1", 3)},"destination":${stop("s9", 11)},
           "calculation":{"decision_policy_version":"d1","history_buffer_s":60,"buffer_effective_s":120,
             "boarding_at":null,"early_boarding_at":null,"be_at_stop_by":null,"recommended_exit_at":null,
             "destination_arrival_at":null,"work_arrival_at":null,"cautious_work_arrival_at":null,
             "expected_late_minutes":null,"cautious_late_minutes":null,"risk_band":"low",
             "excess_person_minutes":null,"bus_delay_s":null},
           "presentation":{"headline":"h","message":"m","action_code":"leave","action_valid_until":null,
             "arrival_notice":null,"bus_progress":"unknown","available_actions":$actions}}}"""

    @Test
    fun journeyViewDecodesAndBuildsTheOfferedSelectionCommand() {
        // Decoding goes through getJourneyJson rather than the default Json configuration.
        val json = JourneyViewKt.getJourneyJson()
        val view = json.decodeFromString(JourneyView.serializer(), journey("""["select_trip"]"""))
        assertEquals(JourneyContractVersion.V2, view.contractVersion)
        // The outcome "journey" must decode as JourneyResult.Trip, or this cast throws.
        val trip = view.result as JourneyResult.Trip
        assertEquals("t42", trip.trip.operationalTripId)

        // The command's fields trace to the payload: selection_revision 7, profile cp1,
        // profile_version 4, trip t42 from stop sequence 3 to 11, and journey_date.
        val command = JourneyViewKt.selectionCommand(view, false)!!
        assertEquals(JourneySelectionCommand(7, "cp1", 4, JourneyTripSelection("t42", 3, 11, "2026-12-16")), command)
        // clearing is not offered here, and a view without a profile version offers nothing
        assertNull(JourneyViewKt.selectionCommand(view, true))
        val noVersion = json.decodeFromString(JourneyView.serializer(), journey("""["select_trip"]""", "null"))
        assertNull(JourneyViewKt.selectionCommand(noVersion, false))
        val clearable = json.decodeFromString(JourneyView.serializer(), journey("""["clear_selection"]"""))
        // With clear_selection offered, clearing yields a command with the same revision, profile
        // and version but no trip.
        assertEquals(JourneySelectionCommand(7, "cp1", 4, null), JourneyViewKt.selectionCommand(clearable, true))
    }

    @Test
    fun selectionEffectsDecodeFromTheirWireNames() {
        // A null message interpolates as the literal null, so confirmation_message becomes JSON
        // null.
        fun preview(effect: String, message: String?) = Json.decodeFromString(
            ProfileChangePreview.serializer(),
            """{"preview":true,"expected_selection_revision":3,"selection_effect":"$effect",
               "reason_codes":[],"confirmation_message":${message?.let { "\"$it\"" }}}""",
        )
        assertEquals(ProfileSelectionEffect.Kept, preview("kept", null).selectionEffect)
        assertTrue(preview("kept", null).hasValidEnvelope())
        assertEquals(ProfileSelectionEffect.Recalculated, preview("recalculated", "Поездка изменится").selectionEffect)
        assertEquals(ProfileSelectionEffect.Cleared, preview("cleared", "Выбор снимется").selectionEffect)
        // Wire names are case-sensitive: "Kept" is not "kept", so decoding throws.
        assertThrows(SerializationException::class.java) { preview("Kept", null) }

        val receipt = Json.decodeFromString(
            JourneySelectionReceipt.serializer(),
            """{"selection_revision":8,"selection_effect":"selected","reason_codes":[],"as_of":"x",
               "bus_progress":"unknown","refresh_required":false}""",
        )
        assertEquals(JourneySelectionEffect.SELECTED, receipt.selectionEffect)
    }

    @Test
    fun authProvidersEncodeThroughAnyEncoder() {
        val serializer = AuthProviders.Companion.serializer()
        val providers = Json.decodeFromString(serializer, """{"local":true,"uni":{"enabled":false}}""")
        // Encodes to a JsonElement tree rather than a string, so the serializer must also work
        // with the tree encoder. The decoded value must equal the original.
        assertEquals(providers, Json.decodeFromJsonElement(serializer, Json.encodeToJsonElement(serializer, providers)))
    }
}
