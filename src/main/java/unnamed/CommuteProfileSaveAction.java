/*
 * Validates a commute-trip form held in Compose MutableState fields and, when every check passes,
 * builds a SaveCommuteProfileCommand and hands it to the saver callback. invoke first writes the
 * message of the first failing check, or null, into errorField, then reads it back to decide
 * whether to save. The saved values come from the form states. The id, planning mode, version and
 * the resolved durations also draw on the existing profile, which is null when a new profile is
 * created.
 */
package unnamed;

import android.util.Pair;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import ru.caltebex.employee.core.model.CommuteProfile;
import ru.caltebex.employee.core.model.SaveCommuteProfileCommand;

public final class CommuteProfileSaveAction implements Function0 {
    public final MutableState daysField;
    public final MutableState errorField;
    public final MutableState fromStop;
    public final CommuteProfile profile;
    public final SecondsHolder safetyBufferSeconds;
    public final Function1 saver;
    public final MutableState timeField;
    public final MutableState toStop;
    public final MutableState tripName;
    public final SecondsHolder walkToStopSeconds;
    public final SecondsHolder walkToWorkSeconds;

    /**
     * The three SecondsHolder arguments are taken in the order walk to stop, walk to work, safety
     * buffer, so swapping them at a call site mixes up the durations.
     */
    public CommuteProfileSaveAction(Function1 saver, CommuteProfile profile, MutableState tripName, MutableState fromStop, MutableState toStop, MutableState timeField, MutableState daysField, MutableState errorField, SecondsHolder secondsHolder, SecondsHolder secondsHolder2, SecondsHolder secondsHolder3) {
        this.saver = saver;
        this.profile = profile;
        this.tripName = tripName;
        this.fromStop = fromStop;
        this.toStop = toStop;
        this.timeField = timeField;
        this.daysField = daysField;
        this.errorField = errorField;
        this.walkToStopSeconds = secondsHolder;
        this.walkToWorkSeconds = secondsHolder2;
        this.safetyBufferSeconds = secondsHolder3;
    }

    public final Object invoke() {
        String displayError;
        State state = this.tripName;
        String name = (String) state.getValue();
        State state2 = this.fromStop;
        String from = (String) state2.getValue();
        State state3 = this.toStop;
        String to = (String) state3.getValue();
        State state4 = this.timeField;
        String localTime = (String) state4.getValue();
        State daysState = this.daysField;
        Set raw = (Set) daysState.getValue();
        // Checks run in order and only the first failure is reported: blank name, either stop
        // blank, both stops equal, time not in HH:MM form, no day selected.
        if (StringsKt.isBlank(name)) {
            displayError = "Назовите поездку";
        } else if (StringsKt.isBlank(from) || StringsKt.isBlank(to)) {
            displayError = "Выберите обе остановки";
        } else if (from.equals(to)) {
            displayError = "Остановки должны отличаться";
        } else {
            // Accepts 00:00 through 23:59 with two-digit hours, so both 7:30 and 24:00 fail.
            Pattern pattern = Pattern.compile("([01]\\d|2[0-3]):[0-5]\\d");
            // Throws NullPointerException when the time field holds null.
            localTime.getClass();
            if (!pattern.matcher(localTime).matches()) {
                displayError = "Введите время в формате ЧЧ:ММ";
            } else if (raw.isEmpty()) {
                displayError = "Выберите хотя бы один день";
            } else {
                displayError = null;
            }
        }
        MutableState errorState = this.errorField;
        errorState.setValue(displayError);
        // Saving depends on the value just written, so null here means every check passed.
        if (((String) errorState.getValue()) == null) {
            CommuteProfile profile = this.profile;
            String profileId = profile != null ? profile.getProfileId() : null;
            // Only the name is trimmed; the stops are sent as entered, and the equality check
            // above also compared them untrimmed.
            String name2 = StringsKt.trim((String) state.getValue()).toString();
            String planningMode;
            if (profile == null || (planningMode = profile.getPlanningMode()) == null) {
                planningMode = "direct_only";
            }
            String from2 = (String) state2.getValue();
            String to2 = (String) state3.getValue();
            // Keep the stored arrival time (with seconds) only if its HH:MM part still matches the field
            String arrivalTime = profile != null ? profile.getRequiredArrivalLocal() : null;
            if (arrivalTime != null && !StringsKt.take(arrivalTime, 5).equals((String) state4.getValue())) {
                arrivalTime = null;
            }
            // For example, a stored 08:30:15 is kept when the field reads 08:30, while a field of
            // 09:00 gives 09:00:00.
            if (arrivalTime == null) {
                arrivalTime = ((String) state4.getValue()) + ":00";
            }
            // Days are sent in the order of the CommuteDefaults.dayOptions keys, keeping only
            // selected ones, so selected values missing from dayOptions are dropped.
            Iterable dayOptions = CommuteDefaults.dayOptions;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(dayOptions, 10));
            Iterator it = dayOptions.iterator();
            while (it.hasNext()) {
                arrayList.add((String) ((Pair) it.next()).first);
            }
            Set set = (Set) daysState.getValue();
            ArrayList list = new ArrayList();
            for (Object obj : arrayList) {
                if (set.contains((String) obj)) {
                    list.add(obj);
                }
            }
            // Each duration is resolved by CommuteDefaults.valueOrDefault from the form holder and
            // the profile's stored value, which is null for a new profile.
            int valueOrDefault = CommuteDefaults.valueOrDefault(this.walkToStopSeconds.get(), profile != null ? Integer.valueOf(profile.getWalkToStopSeconds()) : null);
            int valueOrDefault2 = CommuteDefaults.valueOrDefault(this.walkToWorkSeconds.get(), profile != null ? Integer.valueOf(profile.getWalkToWorkSeconds()) : null);
            int valueOrDefault3 = CommuteDefaults.valueOrDefault(this.safetyBufferSeconds.get(), profile != null ? Integer.valueOf(profile.getSafetyBufferSeconds()) : null);
            // The version is null for a new profile and otherwise the existing profile's version.
            Integer valueOf = profile != null ? Integer.valueOf(profile.getVersion()) : null;
            this.saver.invoke((Object) new SaveCommuteProfileCommand(profileId, name2, planningMode, from2, to2, arrivalTime, list, valueOrDefault, valueOrDefault2, valueOrDefault3, true, valueOf));
        }
        return Unit.INSTANCE;
    }
}
