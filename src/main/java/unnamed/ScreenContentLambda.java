/*
 * Holds ten callback bodies, one of which is picked by caseIndex; each takes three arguments and
 * returns Unit. Cases 0 to 3, 6, 7, 8 and default draw screen content. In those cases p1 is a
 * layout scope, p2 the composer and p3 an int of change flags, and the body either emits its
 * content or calls composer.R when composer.O returns false. Cases 4 and 5 instead receive a
 * CacheKeys, fetched data and a fetch time, and store a JSON copy of the data through a database
 * transaction. The three captured objects are fixed at construction and cast to each case's types,
 * so a caseIndex that does not fit its captured values fails with ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

import ru.caltebex.employee.core.data.cache.SpsDatabase_Impl;
import ru.caltebex.employee.core.model.AndroidProductRelease;
import ru.caltebex.employee.core.model.CommuteProfile;
import ru.caltebex.employee.core.model.Compatibility;
import ru.caltebex.employee.core.model.MeResponse;
import ru.caltebex.employee.core.model.RegionAccess;
import ru.caltebex.employee.core.model.StopBoardResponse;
import ru.caltebex.employee.core.model.StopOption;

public final class ScreenContentLambda implements xk0 {
    /**
     * Selects the body run by f. Values 0 to 8 pick a case; any other value runs the update-notice
     * body in default.
     */
    public final int caseIndex;
    public final Object capturedFirst;
    public final Object capturedSecond;
    public final Object capturedThird;

    /**
     * The argument order is first, second and third captured value, then caseIndex last.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, int i) {
        this.caseIndex = i;
        this.capturedFirst = obj;
        this.capturedSecond = obj2;
        this.capturedThird = obj3;
    }

    @Override
    public final Object f(Object p1, Object p2, Object p3) {
        String empty = "";
        ee verticalArrangement = je.c;
        int changedBit = 4;
        // Results of composer.L() are compared against this value to decide whether a click
        // handler has to be built and stored.
        fe emptyValue = vt.a;
        Object unit = Unit.INSTANCE;
        // Stays 0 in every case except case 7, which reuses it as its loop counter. In cases 2, 3
        // and 6 it makes index != 0 false.
        int index = 0;
        switch (this.caseIndex) {
            case 0: {
                // meResponse and selectedRegion may be null; the related texts then fall back to
                // an empty string.
                MeResponse meResponse = (MeResponse) this.capturedFirst;
                RegionAccess selectedRegion = (RegionAccess) this.capturedSecond;
                Function0 onOpenTrips = (Function0) this.capturedThird;
                d21 scope = (d21) p1;
                ol0 composer = (ol0) p2;
                int changed = (Integer) p3;
                // Example of the flag test: changed 16 gives 16 & 0x11 == 16, so false is passed;
                // changed 17 gives 17, so true is passed.
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    di centerVertically = s02.q;
                    MeasurePolicy rowPolicy = h62.a(je.a, centerVertically, composer, 48);
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMap localMap = composer.l();
                    Modifier modifier = Modifier.Companion;
                    Modifier materialized = aj.E(composer, modifier);
                    nu constructor = ot.b;
                    // Each layout node in this body follows one sequence. It calls Z, then
                    // k(constructor) when composer.S is true or j0 otherwise. Then the policy,
                    // local map, key hash and modifier are applied through the ot setters, and a
                    // later p(true) closes the node.
                    composer.Z();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.j0();
                    }
                    jb setMeasurePolicy = ot.f;
                    rs0.R(setMeasurePolicy, composer, rowPolicy);
                    jb setLocalMap = ot.e;
                    rs0.R(setLocalMap, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    jb setKeyHash = ot.g;
                    rs0.R(setKeyHash, composer, boxedKeyHash);
                    k5 applyKeyHash = ot.h;
                    rs0.K(composer, applyKeyHash);
                    jb setModifier = ot.d;
                    rs0.R(setModifier, composer, materialized);
                    ImageVector icon = rt0.n();
                    p80 colorSchemeLocal = sq.a;
                    uq0.a(icon, null, null, ((pq) composer.j(colorSchemeLocal)).a, composer, 48, 4);
                    Modifier textColumnModifier = aj.J(modifier, 12.0F, 0.0F, 0.0F, 0.0F, 14);
                    MeasurePolicy columnPolicy = zq.a(verticalArrangement, s02.s, composer, 0);
                    int columnKeyHash = Long.hashCode(composer.T);
                    CompositionLocalMap columnLocalMap = composer.l();
                    Modifier columnMaterialized = aj.E(composer, textColumnModifier);
                    composer.Z();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.j0();
                    }
                    rs0.R(setMeasurePolicy, composer, columnPolicy);
                    rs0.R(setLocalMap, composer, columnLocalMap);
                    // co1.v is given the same key-hash setter and applier that the first node
                    // passed separately to rs0.R and rs0.K.
                    co1.v(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    rs0.R(setModifier, composer, columnMaterialized);
                    String displayName;
                    if (meResponse != null) {
                        displayName = meResponse.getDisplayName();
                    } else {
                        displayName = null;
                    }
                    dt2.b(displayName == null ? "" : displayName, null, 0L, TextUnitKt.getSp(22), FontWeight.Companion.getBold(), 0L, 0L, 0, false, 0,
                            0, null, composer, 1597440, 0, 262062);
                    String regionName;
                    if (selectedRegion != null) {
                        regionName = selectedRegion.getName();
                    } else {
                        regionName = null;
                    }
                    dt2.b(regionName == null ? "" : regionName, null, ((pq) composer.j(colorSchemeLocal)).s, 0L,
                            null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    // The two closes end, in order, the text column and then the icon row.
                    composer.p(true);
                    composer.p(true);
                    // The second row holds a fixed heading at 20 sp semi-bold and a button that
                    // runs onOpenTrips when clicked.
                    Modifier tripsRowModifier = aj.J(bf2.a, 0.0F, 14.0F, 0.0F, 0.0F, 13);
                    MeasurePolicy tripsRowPolicy = h62.a(je.e, s02.p, composer, 6);
                    int tripsKeyHash = Long.hashCode(composer.T);
                    CompositionLocalMap tripsLocalMap = composer.l();
                    Modifier tripsMaterialized = aj.E(composer, tripsRowModifier);
                    composer.Z();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.j0();
                    }
                    rs0.R(setMeasurePolicy, composer, tripsRowPolicy);
                    rs0.R(setLocalMap, composer, tripsLocalMap);
                    co1.v(tripsKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    rs0.R(setModifier, composer, tripsMaterialized);
                    dt2.b("\u041c\u043e\u0438 \u043f\u043e\u0435\u0437\u0434\u043a\u0438", null, 0L, TextUnitKt.getSp(20),
                            FontWeight.Companion.getSemiBold(), 0L, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 262062);
                    s52.J(onOpenTrips, null, false, a62.a(8.0F), null, null, null, null, yv0.e, composer,
                            805306368, 502);
                    // Closes the heading-and-button row.
                    composer.p(true);
                } else {
                    composer.R();
                }
                return unit;
            }
            case 1: {
                List tabs = (List) this.capturedFirst;
                AppUiState state = (AppUiState) this.capturedSecond;
                MobileDashboardViewModel viewModel = (MobileDashboardViewModel) this.capturedThird;
                j62 rowScope = (j62) p1;
                ol0 composer = (ol0) p2;
                int changed = (Integer) p3;
                // When the bits under mask 6 are clear, the scope's state is added: 4 if
                // composer.f(rowScope) is true, otherwise 2.
                if ((changed & 6) == 0) {
                    changed |= !composer.f(rowScope) ? 2 : changedBit;
                }
                // Under mask 0x13, a masked value of 18 passes false; any other value passes true.
                if (composer.O(changed & 1, (changed & 0x13) != 18)) {
                    // Each tab is a Pair of a ScreenMode and a Pair of labels. selected compares
                    // the mode with state.selectedTab by identity.
                    for (Pair tab : (Iterable<Pair>) tabs) {
                        ScreenMode screenMode = (ScreenMode) tab.getFirst();
                        Pair labels = (Pair) tab.getSecond();
                        boolean selected = state.selectedTab == screenMode;
                        // The non-short-circuit | makes composer.h and composer.d both run every
                        // time, even when the first already returns true.
                        boolean invalid = composer.h(viewModel) | composer.d(screenMode.ordinal());
                        // The stored handler is reused unless a check reported true or nothing has
                        // been stored. In that case ActionTask variant 19 is built with the view
                        // model and mode, then stored with g0.
                        Object onClick = composer.L();
                        if (invalid || onClick == emptyValue) {
                            onClick = new ActionTask(19, viewModel, screenMode);
                            composer.g0(onClick);
                        }
                        // The labels pair feeds NavigationItemContent variants 0 and 1. The scope
                        // bits (changed & 0xe) are passed on together with fixed bits.
                        ei1.b(rowScope, selected, (Function0) onClick, s52.j0(1430076191, new NavigationItemContent(labels, 0), composer),
                                null, false, s52.j0(-1410980612, new NavigationItemContent(labels, 1), composer), false, null,
                                composer, changed & 0xe | 0x180c00);
                    }
                } else {
                    composer.R();
                }
                return unit;
            }
            case 2: {
                AppUiState state = (AppUiState) this.capturedFirst;
                MobileDashboardViewModel viewModel = (MobileDashboardViewModel) this.capturedSecond;
                State journeyState = (State) this.capturedThird;
                lp1 columnScope = (lp1) p1;
                ol0 composer = (ol0) p2;
                int changed = (Integer) p3;
                if ((changed & 6) == 0) {
                    changed |= !composer.f(columnScope) ? 2 : changedBit;
                }
                // index is 0 here, so index != 0 is false and the test reduces to (changed & 0x13)
                // != 18.
                if (composer.O(1 & changed, (changed & 0x13) != 18 ? true : index != 0)) {
                    // All the content comes from ContentLambda variant 1, which gets the column
                    // scope, state, view model and journey state.
                    yv0.d(s52.j0(-883240077, new ContentLambda(columnScope, state, viewModel, journeyState, 1), composer),
                            composer, 6);
                } else {
                    composer.R();
                }
                return unit;
            }
            case 3: {
                MapVehicle content = (MapVehicle) this.capturedFirst;
                String label = (String) this.capturedSecond;
                State stateHolder = (State) this.capturedThird;
                cr scope = (cr) p1;
                ol0 composer = (ol0) p2;
                int changed = (Integer) p3;
                // The same reduced test as in case 2, but with mask 0x11.
                if (composer.O(changed & 1, (changed & 0x11) != 16 ? true : index != 0)) {
                    // stateHolder.getValue() is read each time this body runs, so the label
                    // receives the current value.
                    VehicleLabel.show(content, label, stateHolder.getValue(), composer, 0);
                } else {
                    composer.R();
                }
                return unit;
            }
            case 4: {
                TransitDataSource source = (TransitDataSource) this.capturedFirst;
                String stopId = (String) this.capturedSecond;
                String routeId = (String) this.capturedThird;
                // The cache key comes from keyFactory combining the stop id and route id.
                CacheKeys keyFactory = (CacheKeys) p1;
                StopBoardResponse response = (StopBoardResponse) p2;
                long fetchedAt = (Long) p3;
                MapPackageDao dao = (MapPackageDao) source.getSecondary();
                String key = keyFactory.of(stopId, routeId);
                String asOf = response.getAsOf();
                Json json = ((MobileApiService) source.getPrimary()).json;
                SerializersModule serializersModule = json.getSerializersModule();
                // The whole response is stored as JSON text, produced by the service's Json
                // instance with the response serializer.
                String payloadJson = json.encodeToString(StopBoardResponse.Companion.serializer(), response);
                // second timestamp is the fetch time plus one minute
                StopBoardCache entity = new StopBoardCache(key, stopId, routeId, "0.5.0", asOf, fetchedAt, fetchedAt + 60000L, null,
                        payloadJson);
                // The insert is handed to Transactions.runInTransaction together with the dao and the built entity.
                Transactions.runInTransaction((SpsDatabase_Impl) dao.database, false, true, new DatabaseAction(4, dao, entity));
                return unit;
            }
            case 5: {
                TransitDataSource source = (TransitDataSource) this.capturedFirst;
                String stopId = (String) this.capturedSecond;
                StopBoardResponse response = (StopBoardResponse) this.capturedThird;
                CacheKeys keyFactory = (CacheKeys) p1;
                RouteLayers mapData = (RouteLayers) p2;
                long fetchedAt = (Long) p3;
                MapPackageDao dao = (MapPackageDao) source.getSecondary();
                // The catalog entry is keyed by the stop alone, with an empty string in place of a
                // route id.
                String key = keyFactory.of(stopId, "");
                String asOf;
                if (response != null) {
                    asOf = response.getAsOf();
                } else {
                    asOf = null;
                }
                // A missing response and a missing asOf both give an empty version string.
                String version = asOf != null ? asOf : empty;
                Json json = ((MobileApiService) source.getPrimary()).json;
                // Serialising this copy instead of mapData stores an empty GeoJSON
                // FeatureCollection in place of one field, so the saved payload carries no
                // features.
                RouteLayers withoutFeatures = RouteLayers.copyWith(mapData, null, null, null,
                        "{\"type\":\"FeatureCollection\",\"features\":[]}", null, 4095);
                SerializersModule serializersModule = json.getSerializersModule();
                String payloadJson = json.encodeToString(RouteLayers.Companion.serializer(), withoutFeatures);
                // Only fetchedAt is passed as a time here, whereas case 4 also passes fetchedAt
                // plus 60000.
                MapPackageCatalog entity = new MapPackageCatalog(key, "0.5.0", version, fetchedAt, null, payloadJson);
                // DatabaseAction variant 29 carries the dao and the catalog entity into the
                // transaction.
                Transactions.runInTransaction((SpsDatabase_Impl) dao.database, false, true, new DatabaseAction(29, dao, entity));
                return unit;
            }
            case 6: {
                List stops = (List) this.capturedFirst;
                Function1 saveStops = (Function1) this.capturedSecond;
                MutableState menuExpanded = (MutableState) this.capturedThird;
                cr scope = (cr) p1;
                ol0 composer = (ol0) p2;
                int changed = (Integer) p3;
                if (composer.O(changed & 1, (changed & 0x11) != 16 ? true : index != 0)) {
                    // Builds one menu item per StopOption. Its headline is n8 variant 15 built
                    // from that option.
                    for (StopOption stopOption : (Iterable<StopOption>) stops) {
                        ComposableLambda headline = s52.j0(-1229868265, new n8(15, stopOption), composer);
                        // The handler is rebuilt when saveStops or the option changed.
                        // StopPickerClick variant 10 receives saveStops, the option and
                        // menuExpanded.
                        boolean invalid = composer.f(saveStops) | composer.h(stopOption);
                        Object onClick = composer.L();
                        if (invalid || onClick == emptyValue) {
                            onClick = new StopPickerClick(saveStops, stopOption, menuExpanded, 10);
                            composer.g0(onClick);
                        }
                        j8.b(headline, (Function0) onClick, null, false, null, null, composer, 6);
                    }
                } else {
                    composer.R();
                }
                return unit;
            }
            case 7: {
                ArrayList suggestions = (ArrayList) this.capturedFirst;
                Function1 saveStops = (Function1) this.capturedSecond;
                MutableState menuExpanded = (MutableState) this.capturedThird;
                cr scope = (cr) p1;
                ol0 composer = (ol0) p2;
                int changed = (Integer) p3;
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    // Indexed loop over the ArrayList, using index, which starts at 0.
                    int size = suggestions.size();
                    while (index < size) {
                        Object item = suggestions.get(index);
                        index++;
                        // Each suggestion pair holds the stop id first and the display name second,
                        // both cast to String.
                        Pair pair = (Pair) item;
                        String stopId = (String) pair.getFirst();
                        String stopName = (String) pair.getSecond();
                        ComposableLambda headline = s52.j0(1860662254, new SuggestionHeadline(stopName, 2), composer);
                        // The handler depends only on saveStops and stopId; stopName is used only
                        // by SuggestionHeadline variant 2 for the headline.
                        boolean invalid = composer.f(saveStops) | composer.f(stopId);
                        Object onClick = composer.L();
                        if (invalid || onClick == emptyValue) {
                            // StopPickerClick variant 12 receives the plain stop id string,
                            // whereas case 6 passes a StopOption.
                            onClick = new StopPickerClick(saveStops, stopId, menuExpanded, 12);
                            composer.g0(onClick);
                        }
                        j8.b(headline, (Function0) onClick, null, false, null, null, composer, 6);
                    }
                } else {
                    composer.R();
                }
                return unit;
            }
            case 8: {
                CommuteProfile profile = (CommuteProfile) this.capturedFirst;
                StopBoardResponse stopBoardResponse = (StopBoardResponse) this.capturedSecond;
                LoadedData liveStatus = (LoadedData) this.capturedThird;
                d21 scope = (d21) p1;
                ol0 composer = (ol0) p2;
                int changed = (Integer) p3;
                // Shows a fixed heading in the scheme's s colour, then the boarding stop name at
                // 26 sp bold, then a fixed phrase followed by the destination stop name.
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    p80 colorSchemeLocal = sq.a;
                    dt2.b("\u0422\u0430\u0431\u043b\u043e \u043e\u0441\u0442\u0430\u043d\u043e\u0432\u043a\u0438",
                            null, ((pq) composer.j(colorSchemeLocal)).s, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 262138);
                    dt2.b(profile.getBoardingStop().getName(), null, 0L, TextUnitKt.getSp(26), FontWeight.Companion.getBold(), 0L, 0L, 0, false, 0, 0,
                            null, composer, 1597440, 0, 262062);
                    dt2.b("\u0412\u0441\u0435 \u0430\u0432\u0442\u043e\u0431\u0443\u0441\u044b \u0432\u0430\u0448\u0435\u0433\u043e \u043c\u0430\u0440\u0448\u0440\u0443\u0442\u0430 \u0432 \u043d\u0430\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0438 "
                            + profile.getDestinationStop().getName(), aj.J(Modifier.Companion, 0.0F, 4.0F, 0.0F, 8.0F, 5),
                            ((pq) composer.j(colorSchemeLocal)).s, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer,
                            48, 0, 262136);
                    // The notice appears only when a board response exists and liveStatus.isStale() is
                    // true. Each branch uses its own W key, and p(false) closes whichever group
                    // was opened.
                    if (stopBoardResponse != null && liveStatus.isStale()) {
                        composer.W(1777785175);
                        dt2.b("\u041f\u043e\u043a\u0430\u0437\u0430\u043d\u044b \u0441\u043e\u0445\u0440\u0430\u043d\u0451\u043d\u043d\u044b\u0435 \u0434\u0430\u043d\u043d\u044b\u0435. Live-\u0441\u0442\u0430\u0442\u0443\u0441 \u043d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d.",
                                null, ((pq) composer.j(colorSchemeLocal)).w, 0L, FontWeight.Companion.getMedium(), 0L, 0L, 0, false, 0, 0, null,
                                composer, 1572870, 0, 262074);
                        composer.p(false);
                    } else {
                        composer.W(1778023503);
                        composer.p(false);
                    }
                } else {
                    composer.R();
                }
                return unit;
            }
            default: {
                Compatibility compatibility = (Compatibility) this.capturedFirst;
                AndroidProductRelease androidProductRelease = (AndroidProductRelease) this.capturedSecond;
                UriHandler uriHandler = (UriHandler) this.capturedThird;
                d21 scope = (d21) p1;
                ol0 composer = (ol0) p2;
                int changed = (Integer) p3;
                // Builds a padded column holding a title, a summary and, when a web link survives
                // the checks below, a download button.
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    Modifier paddedModifier = aj.I(Modifier.Companion, 0.0F, 12.0F, 1);
                    MeasurePolicy columnPolicy = zq.a(verticalArrangement, s02.s, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMap localMap = composer.l();
                    Modifier materialized = aj.E(composer, paddedModifier);
                    nu constructor = ot.b;
                    composer.Z();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.j0();
                    }
                    rs0.R(ot.f, composer, columnPolicy);
                    rs0.R(ot.e, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    rs0.R(ot.g, composer, boxedKeyHash);
                    rs0.K(composer, ot.h);
                    rs0.R(ot.d, composer, materialized);
                    // The first of the two fixed titles is used only when compatibility is present
                    // and getUpdateRequired() returns true.
                    dt2.b(compatibility != null && compatibility.getUpdateRequired()
                            ? "\u0422\u0440\u0435\u0431\u0443\u0435\u0442\u0441\u044f \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435"
                            : "\u0414\u043e\u0441\u0442\u0443\u043f\u043d\u043e \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435",
                            null, 0L, 0L, FontWeight.Companion.getSemiBold(), 0L, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078);
                    // With a release, the summary is its version name followed by at most its
                    // first two change entries, passed to dq.Y with a space separator. Without a
                    // release, a fixed text is shown.
                    dt2.b(androidProductRelease != null
                            ? "\u0412\u0435\u0440\u0441\u0438\u044f " + androidProductRelease.getVersionName() + ". "
                            + dq.Y(CollectionsKt.take(androidProductRelease.getChanges(), 2), " ", null, null, null, 62)
                            : "\u041d\u0430 \u0441\u0435\u0440\u0432\u0435\u0440\u0435 \u043e\u043f\u0443\u0431\u043b\u0438\u043a\u043e\u0432\u0430\u043d\u0430 \u0431\u043e\u043b\u0435\u0435 \u0441\u0432\u0435\u0436\u0430\u044f \u0432\u0435\u0440\u0441\u0438\u044f \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f.",
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    String downloadUrl;
                    // The link is taken first from the release's download URL, then from
                    // compatibility.getStoreUrl(), and is otherwise null.
                    if (androidProductRelease == null || (downloadUrl = androidProductRelease.getDownloadUrl()) == null) {
                        if (compatibility != null) {
                            downloadUrl = compatibility.getStoreUrl();
                        } else {
                            downloadUrl = null;
                        }
                    }
                    // only web links are offered
                    if (downloadUrl == null
                            || !StringsKt.startsWith(downloadUrl, "https://", false) && !StringsKt.startsWith(downloadUrl, "http://", false)) {
                        downloadUrl = null;
                    }
                    // Each branch opens its own W group and closes it with p(false). Only the
                    // second branch emits the button.
                    if (downloadUrl == null) {
                        composer.W(1956051341);
                        composer.p(false);
                    } else {
                        composer.W(1956051342);
                        // The handler is rebuilt when uriHandler or the link changed.
                        // UpdateDownloadClick variant 1 receives both.
                        boolean invalid = composer.h(uriHandler) | composer.f(downloadUrl);
                        Object onClick = composer.L();
                        if (invalid || onClick == emptyValue) {
                            onClick = new UpdateDownloadClick(uriHandler, downloadUrl, 1);
                            composer.g0(onClick);
                        }
                        s52.L((Function0) onClick, null, false, null, null, null, null, n73.h, composer, 805306368, 510);
                        composer.p(false);
                    }
                    // Closes the column opened at the top of this body.
                    composer.p(true);
                } else {
                    composer.R();
                }
                return unit;
            }
        }
    }
}
