/*
 * Holds the shared Json returned by getJourneyJson and builds a selection command from a
 * JourneyView. selectionCommand first checks the requested action against the presentation's
 * available actions, then, when selecting, takes the trip id and stop sequences from a Trip
 * result, and last requires profile id and version from the view context.
 */
package ru.caltebex.employee.core.model;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

public final class JourneyViewKt {
    private static final Json journeyJson;

    static {
        journeyJson = JsonKt.Json(Json.Default, JourneyViewKt::configureJson);
    }

    public static Unit configureJson(JsonBuilder builder) {
        return applyJsonSettings(builder);
    }

    public static final Json getJourneyJson() {
        return journeyJson;
    }

    private static final Unit applyJsonSettings(JsonBuilder builder) {
        // Unknown keys are skipped, so extra fields in incoming JSON do not make decoding fail.
        builder.setIgnoreUnknownKeys(true);
        // Polymorphic subtypes are chosen by the "outcome" property instead of the default "type".
        builder.setClassDiscriminator("outcome");
        return Unit.INSTANCE;
    }

    /**
     * Builds the single typed action allowed for the current public state.
     * Route-less or action-disabled states, and states without a profile, produce no command.
     */
    public static final JourneySelectionCommand selectionCommand(JourneyView view, boolean clear) {
        // The action name depends on clear, "clear_selection" or "select_trip"; when it is absent
        // from availableActions no command is built.
        if (!view.getResult().getPresentation().getAvailableActions()
                .contains(clear ? "clear_selection" : "select_trip")) {
            return null;
        }
        JourneyTripSelection selection;
        if (clear) {
            selection = null;
        } else {
            JourneyResult result = view.getResult();
            JourneyResult.Trip trip;
            // Only a Trip result carries the trip and stop sequences; any other result yields
            // null.
            if (result instanceof JourneyResult.Trip) {
                trip = (JourneyResult.Trip) result;
            } else {
                trip = null;
            }
            if (trip == null) {
                return null;
            }
            String operationalTripId = trip.getTrip().getOperationalTripId();
            long boardingStopSequence = trip.getBoarding().getStopSequence();
            long destinationStopSequence = trip.getDestination().getStopSequence();
            String journeyDate = view.getMeta().getJourneyDate();
            selection = new JourneyTripSelection(operationalTripId, boardingStopSequence, destinationStopSequence,
                    journeyDate);
        }
        // For a clear the command carries a null selection: with revision 5, profile "p1" and
        // version 3, clear=true gives JourneySelectionCommand(5, "p1", 3, null).
        long selectionRevision = view.getContext().getSelectionRevision();
        String profileId = view.getContext().getProfileId();
        if (profileId == null) {
            return null;
        }
        Integer profileVersion = view.getContext().getProfileVersion();
        // A missing profile version also returns null, even when the profile id is present.
        if (profileVersion != null) {
            return new JourneySelectionCommand(selectionRevision, profileId, profileVersion, selection);
        }
        return null;
    }
}
