/*
 * Renders three Compose UI fragments from one content lambda: the dashboard's tabbed main area, a
 * commute-profile card with its action buttons, and a region card with one clickable chip per
 * region. The constructor captures four values and a case index, and invoke receives a layout
 * scope, the Composer and an Integer of change flags. Each case asks the composer whether it must
 * run, emits nested layout nodes, and remembers click callbacks bound to the view model or to the
 * captured functions. The composer's slot table is the shared state, so the order of node, group
 * and remember calls must stay the same between compositions. A check-circle icon is built once
 * and then kept in a static field on UiHelpers.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import ru.caltebex.employee.core.model.CommuteProfile;
import ru.caltebex.employee.core.model.MeResponse;
import ru.caltebex.employee.core.model.MobileDashboard;
import ru.caltebex.employee.core.model.NotificationFeed;
import ru.caltebex.employee.core.model.ProductReleaseManifest;
import ru.caltebex.employee.core.model.PushPreferences;
import ru.caltebex.employee.core.model.RegionAccess;

/**
 * One Function3 serves several unrelated composables. caseIndex picks the branch, and the
 * four captured fields are cast to that branch's types. The invoke arguments carry a scope, the
 * composer and flags. Cases 0 and 4 and the old default branch (library composables nothing builds)
 * are left out; any other value returns Unit. A captured
 * value of the wrong type fails with ClassCastException when invoke runs, not at construction.
 */
public final class ContentLambda implements Function3 {

    /**
     * Values 1 to 3 pick a case; any other value runs the default branch.
     */
    public final int caseIndex;

    /**
     * First captured value, written once by the constructor: a PaddingValues in case 1, the
     * CommuteProfile shown in case 2, and the Function0 run by the header icon button in case 3.
     */
    public final Object primary;
    /**
     * Second captured value: the AppUiState that drives case 1, the Function1 for the activate
     * button in case 2, and in case 3 the String shown in muted colour under the heading.
     */
    public final Object secondary;
    /**
     * Third captured value: the MobileDashboardViewModel that case 1 binds its callbacks to, the
     * Function1 for the first icon button in case 2, and in case 3 the List of RegionAccess that
     * yields one chip each.
     */
    public final Object tertiary;
    /**
     * Fourth captured value: a State whose value case 1 casts to JourneyUiState, the Function1 for
     * the second icon button in case 2, and in case 3 the Function1 that each region chip's click
     * action is built from.
     */
    public final Object quaternary;

    /**
     * The parameters reuse the field names but mean something else: primary is the layout scope
     * (BoxScope or ColumnScope, cast but not otherwise used), secondary is the Composer, and
     * tertiary is the Integer change flags. Every path returns Unit, except the inner default of
     * case 1, which returns null.
     */
    @Override
    public final Object invoke(
            Object primary,
            Object secondary,
            Object tertiary) {

        // The fields are copied into locals before the switch. In the cases, first to fourth come
        // from the fields, while primary, secondary and tertiary still refer to the invoke
        // parameters.
        int caseIndex = this.caseIndex;
        Arrangement.Horizontal startArrangement = Arrangements.start;
        Arrangement.Vertical topArrangement = Arrangements.top;
        Modifier modifier = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        // rememberedValue returns this sentinel for a slot that has never been written. Each "==
        // inactive" test below therefore builds the callback on the first composition, even when
        // no input has changed.
        Object inactive = Composer.Companion.getEmpty();
        Object fourth = this.quaternary;
        Object third = this.tertiary;
        Object second = this.secondary;
        Object first = this.primary;

        // Only 1, 2 and 3 touch the composer. Any other index falls through to the final default
        // and returns Unit without emitting anything.
        switch (caseIndex) {
            case 1: {
                PaddingValues locationProvider = (PaddingValues) first;
                AppUiState mapState = (AppUiState) second;
                MobileDashboardViewModel dashboardViewModel = (MobileDashboardViewModel) third;
                State journeyUiState = (State) fourth;
                BoxScope boxScope = (BoxScope) primary;
                Composer composer2 = (Composer) secondary;
                // Unboxing tertiary to int throws NullPointerException if the flags object is
                // null, before the composer is consulted.
                int intValue = (Integer) tertiary;
                // The first argument is false only when the bits masked by 0x11 equal exactly 16.
                // For example, flags 16 gives 16 & 0x11 = 16, so it is false and the second
                // argument is 0. Flags 0 or 17 make it true. When the composer declines, the else
                // branch skips to the group end and keeps the earlier output.
                if (composer2.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                    // The Box fills the available size and is inset by the captured PaddingValues.
                    // The modifier is materialized before the node starts because materialize
                    // reads the current composer position.
                    Modifier wrapped3 = UiHelpers.paddingValues(SizeModifiers.fillSize, locationProvider);
                    MeasurePolicy policy = Boxes.measurePolicy(topArrangement, Alignments.start, composer2, 0);
                    int hashCode = composer2.getCompoundKeyHash();
                    CompositionLocalMap currentComposition = composer2.getCurrentCompositionLocalMap();
                    Modifier filter = UiHelpers.materialize(composer2, wrapped3);
                    NodeFactory factory = NodeOps.factory;
                    // startReusableNode opens the Box node. On the first insertion it is created
                    // with the factory; on recomposition the existing node is reused. The node
                    // must be closed by the endNode after the inner switch, or every later node
                    // and group would nest under it.
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    // The setters run in a fixed order: measure policy, composition locals,
                    // compound key hash, the nodeCheck step, then the materialized modifier.
                    // Applying them in a different sequence would change what the composer records
                    // for this node.
                    NodeUpdater.set(NodeOps.measurePolicySetter, composer2, policy);
                    NodeUpdater.set(NodeOps.localsSetter, composer2, currentComposition);
                    Integer integer = hashCode;
                    NodeUpdater.set(NodeOps.keyHashSetter, composer2, integer);
                    NodeUpdater.check(composer2, NodeOps.nodeCheck);
                    NodeUpdater.set(NodeOps.modifierSetter, composer2, filter);
                    ScreenMode currentScreen = mapState.selectedTab;
                    JourneyHolder fetchTimeout = mapState.dashboard;
                    // The notice appears only on the Today tab while a profile command is pending.
                    // The else branch opens and closes an empty group under a different key, so
                    // both outcomes leave a group in the same slot position.
                    if (currentScreen == ScreenMode.Today && mapState.profileCommandPending) {
                        composer2.startReplaceGroup(2005093373);
                        // The Russian text says a trip change is awaiting server confirmation and
                        // the recommendation is temporarily unavailable. It is drawn with
                        // symmetric padding of 16 and 8 on the plain Modifier.
                        Texts.text("Изменение поездки ожидает подтверждения сервера. Рекомендация временно недоступна.",
                                UiHelpers.paddingSymmetric(modifier, 16.0F, 8.0F), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                                composer2, 54, 0, 262140);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(2005304793);
                        composer2.endReplaceGroup();
                    }
                    ScreenMode screenMode = mapState.selectedTab;
                    // selectedTab is read again for the dispatch. Each tab wraps its content in a
                    // replace group with its own key, so switching tabs replaces that content
                    // instead of trying to reuse the slots of the tab shown before.
                    switch (screenMode) {
                        case Today: {
                            composer2.startReplaceGroup(1865805711);
                            JourneyHolder throwable = mapState.dashboard;
                            // The State value is read inside composition, which subscribes this
                            // scope to it, so a new JourneyUiState triggers recomposition of this
                            // lambda.
                            JourneyUiState pump = (JourneyUiState) journeyUiState.getValue();
                            ProductReleaseManifest assets = mapState.productRelease;
                            // Each callback is rebuilt only when a different view model instance
                            // arrives or the slot is still empty. The five remember calls below
                            // fill five consecutive slots, so reordering them or making one
                            // conditional would make each read the wrong stored callback.
                            boolean firstChanged = composer2.changedInstance(dashboardViewModel);
                            Object firstAction = composer2.rememberedValue();
                            if (firstChanged || firstAction == inactive) {
                                firstAction = new DashboardAction(dashboardViewModel, 3);
                                composer2.updateRememberedValue(firstAction);
                            }
                            Function0 clickActionHolder6 = (Function0) firstAction;
                            boolean secondChanged = composer2.changedInstance(dashboardViewModel);
                            Object secondAction = composer2.rememberedValue();
                            if (secondChanged || secondAction == inactive) {
                                secondAction = new DashboardAction(dashboardViewModel, 4);
                                composer2.updateRememberedValue(secondAction);
                            }
                            Function0 clickActionHolder7 = (Function0) secondAction;
                            boolean selectChanged = composer2.changedInstance(dashboardViewModel);
                            Object selectAction = composer2.rememberedValue();
                            if (selectChanged || selectAction == inactive) {
                                // The reference binds selectJourney on the captured view model as
                                // a zero-argument function. It is stored as a
                                // FunctionReferenceMarker and cast to Function0 when it is passed
                                // on.
                                selectAction = new ActionReference(0, dashboardViewModel, MobileDashboardViewModel.class,
                                        "selectJourney", "selectJourney()V", 0, 9);
                                composer2.updateRememberedValue(selectAction);
                            }
                            Function0 clickActionHolder8 = (Function0) (FunctionReferenceMarker) selectAction;
                            boolean clearChanged = composer2.changedInstance(dashboardViewModel);
                            Object clearAction = composer2.rememberedValue();
                            if (clearChanged || clearAction == inactive) {
                                clearAction = new ActionReference(0, dashboardViewModel, MobileDashboardViewModel.class,
                                        "clearJourneySelection", "clearJourneySelection()V", 0, 10);
                                composer2.updateRememberedValue(clearAction);
                            }
                            Function0 clickActionHolder9 = (Function0) (FunctionReferenceMarker) clearAction;
                            boolean retryChanged = composer2.changedInstance(dashboardViewModel);
                            Object retryAction = composer2.rememberedValue();
                            if (retryChanged || retryAction == inactive) {
                                retryAction = new ActionReference(0, dashboardViewModel, MobileDashboardViewModel.class,
                                        "retryJourneySelection", "retryJourneySelection()V", 0, 11);
                                composer2.updateRememberedValue(retryAction);
                            }
                            // JourneyScreen gets the dashboard holder, the current journey UI
                            // state, the product release, the two DashboardAction callbacks, and
                            // the select, clear and retry references, in that order.
                            JourneyScreen.show(throwable, pump, assets, clickActionHolder6, clickActionHolder7,
                                    clickActionHolder8, clickActionHolder9, (Function0) (FunctionReferenceMarker) retryAction,
                                    composer2, 0);
                            composer2.endReplaceGroup();
                            break;
                        }
                        case StopBoard: {
                            composer2.startReplaceGroup(1865824376);
                            JourneyHolder journey = mapState.dashboard;
                            // The stop board receives the dashboard holder, the loaded board data,
                            // the refreshing flag, one remembered DashboardAction, and the whole
                            // AppUiState.
                            LoadedData stopBoard = mapState.stopBoard;
                            boolean refreshing = mapState.refreshing;
                            boolean boardChanged = composer2.changedInstance(dashboardViewModel);
                            Object boardAction = composer2.rememberedValue();
                            if (boardChanged || boardAction == inactive) {
                                boardAction = new DashboardAction(dashboardViewModel, 5);
                                composer2.updateRememberedValue(boardAction);
                            }
                            BoardContent.stopBoard(journey, stopBoard, refreshing, (Function0) boardAction, mapState, composer2, 0);
                            composer2.endReplaceGroup();
                            break;
                        }
                        case Map:
                            composer2.startReplaceGroup(1865833964);
                            // The Map tab passes the state and the view model directly, so this
                            // branch remembers nothing and owns no callback slots.
                            MapComponents.mapScreen(mapState, dashboardViewModel, composer2, 0);
                            composer2.endReplaceGroup();
                            break;
                        case Events: {
                            composer2.startReplaceGroup(1865836671);
                            NotificationFeed format2 = mapState.notifications;
                            boolean value9 = mapState.refreshing;
                            MobileDashboard registry;
                            String timezone;
                            // Falls back to the region's timezone, then to an empty string
                            if (fetchTimeout == null || (registry = fetchTimeout.dashboard) == null
                                    || (timezone = registry.getTimezone()) == null) {
                                // This is reached when the holder, its dashboard or that
                                // dashboard's timezone is null. The assignments inside the
                                // condition keep the dashboard timezone when all three exist. For
                                // example, with no holder and a selected region that has a
                                // timezone, the region's value is used; with neither, the empty
                                // string is used.
                                RegionAccess regionAccess = mapState.selectedRegion;
                                if (regionAccess != null) {
                                    timezone = regionAccess.getTimezone();
                                } else {
                                    timezone = null;
                                }
                                if (timezone == null) {
                                    timezone = "";
                                }
                            }
                            boolean acknowledgeChanged = composer2.changedInstance(dashboardViewModel);
                            Object acknowledgeAction = composer2.rememberedValue();
                            if (acknowledgeChanged || acknowledgeAction == inactive) {
                                // acknowledgeNotification takes a String, so the bound reference
                                // has arity 1 and is passed to EventsScreen as a Function1
                                // together with the feed, the refreshing flag and the resolved
                                // timezone.
                                acknowledgeAction = new ResultCollector(1, dashboardViewModel, MobileDashboardViewModel.class,
                                        "acknowledgeNotification", "acknowledgeNotification(Ljava/lang/String;)V", 0, 10);
                                composer2.updateRememberedValue(acknowledgeAction);
                            }
                            EventsScreen.show(format2, value9, timezone, (Function1) (FunctionReferenceMarker) acknowledgeAction,
                                    composer2, 0);
                            composer2.endReplaceGroup();
                            break;
                        }
                        case Profile: {
                            composer2.startReplaceGroup(2006790096);
                            // The profile screen collects the user, the selected region, the
                            // dashboard (null when there is no holder), the release, the commute
                            // profiles, the refreshing flag, the command status string passed last
                            // as its error text, the push preferences and the saving flag.
                            MeResponse socketService = mapState.user;
                            RegionAccess file = mapState.selectedRegion;
                            MobileDashboard context = fetchTimeout != null ? fetchTimeout.dashboard : null;
                            ProductReleaseManifest account = mapState.productRelease;
                            List result = mapState.commuteProfiles;
                            boolean profilesLoading = mapState.refreshing;
                            String profileError = mapState.profileCommandStatus;
                            PushPreferences profileRepository = mapState.pushPreferences;
                            boolean profileSaving = mapState.profileSaving;
                            // Five remembered callbacks follow in a fixed slot order: editor,
                            // activate, delete, push category, then a DashboardAction. Each is
                            // rebuilt only when the view model instance changes.
                            boolean editorChanged = composer2.changedInstance(dashboardViewModel);
                            Object editorAction = composer2.rememberedValue();
                            if (editorChanged || editorAction == inactive) {
                                editorAction = new ResultCollector(1, dashboardViewModel, MobileDashboardViewModel.class,
                                        "showProfileEditor", "showProfileEditor(Ljava/lang/String;)V", 0, 11);
                                composer2.updateRememberedValue(editorAction);
                            }
                            FunctionReferenceMarker clickActionHolder = (FunctionReferenceMarker) editorAction;
                            boolean activateChanged = composer2.changedInstance(dashboardViewModel);
                            Object activateAction = composer2.rememberedValue();
                            if (activateChanged || activateAction == inactive) {
                                activateAction = new ResultCollector(1, dashboardViewModel, MobileDashboardViewModel.class,
                                        "activateProfile",
                                        "activateProfile(Lru/caltebex/employee/core/model/CommuteProfile;)V", 0, 12);
                                composer2.updateRememberedValue(activateAction);
                            }
                            FunctionReferenceMarker clickActionHolder2 = (FunctionReferenceMarker) activateAction;
                            boolean deleteChanged = composer2.changedInstance(dashboardViewModel);
                            Object deleteAction = composer2.rememberedValue();
                            if (deleteChanged || deleteAction == inactive) {
                                deleteAction = new ResultCollector(1, dashboardViewModel, MobileDashboardViewModel.class,
                                        "deleteProfile",
                                        "deleteProfile(Lru/caltebex/employee/core/model/CommuteProfile;)V", 0, 9);
                                composer2.updateRememberedValue(deleteAction);
                            }
                            FunctionReferenceMarker clickActionHolder3 = (FunctionReferenceMarker) deleteAction;
                            boolean pushChanged = composer2.changedInstance(dashboardViewModel);
                            Object pushAction = composer2.rememberedValue();
                            if (pushChanged || pushAction == inactive) {
                                // setPushCategory takes a String and a boolean, so this reference
                                // has arity 2 and is handed to ProfileScreen as a Function2.
                                pushAction = new PushCategoryReference(2, dashboardViewModel, MobileDashboardViewModel.class,
                                        "setPushCategory", "setPushCategory(Ljava/lang/String;Z)V", 0, 4);
                                composer2.updateRememberedValue(pushAction);
                            }
                            FunctionReferenceMarker clickActionHolder4 = (FunctionReferenceMarker) pushAction;
                            Function1 task = (Function1) clickActionHolder;
                            boolean profileActionChanged = composer2.changedInstance(dashboardViewModel);
                            Object profileAction = composer2.rememberedValue();
                            if (profileActionChanged || profileAction == inactive) {
                                profileAction = new DashboardAction(dashboardViewModel, 6);
                                composer2.updateRememberedValue(profileAction);
                            }
                            // The argument order matters because ProfileScreen receives most of
                            // these values as booleans and functions of matching shapes. The
                            // editor and DashboardAction callbacks come first, then activate and
                            // delete as Function1, then push category as Function2.
                            ProfileScreen.show(socketService, file, context, account, result, profilesLoading,
                                    profileRepository, profileSaving, task, (Function0) profileAction,
                                    (Function1) clickActionHolder2, (Function1) clickActionHolder3,
                                    (Function2) clickActionHolder4, profileError, composer2, 0);
                            composer2.endReplaceGroup();
                            break;
                        }
                        // Any tab value not listed closes an empty group, calls
                        // Logger.unreachable, and returns null without reaching the endNode below.
                        default:
                            composer2.startReplaceGroup(1865805519);
                            composer2.endReplaceGroup();
                            Logger.unreachable();
                            return null;
                    }
                    // Closes the Box node opened before the inner switch. Every listed tab reaches
                    // this after ending its own replace group.
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                // Case 2 expects a CommuteProfile and three Function1 values, and the scope is a
                // ColumnScope. A different capture fails at these casts when invoke runs.
                CommuteProfile commuteProfile = (CommuteProfile) first;
                Function1 dbTask = (Function1) second;
                Function1 dbTask2 = (Function1) third;
                Function1 dbTask3 = (Function1) fourth;
                ColumnScope columnScope = (ColumnScope) primary;
                Composer composer2 = (Composer) secondary;
                int intValue = (Integer) tertiary;
                if (composer2.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                    // The outer column is padded by 16 and spaced by 8 between its children. It
                    // holds two rows: the profile info row and the action buttons row.
                    Modifier card = UiHelpers.padding(modifier, 16.0F);
                    Arrangement.HorizontalOrVertical roundedShape = Arrangements.spacedBy(8.0F);
                    HorizontalAlignment centerAlign = Alignments.start;
                    MeasurePolicy cardMeasure = Boxes.measurePolicy(roundedShape, centerAlign, composer2, 6);
                    int hashCode = composer2.getCompoundKeyHash();
                    CompositionLocalMap currentComposition = composer2.getCurrentCompositionLocalMap();
                    Modifier filter = UiHelpers.materialize(composer2, card);
                    NodeFactory factory = NodeOps.factory;
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    NodeSetter setFactory = NodeOps.measurePolicySetter;
                    NodeUpdater.set(setFactory, composer2, cardMeasure);
                    NodeSetter setLs = NodeOps.localsSetter;
                    NodeUpdater.set(setLs, composer2, currentComposition);
                    Integer integer = hashCode;
                    NodeSetter setHash = NodeOps.keyHashSetter;
                    NodeUpdater.set(setHash, composer2, integer);
                    NodeCheck setDensity = NodeOps.nodeCheck;
                    NodeUpdater.check(composer2, setDensity);
                    NodeSetter setModifier = NodeOps.modifierSetter;
                    NodeUpdater.set(setModifier, composer2, filter);
                    FillModifier spec = SizeModifiers.fillWidth;
                    VerticalAlignment rowAlignment = Alignments.centerVertically;
                    // Row with profile info
                    OptionDefaults dynamicFilter = RowLayout.measurePolicy(startArrangement, rowAlignment, composer2, 48);
                    int hashCode_2 = composer2.getCompoundKeyHash();
                    CompositionLocalMap currentComposition_2 = composer2.getCurrentCompositionLocalMap();
                    Modifier filter_2 = UiHelpers.materialize(composer2, spec);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(setFactory, composer2, dynamicFilter);
                    NodeUpdater.set(setLs, composer2, currentComposition_2);
                    // For nested nodes, applyKeyHash receives the key hash, the key-hash setter
                    // and the check together, in place of the separate set and check calls used
                    // for the outer node.
                    NodeHelpers.applyKeyHash(hashCode_2, composer2, setHash, composer2, setDensity);
                    NodeUpdater.set(setModifier, composer2, filter_2);
                    // Weight spacer
                    WeightResolver weightSpacer = new WeightResolver(1.0F, true);
                    // Column with profile name and route
                    MeasurePolicy columnMeasure = Boxes.measurePolicy(topArrangement, centerAlign, composer2, 0);
                    int hashCode_3 = composer2.getCompoundKeyHash();
                    CompositionLocalMap currentComposition_3 = composer2.getCurrentCompositionLocalMap();
                    Modifier filter_3 = UiHelpers.materialize(composer2, weightSpacer);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(setFactory, composer2, columnMeasure);
                    NodeUpdater.set(setLs, composer2, currentComposition_3);
                    NodeHelpers.applyKeyHash(hashCode_3, composer2, setHash, composer2, setDensity);
                    NodeUpdater.set(setModifier, composer2, filter_3);
                    // Profile name
                    String profileName = commuteProfile.getProfileName();
                    FontWeight titleWeight = FontWeight.Companion.getSemiBold();
                    // The profile name is drawn at 19 sp in the semibold weight. The remaining
                    // text styles fall back to the defaults selected by the trailing flag values.
                    Texts.text(profileName, null, 0L, TextUnitKt.getSp(19), titleWeight, 0L, 0L, 0, false, 0, 0, null,
                            composer2, 1597440, 0, 262062);
                    // Route description
                    Texts.text(commuteProfile.getBoardingStop().getName() + " → "
                            + commuteProfile.getDestinationStop().getName(), null, 0L, 0L, null, 0L, 0L, 0, false, 0,
                            0, null, composer2, 0, 0, 262142);
                    // Arrival time label
                    String arrivalText = "Прибыть к "
                            .concat(StringsKt.take(commuteProfile.getRequiredArrivalLocal(), 5));
                    CompositionLocal themeColors = ThemeLocals.localColors;
                    // The muted colour comes from the Palette supplied by the localColors
                    // composition local. Consuming it records a read, so a palette change
                    // recomposes this text.
                    Texts.text(arrivalText, null, ((Palette) composer2.consume(themeColors)).mutedColor, 0L, null, 0L,
                            0L, 0, false, 0, 0, null, composer2, 0, 0, 262138);
                    // Closes only the text column; the info row stays open so the active icon can
                    // be placed beside the text.
                    composer2.endNode();
                    // The icon branch and the empty else branch use different group keys, so
                    // toggling a profile's active flag swaps the group instead of misreading the
                    // icon's slots.
                    if (commuteProfile.getActive()) {
                        composer2.startReplaceGroup(2052665398);
                        // Check-circle icon, built once and cached
                        ImageVector checkIcon = UiHelpers.checkCircleIcon;
                        // The icon is built on the first use and stored in the static
                        // UiHelpers.checkCircleIcon. Later compositions, including other profile
                        // cards, reuse that same ImageVector.
                        if (checkIcon == null) {
                            // The icon has a 24 by 24 size and a matching 24 by 24 viewport, so
                            // the path coordinates below map one to one onto it.
                            IconBuilder iconBuilder = new IconBuilder("Filled.CheckCircle", 24.0F, 24.0F, 24.0F, 24.0F,
                                    0L, 0, false, 96);
                            int fillType = PathDefaults.fillType;
                            UniAccessCheck fill = new UniAccessCheck(ColorValues.defaultColor);
                            PathBuilder path = new PathBuilder(4);
                            // The circle starts at (12, 2), curves to (2, 12), then mirrors
                            // through (12, 22) and (22, 12) back to (12, 2). This forms a
                            // radius-10 circle centred at (12, 12).
                            path.moveTo(12.0F, 2.0F);
                            path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                            path.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
                            path.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
                            path.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
                            path.close();
                            // The check mark cutout runs from (10, 17) to (5, 12), to (6.41,
                            // 10.59), to (10, 14.17), to (17.59, 6.58), to (19, 8), and back to
                            // (10, 17).
                            path.moveTo(10.0F, 17.0F);
                            path.lineToRelative(-5.0F, -5.0F);
                            path.lineToRelative(1.41F, -1.41F);
                            path.lineTo(10.0F, 14.17F);
                            path.lineToRelative(7.59F, -7.59F);
                            path.lineTo(19.0F, 8.0F);
                            path.lineToRelative(-9.0F, 9.0F);
                            path.close();
                            IconBuilder.addPath(iconBuilder, path.nodes, fill);
                            checkIcon = iconBuilder.build();
                            UiHelpers.checkCircleIcon = checkIcon;
                        }
                        // The content description reads "Активная поездка" (active trip). The tint
                        // is the palette's accent colour, read through the same composition local
                        // as the muted text.
                        IconView.icon(checkIcon, "Активная поездка", null,
                                ((Palette) composer2.consume(themeColors)).accentColor, composer2, 48, 4);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(2052813392);
                        composer2.endReplaceGroup();
                    }
                    // Closes the info row. The next node, the actions row, is a sibling inside the
                    // outer column.
                    composer2.endNode();
                    // Action buttons row
                    OptionDefaults actionsRow = RowLayout.measurePolicy(Arrangements.spacedBy(8.0F),
                            rowAlignment, composer2, 54);
                    int hashCode_4 = composer2.getCompoundKeyHash();
                    CompositionLocalMap currentComposition_4 = composer2.getCurrentCompositionLocalMap();
                    Modifier filter_4 = UiHelpers.materialize(composer2, spec);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(setFactory, composer2, actionsRow);
                    NodeUpdater.set(setLs, composer2, currentComposition_4);
                    NodeHelpers.applyKeyHash(hashCode_4, composer2, setHash, composer2, setDensity);
                    NodeUpdater.set(setModifier, composer2, filter_4);
                    // Shown only for an inactive profile
                    if (!commuteProfile.getActive()) {
                        composer2.startReplaceGroup(23812351);
                        // The non-short-circuit | makes both change checks run every time. With ||
                        // the second check could be skipped, and the slots that the composer
                        // advances through would no longer line up.
                        boolean activateChanged = composer2.changed(dbTask) | composer2.changedInstance(commuteProfile);
                        Object clickAction = composer2.rememberedValue();
                        if (activateChanged || clickAction == inactive) {
                            // The ProfileAction pairs the first captured function with this
                            // profile and selector 1. The button reuses it until the function or
                            // the profile instance changes.
                            clickAction = new ProfileAction(dbTask, commuteProfile, 1);
                            composer2.updateRememberedValue(clickAction);
                        }
                        Controls.button((Function0) clickAction, new WeightResolver(1.0F, true), false, null, null,
                                null, null, null, ProfileButtons.primaryButtonContent, composer2, 805306368, 508);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(23991097);
                        composer2.endReplaceGroup();
                    }
                    // This icon button is always shown. Its ProfileAction pairs the second
                    // captured function with the profile and selector 2.
                    boolean secondChanged = composer2.changed(dbTask2) | composer2.changedInstance(commuteProfile);
                    Object secondAction = composer2.rememberedValue();
                    if (secondChanged || secondAction == inactive) {
                        secondAction = new ProfileAction(dbTask2, commuteProfile, 2);
                        composer2.updateRememberedValue(secondAction);
                    }
                    IconButtons.iconButton((Function0) secondAction, null, false, null, null,
                            ProfileButtons.firstIconContent, composer2, 1572864, 62);
                    // The last icon button gets its own replace group. Its ProfileAction pairs the
                    // third captured function with the profile and selector 0.
                    composer2.startReplaceGroup(24202827);
                    boolean thirdChanged = composer2.changed(dbTask3) | composer2.changedInstance(commuteProfile);
                    Object thirdAction = composer2.rememberedValue();
                    if (thirdChanged || thirdAction == inactive) {
                        thirdAction = new ProfileAction(dbTask3, commuteProfile, 0);
                        composer2.updateRememberedValue(thirdAction);
                    }
                    IconButtons.iconButton((Function0) thirdAction, null, false, null, null,
                            ProfileButtons.secondIconContent, composer2, 1572864, 62);
                    composer2.endReplaceGroup();
                    // The two endNode calls close the actions row and then the outer column,
                    // matching the two nodes that are still open.
                    composer2.endNode();
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Function0 clickAction = (Function0) first;
                String regionsJson = (String) second;
                Iterable iterable = (List) third;
                Function1 dbTask = (Function1) fourth;
                BoxScope boxScope = (BoxScope) primary;
                Composer composer2 = (Composer) secondary;
                int intValue = (Integer) tertiary;
                if (composer2.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                    // Card
                    Modifier card = UiHelpers.padding(SizeModifiers.fillSize, 20.0F);
                    HorizontalAlignment centerAlign = Alignments.start;
                    MeasurePolicy cardMeasure = Boxes.measurePolicy(topArrangement, centerAlign, composer2, 0);
                    int hashCode = composer2.getCompoundKeyHash();
                    CompositionLocalMap currentComposition = composer2.getCurrentCompositionLocalMap();
                    Modifier filter = UiHelpers.materialize(composer2, card);
                    NodeFactory factory = NodeOps.factory;
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    NodeSetter setFactory = NodeOps.measurePolicySetter;
                    NodeUpdater.set(setFactory, composer2, cardMeasure);
                    NodeSetter setLs = NodeOps.localsSetter;
                    NodeUpdater.set(setLs, composer2, currentComposition);
                    Integer integer = hashCode;
                    NodeSetter setHash = NodeOps.keyHashSetter;
                    NodeUpdater.set(setHash, composer2, integer);
                    NodeCheck setDensity = NodeOps.nodeCheck;
                    NodeUpdater.check(composer2, setDensity);
                    NodeSetter setModifier = NodeOps.modifierSetter;
                    NodeUpdater.set(setModifier, composer2, filter);
                    FillModifier spec = SizeModifiers.fillWidth;
                    OptionDefaults dynamicFilter = RowLayout.measurePolicy(startArrangement,
                            Alignments.centerVertically, composer2, 48);
                    int hashCode_2 = composer2.getCompoundKeyHash();
                    CompositionLocalMap currentComposition_2 = composer2.getCurrentCompositionLocalMap();
                    Modifier filter_2 = UiHelpers.materialize(composer2, spec);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(setFactory, composer2, dynamicFilter);
                    NodeUpdater.set(setLs, composer2, currentComposition_2);
                    NodeHelpers.applyKeyHash(hashCode_2, composer2, setHash, composer2, setDensity);
                    NodeUpdater.set(setModifier, composer2, filter_2);
                    // Weight spacer
                    WeightResolver weightSpacer = new WeightResolver(1.0F, true);
                    // Region column
                    MeasurePolicy columnMeasure = Boxes.measurePolicy(topArrangement, centerAlign, composer2, 0);
                    int hashCode_3 = composer2.getCompoundKeyHash();
                    CompositionLocalMap currentComposition_3 = composer2.getCurrentCompositionLocalMap();
                    Modifier filter_3 = UiHelpers.materialize(composer2, weightSpacer);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(setFactory, composer2, columnMeasure);
                    NodeUpdater.set(setLs, composer2, currentComposition_3);
                    NodeHelpers.applyKeyHash(hashCode_3, composer2, setHash, composer2, setDensity);
                    NodeUpdater.set(setModifier, composer2, filter_3);
                    // "Регион" label
                    Texts.text("Регион", null, 0L, TextUnitKt.getSp(28), FontWeight.Companion.getBold(), 0L, 0L, 0, false, 0, 0, null,
                            composer2, 1597446, 0, 262062);
                    // The second captured string is shown exactly as passed, in the palette's
                    // muted colour.
                    Texts.text(regionsJson, null, ((Palette) composer2.consume(ThemeLocals.localColors)).mutedColor, 0L,
                            null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262138);
                    composer2.endNode();
                    // The header icon button runs the captured Function0 directly. The callback is
                    // not remembered because it is the same object on every invoke of this lambda.
                    IconButtons.iconButton(clickAction, null, false, null, null, RegionCardParts.regionIcon, composer2,
                            1572864, 62);
                    composer2.endNode();
                    // Region chips column
                    Modifier chipsRowModifier = UiHelpers.paddingSides(Modifier.Companion, 0.0F, 24.0F, 0.0F, 0.0F,
                            13);
                    MeasurePolicy rowMeasure = Boxes.measurePolicy(Arrangements.spacedBy(10.0F), centerAlign,
                            composer2, 6);
                    int hashCode_4 = composer2.getCompoundKeyHash();
                    CompositionLocalMap currentComposition_4 = composer2.getCurrentCompositionLocalMap();
                    Modifier filter_4 = UiHelpers.materialize(composer2, chipsRowModifier);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(setFactory, composer2, rowMeasure);
                    NodeUpdater.set(setLs, composer2, currentComposition_4);
                    NodeHelpers.applyKeyHash(hashCode_4, composer2, setHash, composer2, setDensity);
                    NodeUpdater.set(setModifier, composer2, filter_4);
                    // The loop runs inside one replace group because the number of chips, and so
                    // of remember slots, changes with the list size. An empty list emits no chips
                    // but still opens and closes the group.
                    composer2.startReplaceGroup(-1049398689);
                    for (RegionAccess region : (Iterable<RegionAccess>) iterable) {
                        FillModifier chipSpec = SizeModifiers.fillWidth;
                        // Slots are matched by position in the list, so after a reorder a
                        // different region reaches each position, changedInstance reports a
                        // change, and that chip's callback is rebuilt.
                        boolean chipClickCfg = composer2.changed(dbTask) | composer2.changedInstance(region);
                        Object chipClickL = composer2.rememberedValue();
                        if (chipClickCfg || chipClickL == inactive) {
                            // The ActionTask combines the captured function with this region. The
                            // chip's clickable modifier calls it as a Function0.
                            chipClickL = new ActionTask(26, dbTask, region);
                            composer2.updateRememberedValue(chipClickL);
                        }
                        // Each chip is a full-width card with 8 rounded corners and the palette's
                        // card colour. Its body is a RegionDetailLambda for the region, wrapped by
                        // Controls.lambda under a fixed key so the body keeps its identity across
                        // recompositions.
                        MapComponents.card(MapComponents.clickable(chipSpec, false, null, (Function0) chipClickL, 15),
                                CornerShapes.rounded(8.0F),
                                RegionCardParts.cardColors(
                                        ((Palette) composer2.consume(ThemeLocals.localColors)).cardColor, composer2),
                                null, Controls.lambda(-1735769902, new RegionDetailLambda(0, region), composer2),
                                composer2, 196608, 24);
                    }
                    composer2.endReplaceGroup();
                    // Closes the chips column and then the outer card, which leaves the composer
                    // back at the level where this case started.
                    composer2.endNode();
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            // An index such as 0 ends here and returns Unit without calling the composer, so
            // nothing is emitted and no groups are opened.
            default:
                return unit;
        }
    }

    /**
     * The four values are stored in the order given, with the case index last. No types are
     * checked here, so a mismatched capture surfaces only when invoke runs.
     */
    public ContentLambda(Object primary, Object secondary, Object tertiary, Object quaternary, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }
}
