/*
 * Runs one of ten bodies chosen by classId. Cases 0, 2, 5 and 8 draw text through dt2.b and case 1
 * runs a content builder, all only when composer.O returns true for the flags bits, calling
 * composer.R otherwise. Cases 3 and 4 encode a notification feed or commute profile list to JSON
 * and write it as a cache row inside Transactions.runInTransaction. Case 7 sets a wi0 span
 * carrying a resolved Typeface on a Spannable range. Case 6 and the default build a Modifier from
 * objects kept in composer slots.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

import ru.caltebex.employee.core.data.cache.SpsDatabase_Impl;
import ru.caltebex.employee.core.model.ArrivalPresentation;
import ru.caltebex.employee.core.model.CommuteProfileList;
import ru.caltebex.employee.core.model.MobileDashboard;
import ru.caltebex.employee.core.model.NotificationFeed;
import ru.caltebex.employee.core.model.NotificationItem;
import ru.caltebex.employee.core.model.RegionAccess;
import ru.caltebex.employee.core.model.StopArrivalRow;
import ru.caltebex.employee.core.model.StopBoardResponse;

// Several composable and callback bodies, picked by classId.
public final class ComposeContentLambda implements xk0 {
    /**
     * Values 0 to 8 pick their own branch in f; every other value, negative ones included, runs
     * the default branch.
     */
    public final int classId;
    /**
     * Cast without a check to the type its case needs, e.g. StopArrivalRow in case 0, Function1 in
     * case 1 and MapVehicle in case 2; a wrong type fails with ClassCastException when f runs.
     */
    public final Object first;
    /**
     * Also case-specific: the timezone String in case 0, the statuses State in case 2 and the
     * MobileDashboard in case 8.
     */
    public final Object second;

    /**
     * Stores all three values as given; nothing here checks that first and second fit classId, so
     * a mismatch only shows when f runs that case.
     */
    public ComposeContentLambda(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    /**
     * Dispatches on classId. first and second are captured values whose types depend on the case.
     * Cases 6 and the default branch return a modifier; every other case returns Unit.INSTANCE. Any id
     * above 8 runs the default branch.
     */
    @Override
    public final Object f(Object receiver, Object argument, Object flags) {
        int id = classId;
        // topArrangement, baseModifier and emptySlot are used by several cases; reading them once
        // here keeps every case on the same objects.
        ee topArrangement = je.c;
        String emptyText = "";
        Modifier baseModifier = Modifier.Companion;
        // Every composer.L() result below is compared with this value: when equal, or in some
        // cases when a change check is true, the case builds a new object and stores it with
        // composer.g0; otherwise it reuses the object L returned, so objects survive across
        // passes.
        fe emptySlot = vt.a;
        Object unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (id) {
            case 0:
                {
                    // receiver is not read in this case; argument is the composer and flags the
                    // Integer bit set tested below.
                    StopArrivalRow row = (StopArrivalRow) first;
                    String timezone = (String) second;
                    ol0 composer = (ol0) argument;
                    int changed = (Integer) flags;
                    // The body runs only when composer.O returns true for the low bit of changed
                    // and for whether its 0x11 bits differ from 16; e.g. changed = 0x10 passes (0,
                    // false) and 0x11 passes (1, true). Cases 1, 2, 5 and 8 use the same test.
                    if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                        Modifier fillWidth = bf2.a;
                        Modifier cardModifier = aj.G(fillWidth, 16.0F);
                        f columnAlignment = new f(2);
                        he columnSpacing = new he(8.0F, columnAlignment);
                        ci start = s02.s;
                        // The outer column follows this sequence: MeasurePolicy, hash of
                        // composer.T, composer.l(), aj.E on the modifier, Z, then k(factory) when
                        // composer.S is true or j0 otherwise, then the ot setters. Each nested
                        // group repeats it with co1.v in place of the separate hash and rs0.K
                        // calls. The card opens five such groups and closes each with
                        // composer.p(true), so adding or removing one needs its close moved too.
                        MeasurePolicy columnPolicy = zq.a(columnSpacing, start, composer, 6);
                        int hash = Long.hashCode(composer.T);
                        CompositionLocalMap locals = composer.l();
                        Modifier materialized = aj.E(composer, cardModifier);
                        pt.c.getClass();
                        nu factory = ot.b;
                        composer.Z();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.j0();
                        }
                        jb setPolicy = ot.f;
                        rs0.R(setPolicy, composer, columnPolicy);
                        jb setLocals = ot.e;
                        rs0.R(setLocals, composer, locals);
                        Integer boxedHash = hash;
                        jb setHash = ot.g;
                        rs0.R(setHash, composer, boxedHash);
                        k5 onHash = ot.h;
                        rs0.K(composer, onHash);
                        jb setModifier = ot.d;
                        rs0.R(setModifier, composer, materialized);
                        MeasurePolicy headerPolicy = zq.a(topArrangement, start, composer, 0);
                        int headerHash = Long.hashCode(composer.T);
                        CompositionLocalMap headerLocals = composer.l();
                        Modifier headerModifier = aj.E(composer, baseModifier);
                        composer.Z();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.j0();
                        }
                        rs0.R(setPolicy, composer, headerPolicy);
                        rs0.R(setLocals, composer, headerLocals);
                        // co1.v receives the header hash with setHash and onHash, the two values
                        // the outer column passes to rs0.R and rs0.K in separate calls.
                        co1.v(headerHash, composer, setHash, composer, onHash);
                        rs0.R(setModifier, composer, headerModifier);
                        // Route title: the fixed prefix plus the route code, drawn semi-bold.
                        dt2.b("Маршрут " + row.getRouteCode(), null, 0L, 0L, FontWeight.Companion.getSemiBold(),
                                0L, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078);
                        String destinationName = row.getDestinationName();
                        String destination;
                        // A null destination falls back to "Не указано". So does one that is empty
                        // after StringsKt.trim.
                        if (destinationName != null) {
                            // The trimmed copy is what gets drawn, so surrounding whitespace never
                            // reaches the screen.
                            destination = StringsKt.trim(destinationName).toString();
                            if (destination != null) {
                                if (destination.length() <= 0) {
                                    destination = null;
                                }
                                if (destination == null) {
                                    destination = "Не указано";
                                }
                            } else {
                                destination = "Не указано";
                            }
                        } else {
                            destination = "Не указано";
                        }
                        p80 colorScheme = sq.a;
                        dt2.b(destination, null, ((pq) composer.j(colorScheme)).s, 0L, null, 0L, 0L, 0, false, 2, 0,
                                null, composer, 0, 24576, 245754);
                        String fleetNumber = row.getFleetNumber();
                        // listOfNotNull drops a missing fleet number or registration before dq.Y
                        // gets the list with " · "; e.g. fleet "12" and no registration leave one
                        // element, "Автобус №12", and both missing leave an empty list.
                        dt2.b(dq.Y(CollectionsKt.listOfNotNull(new String[]{fleetNumber != null
                                ? "Автобус №".concat(fleetNumber) : null,
                                row.getRegistrationNumber()}), " · ", null, null, null, 62), null,
                                ((pq) composer.j(colorScheme)).s, TextUnitKt.getSp(13), null, 0L, 0L, 0, false, 0, 0, null,
                                composer, 24576, 0, 262122);
                        // Closes the header group opened before the route title.
                        composer.p(true);
                        f rowAlignment = new f(2);
                        MeasurePolicy rowPolicy = h62.a(new he(16.0F, rowAlignment), s02.p, composer, 6);
                        int rowHash = Long.hashCode(composer.T);
                        CompositionLocalMap rowLocals = composer.l();
                        Modifier rowModifier = aj.E(composer, fillWidth);
                        composer.Z();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.j0();
                        }
                        rs0.R(setPolicy, composer, rowPolicy);
                        rs0.R(setLocals, composer, rowLocals);
                        co1.v(rowHash, composer, setHash, composer, onHash);
                        rs0.R(setModifier, composer, rowModifier);
                        // The planned and forecast columns are built with identical LayoutWeightElement arguments.
                        LayoutWeightElement plannedWeight = new LayoutWeightElement(1.0F, true);
                        MeasurePolicy plannedPolicy = zq.a(topArrangement, start, composer, 0);
                        int plannedHash = Long.hashCode(composer.T);
                        CompositionLocalMap plannedLocals = composer.l();
                        Modifier plannedModifier = aj.E(composer, plannedWeight);
                        composer.Z();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.j0();
                        }
                        rs0.R(setPolicy, composer, plannedPolicy);
                        rs0.R(setLocals, composer, plannedLocals);
                        co1.v(plannedHash, composer, setHash, composer, onHash);
                        rs0.R(setModifier, composer, plannedModifier);
                        dt2.b("По расписанию", null, 0L,
                                TextUnitKt.getSp(12), null, 0L, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262126);
                        // The planned time always comes from the schedule field and the captured
                        // timezone, whatever the presentation holds.
                        String plannedTime = JourneyFormat.formatTime(row.getPlannedArrivalAt(), timezone);
                        long largeSize = TextUnitKt.getSp(24);
                        FontWeight bold = FontWeight.Companion.getBold();
                        dt2.b(plannedTime, null, 0L, largeSize, bold, 0L, 0L, 0, false, 0, 0, null, composer, 1597440,
                                0, 262062);
                        composer.p(true);
                        LayoutWeightElement forecastWeight = new LayoutWeightElement(1.0F, true);
                        MeasurePolicy forecastPolicy = zq.a(topArrangement, start, composer, 0);
                        int forecastHash = Long.hashCode(composer.T);
                        CompositionLocalMap forecastLocals = composer.l();
                        Modifier forecastModifier = aj.E(composer, forecastWeight);
                        composer.Z();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.j0();
                        }
                        rs0.R(setPolicy, composer, forecastPolicy);
                        rs0.R(setLocals, composer, forecastLocals);
                        co1.v(forecastHash, composer, setHash, composer, onHash);
                        rs0.R(setModifier, composer, forecastModifier);
                        ArrivalPresentation presentation = row.getPresentation();
                        String timeLabel;
                        // Falls back only on a missing presentation or a null label; an empty
                        // label is drawn as it is, unlike the destination above.
                        if (presentation == null || (timeLabel = presentation.getTimeLabel()) == null) {
                            timeLabel = "Прогноз пока недоступен";
                        }
                        dt2.b(timeLabel, null, 0L, TextUnitKt.getSp(12), null, 0L, 0L, 0, false, 0, 0, null, composer, 24576, 0,
                                262126);
                        ArrivalPresentation timePresentation = row.getPresentation();
                        String timeAt;
                        String forecastTime;
                        // Shows "—" when the presentation, its timeAt or the
                        // JourneyFormat.formatTime result is null; the checks run left to right,
                        // so formatTime is called only with a non-null timeAt.
                        if (timePresentation == null || (timeAt = timePresentation.getTimeAt()) == null
                                || (forecastTime = JourneyFormat.formatTime(timeAt, timezone)) == null) {
                            forecastTime = "—";
                        }
                        dt2.b(forecastTime, null, 0L, TextUnitKt.getSp(24), bold, 0L, 0L, 0, false, 0, 0, null, composer,
                                1597440, 0, 262062);
                        // The first close ends the forecast column and the second the row, leaving
                        // the outer column open for the status title and detail.
                        composer.p(true);
                        composer.p(true);
                        // Title, tone and detail each fall back separately, so a presentation with
                        // a title but no detail shows that title with the default detail text.
                        ArrivalPresentation statusPresentation = row.getPresentation();
                        String title;
                        if (statusPresentation == null || (title = statusPresentation.getTitle()) == null) {
                            title = "Сведения о рейсе обновляются";
                        }
                        String tone;
                        if (statusPresentation != null) {
                            tone = statusPresentation.getTone();
                        } else {
                            tone = null;
                        }
                        long toneColor;
                        // Intrinsics.areEqual accepts null, so a null tone matches neither string
                        // and takes the last branch with colorScheme's q; "warning" and "success"
                        // each get a fixed g6.c color. Every branch passes its own key to
                        // composer.W and ends with composer.p(false).
                        if (Intrinsics.areEqual(tone, "warning")) {
                            composer.W(96977398);
                            composer.p(false);
                            toneColor = g6.c(4288308992L);
                        } else if (Intrinsics.areEqual(tone, "success")) {
                            composer.W(96979030);
                            composer.p(false);
                            toneColor = g6.c(4279860041L);
                        } else {
                            composer.W(96981326);
                            toneColor = ((pq) composer.j(colorScheme)).q;
                            composer.p(false);
                        }
                        dt2.b(title, null, toneColor, 0L, FontWeight.Companion.getMedium(), 0L, 0L, 0, false, 0, 0, null, composer, 1572864, 0,
                                262074);
                        String detail;
                        if (statusPresentation == null || (detail = statusPresentation.getDetail()) == null) {
                            detail = "Ориентируйтесь на расписание до получения данных автобуса.";
                        }
                        dt2.b(detail, null, ((pq) composer.j(colorScheme)).s, TextUnitKt.getSp(13), null, 0L, 0L, 0, false, 0, 0,
                                null, composer, 24576, 0, 262122);
                        // Closes the outer column, the last of the five groups.
                        composer.p(true);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            case 1:
                {
                    Function1 content = (Function1) first;
                    yw host = (yw) second;
                    ol0 composer = (ol0) argument;
                    int changed = (Integer) flags;
                    if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                        // builder.a.clear() runs before content.invoke on every pass because the
                        // same zw instance is reused from the slot rather than built anew.
                        Object slot = composer.L();
                        if (slot == emptySlot) {
                            slot = new zw();
                            composer.g0(slot);
                        }
                        zw builder = (zw) slot;
                        builder.a.clear();
                        content.invoke(builder);
                        builder.a(host, composer, 0);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            // Vehicle label. The status is looked up by vehicle.id in the current value of statuses
            // each time this runs.
            case 2:
                {
                    MapVehicle vehicle = (MapVehicle) first;
                    State statuses = (State) second;
                    ol0 composer = (ol0) argument;
                    int changed = (Integer) flags;
                    if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                        uq0.a(g6.I(), null, null, 0L, composer, 48, 12);
                        Modifier padded = aj.J(Modifier.Companion, 6.0F, 0.0F, 0.0F, 0.0F, 14);
                        MeasurePolicy policy = zq.a(topArrangement, s02.s, composer, 0);
                        int hash = Long.hashCode(composer.T);
                        CompositionLocalMap locals = composer.l();
                        Modifier materialized = aj.E(composer, padded);
                        pt.c.getClass();
                        nu factory = ot.b;
                        composer.Z();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.j0();
                        }
                        rs0.R(ot.f, composer, policy);
                        rs0.R(ot.e, composer, locals);
                        Integer boxedHash = hash;
                        rs0.R(ot.g, composer, boxedHash);
                        rs0.K(composer, ot.h);
                        rs0.R(ot.d, composer, materialized);
                        // String.concat throws NullPointerException for a null argument, so
                        // vehicle.fleetNumber must be non-null here.
                        dt2.b("Автобус №".concat(vehicle.fleetNumber), null, 0L, 0L, null, 0L,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        Map statusMap = (Map) statuses.getValue();
                        // MapsKt.getValue throws NoSuchElementException when vehicle.id is absent,
                        // so the statuses map must contain every vehicle whose label is shown.
                        dt2.b(((r23) MapsKt.getValue(statusMap, vehicle.id)).c(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                                ((sy2) composer.j(wy2.a)).n, composer, 0, 0, 131070);
                        composer.p(true);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            case 3:
                {
                    AppComponent holder = (AppComponent) first;
                    String key = (String) second;
                    // Here receiver, argument and flags are a CacheKeys, the NotificationFeed and
                    // a Long version, not a composer; case 4 uses the same layout with a
                    // CommuteProfileList.
                    CacheKeys programmatic = (CacheKeys) receiver;
                    NotificationFeed feed = (NotificationFeed) argument;
                    long version = (Long) flags;
                    // holder.keys and holder.preferences are cast to MapPackageDao and
                    // MobileApiService, so the AppComponent must carry those types.
                    MapPackageDao dao = (MapPackageDao) holder.keys;
                    String cacheKey = programmatic.of(key, "");
                    // Latest createdAt among the feed items.
                    String latestCreatedAt = null;
                    Iterator<NotificationItem> iterator = feed.getItems().iterator();
                    // Comparison uses String.compareTo, so order is lexicographic and only matches
                    // time order when every createdAt shares one fixed-width format; e.g. "9"
                    // sorts after "10". An empty item list leaves the value null, which is
                    // replaced next.
                    if (iterator.hasNext()) {
                        latestCreatedAt = iterator.next().getCreatedAt();
                        while (iterator.hasNext()) {
                            String createdAt = iterator.next().getCreatedAt();
                            if (latestCreatedAt.compareTo(createdAt) < 0) {
                                latestCreatedAt = createdAt;
                            }
                        }
                    }
                    String lastCreated = latestCreatedAt == null ? "" : latestCreatedAt;
                    Json json = ((MobileApiService) holder.preferences).json;
                    SerializersModule module = json.getSerializersModule();
                    // The feed is encoded with its own serializer through the Json instance held
                    // by holder.preferences.
                    String payload = json.encodeToString(NotificationFeed.Companion.serializer(), feed);
                    // Row fields in order: cache key, the fixed string "0.5.0", the newest
                    // createdAt, the version from flags, null and the JSON payload.
                    NotificationCache entry = new NotificationCache(cacheKey, "0.5.0", lastCreated, version,
                            null, payload);
                    // The entry is written through Transactions.runInTransaction on the dao's database. Tag 1 goes with
                    // this notification entry, and case 4 passes tag 0 with a commute profile
                    // entry.
                    Transactions.runInTransaction((SpsDatabase_Impl) dao.database, false, true, new DatabaseAction(1, dao, entry));
                    return unit;
                }
            case 4:
                {
                    CommuteProfileApi holder = (CommuteProfileApi) first;
                    String key = (String) second;
                    CacheKeys programmatic = (CacheKeys) receiver;
                    CommuteProfileList profileList = (CommuteProfileList) argument;
                    long version = (Long) flags;
                    // holder.store and holder.service are cast to PendingCommandDao and
                    // MobileApiService, mirroring the casts in case 3.
                    PendingCommandDao dao = (PendingCommandDao) holder.store;
                    String cacheKey = programmatic.of(key, "");
                    // Unlike case 3, the third field holds the version itself as text; e.g.
                    // version 42 stores "42" there and 42 in the next field.
                    String versionText = String.valueOf(version);
                    Json json = ((MobileApiService) holder.service).json;
                    SerializersModule module = json.getSerializersModule();
                    String payload = json.encodeToString(CommuteProfileList.Companion.serializer(), profileList);
                    CommuteProfileCache entry = new CommuteProfileCache(cacheKey, "0.5.0", versionText,
                            version, null, payload);
                    Transactions.runInTransaction((SpsDatabase_Impl) dao.database, false, true, new DatabaseAction(0, dao, entry));
                    return unit;
                }
            case 5:
                {
                    StopBoardResponse response = (StopBoardResponse) first;
                    AppUiState state = (AppUiState) second;
                    ol0 composer = (ol0) argument;
                    int changed = (Integer) flags;
                    if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                        String asOf = response.getAsOf();
                        RegionAccess selectedRegion = state.selectedRegion;
                        String zone;
                        // The update time uses the selected region's timezone; no region, or a
                        // region whose timezone is null, formats it in "UTC".
                        if (selectedRegion == null || (zone = selectedRegion.getTimezone()) == null) {
                            zone = "UTC";
                        }
                        dt2.b("Обновлено " + JourneyFormat.formatTime(asOf, zone), null,
                                0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            case 6:
                {
                    Function0 initial = (Function0) first;
                    Function1 transform = (Function1) second;
                    ol0 composer = (ol0) argument;
                    // No composer.O test in this case; the work sits between composer.W with a
                    // fixed key and the composer.p(false) before the return, the same pairing the
                    // default branch uses.
                    composer.W(759876635);
                    Object stateSlot = composer.L();
                    if (stateSlot == emptySlot) {
                        // yg2.b(initial) runs only on the first pass; afterwards the stored State
                        // is reused even if a different initial is captured.
                        stateSlot = yg2.b(initial);
                        composer.g0(stateSlot);
                    }
                    State state = (State) stateSlot;
                    Object animationSlot = composer.L();
                    if (animationSlot == emptySlot) {
                        // The rb is built once from the state's value at that moment, with spec
                        // bb2.b and an nl1 wrapping bb2.c; it is not rebuilt here when the state's
                        // value changes.
                        nl1 value = (nl1) state.getValue();
                        long packed = value.a;
                        wx2 spec = bb2.b;
                        long thresholdValue = bb2.c;
                        nl1 threshold = new nl1(thresholdValue);
                        animationSlot = new rb(value, spec, threshold, 8);
                        composer.g0(animationSlot);
                    }
                    rb animatable = (rb) animationSlot;
                    boolean animatableChanged = composer.h(animatable);
                    Object effectSlot = composer.L();
                    // The l effect is recreated when composer.h reports the animatable changed,
                    // then passed to eq.d together with unit.
                    if (animatableChanged || effectSlot == emptySlot) {
                        effectSlot = new l(state, animatable, null, 28);
                        composer.g0(effectSlot);
                    }
                    eq.d((Function2) effectSlot, composer, unit);
                    fc animationState = animatable.c;
                    boolean stateChanged = composer.f(animationState);
                    Object readerSlot = composer.L();
                    // The zh1 reader wraps animatable.c and is recreated when composer.f reports a
                    // change; transform gets this Function0 rather than a value, and the Modifier
                    // it returns is the result of the case.
                    if (stateChanged || readerSlot == emptySlot) {
                        readerSlot = new zh1(animationState, 2);
                        composer.g0(readerSlot);
                    }
                    Modifier modifier = (Modifier) transform.invoke((Function0) readerSlot);
                    composer.p(false);
                    return modifier;
                }
            case 7:
                {
                    Spannable spannable = (Spannable) first;
                    r8 paragraph = (r8) second;
                    oh2 span = (oh2) receiver;
                    int start = (Integer) argument;
                    // Here receiver is the oh2 span, and argument and flags are the start and end
                    // of the range, both Integers.
                    int end = (Integer) flags;
                    no2 family = span.f;
                    FontWeight spanWeight = span.c;
                    // Missing span values default to weight FontWeight.Normal, style 0 and synthesis 65535.
                    FontWeight weight = spanWeight == null ? FontWeight.Companion.getNormal() : spanWeight;
                    hj0 style = span.d;
                    int styleValue = style != null ? style.a : 0;
                    ij0 synthesis = span.e;
                    int synthesisValue = synthesis != null ? synthesis.a : 65535;
                    s8 textPaint = (s8) paragraph.g;
                    // Family, weight, style and synthesis go to the ui0 held in textPaint.e.
                    qy2 resolved = ((ui0) textPaint.e).b(family, weight, styleValue, synthesisValue);
                    Typeface typeface;
                    if (!(resolved instanceof qy2)) {
                        kd previous = textPaint.j;
                        // The new kd is stored in textPaint.j, chained to the previous one, before
                        // its h is read as the typeface.
                        Object tracked = (textPaint.j = new kd(resolved, previous)).h;
                        typeface = (Typeface) tracked;
                    } else {
                        Object resolvedTypeface = resolved.f;
                        typeface = (Typeface) resolvedTypeface;
                    }
                    // The span covers start to end from the arguments and carries the typeface
                    // chosen above.
                    spannable.setSpan(new wi0(1, typeface), start, end, 33);
                    return unit;
                }
            case 8:
                {
                    StopBoardResponse board = (StopBoardResponse) first;
                    MobileDashboard dashboard = (MobileDashboard) second;
                    ol0 composer = (ol0) argument;
                    int changed = (Integer) flags;
                    if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                        // dashboard is read only when board is non-null; with no board the text is
                        // emptyText, otherwise asOf is formatted in the dashboard's timezone.
                        dt2.b(board != null
                                ? "Обновлено "
                                + JourneyFormat.formatTime(board.getAsOf(), dashboard.getTimezone()) : emptyText,
                                aj.I(baseModifier, 0.0F, 8.0F, 1),
                                ((pq) composer.j(sq.a)).s, TextUnitKt.getSp(12), null, 0L, 0L, 0, false, 0, 0, null, composer,
                                24624, 0, 262120);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            default:
                {
                    rr2 source = (rr2) first;
                    eg1 owner = (eg1) second;
                    ol0 composer = (ol0) argument;
                    composer.W(-102778667);
                    Object scopeSlot = composer.L();
                    if (scopeSlot == emptySlot) {
                        // scope and current are each created once: eq.t(composer) for scope and
                        // rt0.s(null) for current, which starts out holding null.
                        scopeSlot = eq.t(composer);
                        composer.g0(scopeSlot);
                    }
                    oy scope = (oy) scopeSlot;
                    Object stateSlot = composer.L();
                    if (stateSlot == emptySlot) {
                        stateSlot = rt0.s(null);
                        composer.g0(stateSlot);
                    }
                    MutableState current = (MutableState) stateSlot;
                    // rt0.w(source, composer) is called on every pass, unlike the slot-held values
                    // above.
                    State latestSource = rt0.w(source, composer);
                    boolean ownerChanged = composer.f(owner);
                    Object effectSlot = composer.L();
                    // jl1 with current and owner is rebuilt whenever composer.f reports a changed
                    // owner, and eq.b receives owner alongside it.
                    if (ownerChanged || effectSlot == emptySlot) {
                        effectSlot = new jl1(21, current, owner);
                        composer.g0(effectSlot);
                    }
                    eq.b(owner, (Function1) effectSlot, composer);
                    // The non-short-circuit | makes all three checks run on every pass; with ||, a
                    // true composer.h(scope) would skip both composer.f calls.
                    boolean inputsChanged = composer.h(scope) | composer.f(owner) | composer.f(latestSource);
                    Object handlerSlot = composer.L();
                    if (inputsChanged || handlerSlot == emptySlot) {
                        // vr2 captures scope, current, owner and latestSource and is rebuilt when
                        // any of the three checks reports a change; it then goes with owner and
                        // baseModifier to zn2.a, whose Modifier is returned after
                        // composer.p(false).
                        handlerSlot = new vr2(scope, current, owner, latestSource);
                        composer.g0(handlerSlot);
                    }
                    Modifier modifier = zn2.a(baseModifier, owner, (PointerInputEventHandler) handlerSlot);
                    composer.p(false);
                    return modifier;
                }
        }
    }
}
