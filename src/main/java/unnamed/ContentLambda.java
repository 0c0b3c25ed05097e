package unnamed;

import android.view.View;

import java.util.Arrays;
import java.util.List;

import ru.caltebex.employee.core.model.CommuteProfile;
import ru.caltebex.employee.core.model.MeResponse;
import ru.caltebex.employee.core.model.MobileDashboard;
import ru.caltebex.employee.core.model.NotificationFeed;
import ru.caltebex.employee.core.model.ProductReleaseManifest;
import ru.caltebex.employee.core.model.PushPreferences;
import ru.caltebex.employee.core.model.RegionAccess;

/**
 * One ComposeFunction3 serves several unrelated composables. caseIndex picks the branch, and the
 * four captured fields are cast to that branch's types. The invoke arguments carry a scope, the
 * composer and flags, except in case 0 and the default branch, which take no flags. A captured
 * value of the wrong type fails with ClassCastException when invoke runs, not at construction.
 */
public final class ContentLambda implements ComposeFunction3 {

    /**
     * Values 0 to 4 pick a case; any other value runs the default branch.
     */
    public final int caseIndex;

    /**
     * The meaning and type of these four fields depend on caseIndex; the casts at the top of each
     * branch define them.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * This typed constructor always builds case 4, and its parameter types match the casts in that
     * branch.
     */
    public ContentLambda(
            SuspendFunction2 primary,
            FieldValidator secondary,
            ComposeFunction3 tertiary,
            ClickAction quaternary) {
        this.caseIndex = 4;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public final Object invoke(
            Object primary,
            Object secondary,
            Object tertiary) {

        int caseIndex = this.caseIndex;
        HorizontalArrangement startArrangement = Arrangements.start;
        VerticalArrangement topArrangement = Arrangements.top;
        // modifier is also the default branch's result. It stays Modifier.empty unless that branch
        // attaches an action.
        CombinableFilter modifier = Modifier.empty;
        UnitValue unit = UnitValue.INSTANCE;
        // rememberedValue hands back this marker for a slot that has never been written. Every "==
        // inactive" test below therefore means the first composition of that slot.
        EmptyMarker inactive = ComposerMarkers.empty;
        Object fourth = this.quaternary;
        Object third = this.tertiary;
        Object second = this.secondary;
        Object first = this.primary;
        // This constant true is the fallback value in the flag tests of case 4 and the default
        // branch.
        boolean z = true;

        switch (caseIndex) {
            case 0: {
                RouteSource routeSource = (RouteSource) first;
                CombinableFilter combinable = (CombinableFilter) second;
                GestureState gestureState = (GestureState) third;
                MutableState mutableState = (MutableState) fourth;
                LayoutScope layoutScope = (LayoutScope) primary;
                Composer composer2 = (Composer) secondary;
                // Remembered slots are read in call order, so the remember blocks in each branch
                // must keep their order. Adding or removing one shifts every slot read after it.
                Object rememberedScanner = composer2.rememberedValue();
                if (rememberedScanner == inactive) {
                    // This is built only on the first composition and has no keys. Later
                    // layoutScope or mutableState arguments are not passed to a scanner that
                    // already exists.
                    rememberedScanner = new MetricScanner(layoutScope, new TimeoutHolder(mutableState, 5));
                    composer2.updateRememberedValue(rememberedScanner);
                }
                MetricScanner metricScanner = (MetricScanner) rememberedScanner;
                Object rememberedSwitch = composer2.rememberedValue();
                if (rememberedSwitch == inactive) {
                    // This wraps the scanner remembered just above and is likewise created only
                    // once.
                    rememberedSwitch = new RouteSwitch(new OnDestroyProvider(metricScanner));
                    composer2.updateRememberedValue(rememberedSwitch);
                }
                RouteSwitch routeSwitch = (RouteSwitch) rememberedSwitch;
                if (routeSource != null) {
                    // Three groups are open from here on: this one, the next one, and one of the
                    // two detector groups. The two endGroup calls after the detector close the
                    // inner two, and the one after the dispatcher closes this one.
                    composer2.startReplaceGroup(1743490539);
                    composer2.startReplaceGroup(887527095);
                    // A non-null DetectorHolder.current takes precedence. Only when it is null is
                    // a detector looked up on, or created for, the host view.
                    IntelDetector detector = DetectorHolder.current;
                    if (detector != null) {
                        composer2.startReplaceGroup(1345554384);
                    } else {
                        composer2.startReplaceGroup(1345603457);
                        View view = (View) composer2.consume(AndroidLocals.view);
                        boolean viewChanged = composer2.changed(view);
                        Object rememberedDetector = composer2.rememberedValue();
                        // The detector is resolved again whenever the host view changes, so a
                        // remembered detector never carries over to a different view.
                        if (viewChanged || rememberedDetector == inactive) {
                            // The detector is cached on the view as a tag
                            Object tag = view.getTag(2131230776);
                            IntelDetector tagged;
                            if (tag instanceof IntelDetector) {
                                tagged = (IntelDetector) tag;
                            } else {
                                tagged = null;
                            }
                            // A new PlaybackHistory is stored on the view under the same tag key
                            // it was read from. Later lookups on this view then get that instance
                            // instead of building another.
                            if (tagged == null) {
                                rememberedDetector = new PlaybackHistory(view);
                                view.setTag(2131230776, rememberedDetector);
                            } else {
                                rememberedDetector = tagged;
                            }
                            composer2.updateRememberedValue(rememberedDetector);
                        }
                        detector = (IntelDetector) rememberedDetector;
                    }
                    composer2.endGroup(false);
                    composer2.endGroup(false);
                    Object[] keys = {routeSource, metricScanner, routeSwitch, detector};
                    // The non-short-circuit | makes every changed and changedInstance call run on
                    // each pass. With || a true early result would skip the later calls, and the
                    // slots they read would fall out of step.
                    boolean bindingChanged = composer2.changed(routeSource) | composer2.changedInstance(metricScanner)
                            | composer2.changedInstance(routeSwitch) | composer2.changedInstance(detector);
                    Object rememberedBinding = composer2.rememberedValue();
                    if (bindingChanged || rememberedBinding == inactive) {
                        // The binding is rebuilt whenever any of its four inputs changes, so the
                        // task never holds an outdated source, scanner, switch or detector.
                        SourceBinding binding = new SourceBinding(routeSource, metricScanner, routeSwitch, detector, 3);
                        composer2.updateRememberedValue(binding);
                        rememberedBinding = binding;
                    }
                    DbTask bindingTask = (DbTask) rememberedBinding;
                    // The same four keys are checked again here with changed. SafeDispatcher is
                    // rebuilt when any of them differs from the previous pass.
                    Object[] keyCopy = Arrays.copyOf(keys, 4);
                    boolean keysChanged = false;
                    for (Object key : keyCopy) {
                        keysChanged |= composer2.changed(key);
                    }
                    Object rememberedDispatcher = composer2.rememberedValue();
                    if (keysChanged || rememberedDispatcher == inactive) {
                        composer2.updateRememberedValue(new SafeDispatcher(bindingTask));
                    }
                    composer2.endGroup(false);
                } else {
                    // This empty group stands in for the bound branch, so the group structure has
                    // the same shape whether routeSource is null or not.
                    composer2.startReplaceGroup(1744076749);
                    composer2.endGroup(false);
                }
                int routeConfig = RouteConfig.defaultValue;
                if (routeSource != null) {
                    // The route filter is added only when there is a source. If chain yields null,
                    // the incoming modifier is kept.
                    CombinableFilter combined = combinable.chain(new RouteFilter(routeSource));
                    if (combined != null) {
                        combinable = combined;
                    }
                }
                boolean composing = composer2.changed(metricScanner) | composer2.changed(gestureState);
                Object rememberedCallback = composer2.rememberedValue();
                // metricScanner keeps the same instance after its first creation, so in practice
                // this callback is rebuilt only when gestureState changes.
                if (composing || rememberedCallback == inactive) {
                    rememberedCallback = new RouteCallback(9, metricScanner, gestureState);
                    composer2.updateRememberedValue(rememberedCallback);
                }
                RouteSwitchContent.content(routeSwitch, combinable, (SuspendFunction2) rememberedCallback, composer2, 8);
                return unit;
            }
            case 1: {
                LocationProvider locationProvider = (LocationProvider) first;
                MapState mapState = (MapState) second;
                MobileDashboardViewModel dashboardViewModel = (MobileDashboardViewModel) third;
                ObservableValue journeyUiState = (ObservableValue) fourth;
                BoxScope boxScope = (BoxScope) primary;
                Composer composer2 = (Composer) secondary;
                int intValue = (Integer) tertiary;
                // The low bit and the test (flags & 0x11) != 16 go to shouldExecute. Flags 16 give
                // false as the second argument, while 0 or 17 give true. When shouldExecute
                // returns false, the whole group is skipped and nothing below is emitted.
                if (composer2.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                    CombinableFilter wrapped3 = UiHelpers.paddingValues(SizeModifiers.fillSize, locationProvider);
                    MeasurePolicy policy = Boxes.measurePolicy(topArrangement, Alignments.start, composer2, 0);
                    // The compound key hash is a long, and Long.hashCode folds it to an int by
                    // XOR-ing its upper and lower 32 bits. For example, 0x100000002 becomes 3.
                    int hashCode = Long.hashCode(composer2.compoundKeyHash);
                    LocalsMap currentComposition = composer2.currentLocals();
                    CombinableFilter filter = UiHelpers.materialize(composer2, wrapped3);
                    NodeFactory factory = NodeOps.factory;
                    composer2.startReusableNode();
                    // A fresh node is created while inserting. Otherwise the existing node at this
                    // position is reused, and the setters below update it.
                    if (composer2.inserting) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    // Setters run in the same order for every node in this file: measure policy,
                    // locals, key hash, check, then modifier.
                    NodeUpdater.set(NodeOps.measurePolicySetter, composer2, policy);
                    NodeUpdater.set(NodeOps.localsSetter, composer2, currentComposition);
                    Integer integer = hashCode;
                    NodeUpdater.set(NodeOps.keyHashSetter, composer2, integer);
                    NodeUpdater.check(composer2, NodeOps.nodeCheck);
                    NodeUpdater.set(NodeOps.modifierSetter, composer2, filter);
                    // mapState.journey is read once here and reused by the Events and Profile
                    // branches.
                    ScreenMode currentScreen = mapState.screen;
                    JourneyHolder fetchTimeout = mapState.journey;
                    // This notice appears only on the Today screen and sits above that screen's
                    // content inside the same box. In English it reads: "The trip change is
                    // awaiting server confirmation. The recommendation is temporarily
                    // unavailable."
                    if (currentScreen == ScreenMode.Today && mapState.journeyChangePending) {
                        composer2.startReplaceGroup(2005093373);
                        Texts.text("Изменение поездки ожидает подтверждения сервера. Рекомендация временно недоступна.",
                                UiHelpers.paddingSymmetric(modifier, 16.0F, 8.0F), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                                composer2, 54, 0, 262140);
                        composer2.endGroup(false);
                    } else {
                        composer2.startReplaceGroup(2005304793);
                        composer2.endGroup(false);
                    }
                    ScreenMode screenMode = mapState.screen;
                    // Each screen opens a group with its own key, so the remembered actions of one
                    // screen are never read by another.
                    switch (screenMode) {
                        case Today: {
                            composer2.startReplaceGroup(1865805711);
                            JourneyHolder throwable = mapState.journey;
                            JourneyUiState pump = (JourneyUiState) journeyUiState.getValue();
                            ProductReleaseManifest assets = mapState.releaseManifest;
                            // Every action in this branch is keyed only on the view-model
                            // instance. The same objects survive recompositions until the view
                            // model is replaced.
                            boolean firstChanged = composer2.changedInstance(dashboardViewModel);
                            Object firstAction = composer2.rememberedValue();
                            if (firstChanged || firstAction == inactive) {
                                firstAction = new DashboardAction(dashboardViewModel, 3);
                                composer2.updateRememberedValue(firstAction);
                            }
                            ClickAction clickActionHolder6 = (ClickAction) firstAction;
                            boolean secondChanged = composer2.changedInstance(dashboardViewModel);
                            Object secondAction = composer2.rememberedValue();
                            if (secondChanged || secondAction == inactive) {
                                secondAction = new DashboardAction(dashboardViewModel, 4);
                                composer2.updateRememberedValue(secondAction);
                            }
                            ClickAction clickActionHolder7 = (ClickAction) secondAction;
                            boolean selectChanged = composer2.changedInstance(dashboardViewModel);
                            Object selectAction = composer2.rememberedValue();
                            if (selectChanged || selectAction == inactive) {
                                // ActionReference, ResultCollector and TokenRepository name a
                                // view-model method by name and JVM descriptor. Renaming one of
                                // those methods or changing its parameters means changing these
                                // strings too. The leading count matches the descriptor's
                                // parameter count: 0 here, 1 for the String and CommuteProfile
                                // methods, 2 for setPushCategory.
                                selectAction = new ActionReference(0, dashboardViewModel, MobileDashboardViewModel.class,
                                        "selectJourney", "selectJourney()V", 0, 9);
                                composer2.updateRememberedValue(selectAction);
                            }
                            ClickAction clickActionHolder8 = (ClickAction) (ClickActionHolder) selectAction;
                            boolean clearChanged = composer2.changedInstance(dashboardViewModel);
                            Object clearAction = composer2.rememberedValue();
                            if (clearChanged || clearAction == inactive) {
                                clearAction = new ActionReference(0, dashboardViewModel, MobileDashboardViewModel.class,
                                        "clearJourneySelection", "clearJourneySelection()V", 0, 10);
                                composer2.updateRememberedValue(clearAction);
                            }
                            ClickAction clickActionHolder9 = (ClickAction) (ClickActionHolder) clearAction;
                            boolean retryChanged = composer2.changedInstance(dashboardViewModel);
                            Object retryAction = composer2.rememberedValue();
                            if (retryChanged || retryAction == inactive) {
                                retryAction = new ActionReference(0, dashboardViewModel, MobileDashboardViewModel.class,
                                        "retryJourneySelection", "retryJourneySelection()V", 0, 11);
                                composer2.updateRememberedValue(retryAction);
                            }
                            JourneyScreen.show(throwable, pump, assets, clickActionHolder6, clickActionHolder7,
                                    clickActionHolder8, clickActionHolder9, (ClickAction) (ClickActionHolder) retryAction,
                                    composer2, 0);
                            composer2.endGroup(false);
                            break;
                        }
                        case StopBoard: {
                            composer2.startReplaceGroup(1865824376);
                            JourneyHolder journey = mapState.journey;
                            StopBoardState stopBoard = mapState.stopBoard;
                            boolean refreshing = mapState.refreshing;
                            boolean boardChanged = composer2.changedInstance(dashboardViewModel);
                            Object boardAction = composer2.rememberedValue();
                            if (boardChanged || boardAction == inactive) {
                                boardAction = new DashboardAction(dashboardViewModel, 5);
                                composer2.updateRememberedValue(boardAction);
                            }
                            BoardContent.stopBoard(journey, stopBoard, refreshing, (ClickAction) boardAction, composer2, 0);
                            composer2.endGroup(false);
                            break;
                        }
                        case Map:
                            composer2.startReplaceGroup(1865833964);
                            MapComponents.mapScreen(mapState, dashboardViewModel, composer2, 0);
                            composer2.endGroup(false);
                            break;
                        case Events: {
                            composer2.startReplaceGroup(1865836671);
                            NotificationFeed format2 = mapState.notificationFeed;
                            boolean value9 = mapState.notificationsLoading;
                            MobileDashboard registry;
                            String timezone;
                            // Falls back to the region's timezone, then to an empty string
                            if (fetchTimeout == null || (registry = fetchTimeout.dashboard) == null
                                    || (timezone = registry.getTimezone()) == null) {
                                // This runs when there is no journey, no dashboard, or a dashboard
                                // without a timezone. The first two conditions assign registry and
                                // timezone in passing.
                                RegionAccess regionAccess = mapState.regionAccess;
                                if (regionAccess != null) {
                                    timezone = regionAccess.getTimezone();
                                } else {
                                    timezone = null;
                                }
                                // After this step EventsScreen never receives a null timezone.
                                if (timezone == null) {
                                    timezone = "";
                                }
                            }
                            boolean acknowledgeChanged = composer2.changedInstance(dashboardViewModel);
                            Object acknowledgeAction = composer2.rememberedValue();
                            if (acknowledgeChanged || acknowledgeAction == inactive) {
                                acknowledgeAction = new ResultCollector(1, dashboardViewModel, MobileDashboardViewModel.class,
                                        "acknowledgeNotification", "acknowledgeNotification(Ljava/lang/String;)V", 0, 10);
                                composer2.updateRememberedValue(acknowledgeAction);
                            }
                            EventsScreen.show(format2, value9, timezone, (DbTask) (ClickActionHolder) acknowledgeAction,
                                    composer2, 0);
                            composer2.endGroup(false);
                            break;
                        }
                        case Profile: {
                            composer2.startReplaceGroup(2006790096);
                            MeResponse socketService = mapState.me;
                            RegionAccess file = mapState.regionAccess;
                            // With no journey, a null dashboard is passed on. The region and
                            // release manifest are passed either way.
                            MobileDashboard context = fetchTimeout != null ? fetchTimeout.dashboard : null;
                            ProductReleaseManifest account = mapState.releaseManifest;
                            List result = mapState.profiles;
                            boolean profilesLoading = mapState.profilesLoading;
                            String profileError = mapState.profileError;
                            PushPreferences profileRepository = mapState.pushPreferences;
                            boolean profileSaving = mapState.profileSaving;
                            boolean editorChanged = composer2.changedInstance(dashboardViewModel);
                            Object editorAction = composer2.rememberedValue();
                            if (editorChanged || editorAction == inactive) {
                                editorAction = new ResultCollector(1, dashboardViewModel, MobileDashboardViewModel.class,
                                        "showProfileEditor", "showProfileEditor(Ljava/lang/String;)V", 0, 11);
                                composer2.updateRememberedValue(editorAction);
                            }
                            ClickActionHolder clickActionHolder = (ClickActionHolder) editorAction;
                            boolean activateChanged = composer2.changedInstance(dashboardViewModel);
                            Object activateAction = composer2.rememberedValue();
                            if (activateChanged || activateAction == inactive) {
                                activateAction = new ResultCollector(1, dashboardViewModel, MobileDashboardViewModel.class,
                                        "activateProfile",
                                        "activateProfile(Lru/caltebex/employee/core/model/CommuteProfile;)V", 0, 12);
                                composer2.updateRememberedValue(activateAction);
                            }
                            ClickActionHolder clickActionHolder2 = (ClickActionHolder) activateAction;
                            boolean deleteChanged = composer2.changedInstance(dashboardViewModel);
                            Object deleteAction = composer2.rememberedValue();
                            if (deleteChanged || deleteAction == inactive) {
                                deleteAction = new ResultCollector(1, dashboardViewModel, MobileDashboardViewModel.class,
                                        "deleteProfile",
                                        "deleteProfile(Lru/caltebex/employee/core/model/CommuteProfile;)V", 0, 9);
                                composer2.updateRememberedValue(deleteAction);
                            }
                            ClickActionHolder clickActionHolder3 = (ClickActionHolder) deleteAction;
                            boolean pushChanged = composer2.changedInstance(dashboardViewModel);
                            Object pushAction = composer2.rememberedValue();
                            if (pushChanged || pushAction == inactive) {
                                pushAction = new TokenRepository(2, dashboardViewModel, MobileDashboardViewModel.class,
                                        "setPushCategory", "setPushCategory(Ljava/lang/String;Z)V", 0, 4);
                                composer2.updateRememberedValue(pushAction);
                            }
                            ClickActionHolder clickActionHolder4 = (ClickActionHolder) pushAction;
                            DbTask task = (DbTask) clickActionHolder;
                            boolean profileActionChanged = composer2.changedInstance(dashboardViewModel);
                            Object profileAction = composer2.rememberedValue();
                            if (profileActionChanged || profileAction == inactive) {
                                profileAction = new DashboardAction(dashboardViewModel, 6);
                                composer2.updateRememberedValue(profileAction);
                            }
                            ProfileScreen.show(socketService, file, context, account, result, profilesLoading,
                                    profileRepository, profileSaving, task, (ClickAction) profileAction,
                                    (DbTask) clickActionHolder2, (DbTask) clickActionHolder3,
                                    (SuspendFunction2) clickActionHolder4, profileError, composer2, 0);
                            composer2.endGroup(false);
                            break;
                        }
                        default:
                            // This is reached only for a ScreenMode value that has no case above.
                            composer2.startReplaceGroup(1865805519);
                            composer2.endGroup(false);
                            Logger.unreachable();
                            return null;
                    }
                    // This closes the box node opened before the switch.
                    composer2.endGroup(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                CommuteProfile commuteProfile = (CommuteProfile) first;
                DbTask dbTask = (DbTask) second;
                DbTask dbTask2 = (DbTask) third;
                DbTask dbTask3 = (DbTask) fourth;
                ColumnScope columnScope = (ColumnScope) primary;
                Composer composer2 = (Composer) secondary;
                int intValue = (Integer) tertiary;
                if (composer2.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                    CombinableFilter card = UiHelpers.padding(modifier, 16.0F);
                    RoundedShape roundedShape = new RoundedShape(8.0F, new Logger(2));
                    HorizontalAlignment centerAlign = Alignments.start;
                    MeasurePolicy cardMeasure = Boxes.measurePolicy(roundedShape, centerAlign, composer2, 6);
                    int hashCode = Long.hashCode(composer2.compoundKeyHash);
                    LocalsMap currentComposition = composer2.currentLocals();
                    CombinableFilter filter = UiHelpers.materialize(composer2, card);
                    NodeFactory factory = NodeOps.factory;
                    composer2.startReusableNode();
                    if (composer2.inserting) {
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
                    int hashCode_2 = Long.hashCode(composer2.compoundKeyHash);
                    LocalsMap currentComposition_2 = composer2.currentLocals();
                    CombinableFilter filter_2 = UiHelpers.materialize(composer2, spec);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(setFactory, composer2, dynamicFilter);
                    NodeUpdater.set(setLs, composer2, currentComposition_2);
                    // applyKeyHash takes the place of the separate key-hash set and check calls
                    // used for the outer node.
                    NodeHelpers.applyKeyHash(hashCode_2, composer2, setHash, composer2, setDensity);
                    NodeUpdater.set(setModifier, composer2, filter_2);
                    // Weight spacer
                    WeightResolver weightSpacer = new WeightResolver(1.0F, true);
                    // Column with profile name and route
                    MeasurePolicy columnMeasure = Boxes.measurePolicy(topArrangement, centerAlign, composer2, 0);
                    int hashCode_3 = Long.hashCode(composer2.compoundKeyHash);
                    LocalsMap currentComposition_3 = composer2.currentLocals();
                    CombinableFilter filter_3 = UiHelpers.materialize(composer2, weightSpacer);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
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
                    TextWeight titleWeight = TextWeight.title;
                    Texts.text(profileName, null, 0L, TextUnits.sp(19), titleWeight, 0L, 0L, 0, false, 0, 0, null,
                            composer2, 1597440, 0, 262062);
                    // Route description
                    Texts.text(commuteProfile.getBoardingStop().getName() + " → "
                            + commuteProfile.getDestinationStop().getName(), null, 0L, 0L, null, 0L, 0L, 0, false, 0,
                            0, null, composer2, 0, 0, 262142);
                    // Arrival time label
                    String arrivalText = "Прибыть к "
                            .concat(StringUtils.take(5, commuteProfile.getRequiredArrivalLocal()));
                    // arrivalText above keeps only the first five characters of the arrival time.
                    // A value such as "08:30:00" reads "Прибыть к 08:30" ("Arrive by 08:30") and
                    // is drawn in the muted colour.
                    PaletteLocal themeColors = ThemeLocals.localColors;
                    Texts.text(arrivalText, null, ((Palette) composer2.consume(themeColors)).mutedColor, 0L, null, 0L,
                            0L, 0, false, 0, 0, null, composer2, 0, 0, 262138);
                    // This closes the name-and-route column. The next endGroup(true) closes the
                    // row that holds both the column and the check icon.
                    composer2.endGroup(true);
                    // The check icon appears only for the active profile. The inactive branch
                    // opens an empty group in its place.
                    if (commuteProfile.getActive()) {
                        composer2.startReplaceGroup(2052665398);
                        // Check-circle icon, built once and cached
                        VectorIcon checkIcon = UiHelpers.checkCircleIcon;
                        // The path uses a 24×24 viewport: a circle of radius 10 centred at (12,
                        // 12), followed by a check-mark subpath starting at (10, 17).
                        if (checkIcon == null) {
                            IconBuilder iconBuilder = new IconBuilder("Filled.CheckCircle", 24.0F, 24.0F, 24.0F, 24.0F,
                                    0L, 0, false, 96);
                            int fillType = PathDefaults.fillType;
                            UniAccessCheck fill = new UniAccessCheck(ColorValues.defaultColor);
                            PathBuilder path = new PathBuilder(4);
                            path.moveTo(12.0F, 2.0F);
                            path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                            path.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
                            path.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
                            path.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
                            path.close();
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
                        // The content description "Активная поездка" means "Active trip".
                        IconView.icon(checkIcon, "Активная поездка", null,
                                ((Palette) composer2.consume(themeColors)).accentColor, composer2, 48, 4);
                        composer2.endGroup(false);
                    } else {
                        composer2.startReplaceGroup(2052813392);
                        composer2.endGroup(false);
                    }
                    composer2.endGroup(true);
                    // Action buttons row
                    OptionDefaults actionsRow = RowLayout.measurePolicy(new RoundedShape(8.0F, new Logger(1)),
                            rowAlignment, composer2, 54);
                    int hashCode_4 = Long.hashCode(composer2.compoundKeyHash);
                    LocalsMap currentComposition_4 = composer2.currentLocals();
                    CombinableFilter filter_4 = UiHelpers.materialize(composer2, spec);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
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
                        // Each profile action is keyed on its own task and on the profile, so a
                        // new profile or a new task rebuilds that click handler.
                        boolean activateChanged = composer2.changed(dbTask) | composer2.changedInstance(commuteProfile);
                        Object clickAction = composer2.rememberedValue();
                        if (activateChanged || clickAction == inactive) {
                            clickAction = new ProfileAction(dbTask, commuteProfile, 1);
                            composer2.updateRememberedValue(clickAction);
                        }
                        Controls.button((ClickAction) clickAction, new WeightResolver(1.0F, true), false, null, null,
                                null, null, null, ProfileButtons.primaryButtonContent, composer2, 805306368, 508);
                        composer2.endGroup(false);
                    } else {
                        composer2.startReplaceGroup(23991097);
                        composer2.endGroup(false);
                    }
                    // The second and third buttons appear for every profile, whether active or
                    // not.
                    boolean secondChanged = composer2.changed(dbTask2) | composer2.changedInstance(commuteProfile);
                    Object secondAction = composer2.rememberedValue();
                    if (secondChanged || secondAction == inactive) {
                        secondAction = new ProfileAction(dbTask2, commuteProfile, 2);
                        composer2.updateRememberedValue(secondAction);
                    }
                    IconButtons.iconButton((ClickAction) secondAction, null, false, null, null,
                            ProfileButtons.firstIconContent, composer2, 1572864, 62);
                    composer2.startReplaceGroup(24202827);
                    boolean thirdChanged = composer2.changed(dbTask3) | composer2.changedInstance(commuteProfile);
                    Object thirdAction = composer2.rememberedValue();
                    if (thirdChanged || thirdAction == inactive) {
                        thirdAction = new ProfileAction(dbTask3, commuteProfile, 0);
                        composer2.updateRememberedValue(thirdAction);
                    }
                    IconButtons.iconButton((ClickAction) thirdAction, null, false, null, null,
                            ProfileButtons.secondIconContent, composer2, 1572864, 62);
                    composer2.endGroup(false);
                    // This closes the actions row, and the next call closes the card.
                    composer2.endGroup(true);
                    composer2.endGroup(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                ClickAction clickAction = (ClickAction) first;
                String regionsJson = (String) second;
                Iterable iterable = (List) third;
                DbTask dbTask = (DbTask) fourth;
                BoxScope boxScope = (BoxScope) primary;
                Composer composer2 = (Composer) secondary;
                int intValue = (Integer) tertiary;
                if (composer2.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                    // Card
                    CombinableFilter card = UiHelpers.padding(SizeModifiers.fillSize, 20.0F);
                    HorizontalAlignment centerAlign = Alignments.start;
                    MeasurePolicy cardMeasure = Boxes.measurePolicy(topArrangement, centerAlign, composer2, 0);
                    int hashCode = Long.hashCode(composer2.compoundKeyHash);
                    LocalsMap currentComposition = composer2.currentLocals();
                    CombinableFilter filter = UiHelpers.materialize(composer2, card);
                    NodeFactory factory = NodeOps.factory;
                    composer2.startReusableNode();
                    if (composer2.inserting) {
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
                    int hashCode_2 = Long.hashCode(composer2.compoundKeyHash);
                    LocalsMap currentComposition_2 = composer2.currentLocals();
                    CombinableFilter filter_2 = UiHelpers.materialize(composer2, spec);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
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
                    int hashCode_3 = Long.hashCode(composer2.compoundKeyHash);
                    LocalsMap currentComposition_3 = composer2.currentLocals();
                    CombinableFilter filter_3 = UiHelpers.materialize(composer2, weightSpacer);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(setFactory, composer2, columnMeasure);
                    NodeUpdater.set(setLs, composer2, currentComposition_3);
                    NodeHelpers.applyKeyHash(hashCode_3, composer2, setHash, composer2, setDensity);
                    NodeUpdater.set(setModifier, composer2, filter_3);
                    // "Регион" label
                    Texts.text("Регион", null, 0L, TextUnits.sp(28), TextWeight.header, 0L, 0L, 0, false, 0, 0, null,
                            composer2, 1597446, 0, 262062);
                    // This secondary line sits under the "Регион" ("Region") header and shows
                    // regionsJson as plain text.
                    Texts.text(regionsJson, null, ((Palette) composer2.consume(ThemeLocals.localColors)).mutedColor, 0L,
                            null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262138);
                    composer2.endGroup(true);
                    // The icon button beside the region text runs clickAction.
                    IconButtons.iconButton(clickAction, null, false, null, null, RegionCardParts.regionIcon, composer2,
                            1572864, 62);
                    composer2.endGroup(true);
                    // Region chips column
                    CombinableFilter chipsRowModifier = UiHelpers.paddingSides(Modifier.empty, 0.0F, 24.0F, 0.0F, 0.0F,
                            13);
                    MeasurePolicy rowMeasure = Boxes.measurePolicy(new RoundedShape(10.0F, new Logger(2)), centerAlign,
                            composer2, 6);
                    int hashCode_4 = Long.hashCode(composer2.compoundKeyHash);
                    LocalsMap currentComposition_4 = composer2.currentLocals();
                    CombinableFilter filter_4 = UiHelpers.materialize(composer2, chipsRowModifier);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(setFactory, composer2, rowMeasure);
                    NodeUpdater.set(setLs, composer2, currentComposition_4);
                    NodeHelpers.applyKeyHash(hashCode_4, composer2, setHash, composer2, setDensity);
                    NodeUpdater.set(setModifier, composer2, filter_4);
                    // The loop sits in its own group, so the number of regions can change between
                    // passes without disturbing the groups that follow.
                    composer2.startReplaceGroup(-1049398689);
                    for (RegionAccess region : (Iterable<RegionAccess>) iterable) {
                        FillModifier chipSpec = SizeModifiers.fillWidth;
                        // Chip actions are matched to list positions. Reordering the regions makes
                        // changedInstance true at each moved position and rebuilds those actions.
                        // An empty list emits no chips, only the empty loop group.
                        boolean chipClickCfg = composer2.changed(dbTask) | composer2.changedInstance(region);
                        Object chipClickL = composer2.rememberedValue();
                        if (chipClickCfg || chipClickL == inactive) {
                            chipClickL = new ActionTask(26, dbTask, region);
                            composer2.updateRememberedValue(chipClickL);
                        }
                        MapComponents.card(MapComponents.clickable(chipSpec, false, null, (ClickAction) chipClickL, 15),
                                CornerShapes.rounded(8.0F),
                                RegionCardParts.cardColors(
                                        ((Palette) composer2.consume(ThemeLocals.localColors)).cardColor, composer2),
                                null, Controls.lambda(-1735769902, new RegionDetailLambda(0, region), composer2),
                                composer2, 196608, 24);
                    }
                    // This closes the loop group, then the chips column, then the outer card.
                    composer2.endGroup(false);
                    composer2.endGroup(true);
                    composer2.endGroup(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                SuspendFunction2 labelTextSrc = (SuspendFunction2) first;
                FieldValidator labelValidator = (FieldValidator) second;
                ComposeFunction3 onChangeLambda = (ComposeFunction3) third;
                ClickAction onDoneAction = (ClickAction) fourth;
                FieldState fieldState = (FieldState) primary;
                Composer composer2 = (Composer) secondary;
                int intValue = (Integer) tertiary;
                // When bits 0x02 and 0x04 are both clear, the caller sent no change information
                // for fieldState, so it is worked out here: 4 if changed, 2 if not. For example,
                // flags 16 with a changed fieldState become 20.
                if ((intValue & 6) == 0) {
                    intValue |= composer2.changed(fieldState) ? 4 : 2;
                }
                // Flags whose 0x13 bits equal 18 (0x10 and 0x02 set, 0x01 clear) pass false as the
                // second argument. After the step above, 18 means fieldState is unchanged. A
                // changed fieldState gives 20, and any value with 0x01 set also passes true.
                if (composer2.shouldExecute(intValue & 1, (intValue & 0x13) == 18 ? false : z)) {
                    // The label is computed again on every pass that is not skipped.
                    String fieldLabel = (String) labelTextSrc.invoke(composer2, 0);
                    if (StringUtils.isBlank(fieldLabel)) {
                        ErrorReporter.report("Label must not be blank");
                    }
                    // Shifting left by 9 and masking with 0x1c00 moves bits 0x02 to 0x08 up to
                    // 0x400 to 0x1000 and drops everything else. For example, 20 << 9 is 10240
                    // (0x2800), which masks to 2048 (0x800), and 18 gives 1024 (0x400).
                    LabeledField.defaults.render(fieldLabel, Boolean.TRUE, fieldState, onChangeLambda, onDoneAction,
                            composer2, intValue << 9 & 0x1c00);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                UniAccessCheck accessCheck = (UniAccessCheck) first;
                Subscription subscription = (Subscription) second;
                StateHolder stateHolder = (StateHolder) third;
                long packedOffset = stateHolder.range;
                ChildState childState = (ChildState) fourth;
                CombinableFilter combined = (CombinableFilter) primary;
                Composer composer2 = (Composer) secondary;
                composer2.startReplaceGroup(-84507373);
                // ContentHandler is rebuilt only when the enabled flag changes.
                boolean observer = (Boolean) composer2.consume(SelectionLocals.enabledFlag);
                boolean current = composer2.changedBoolean(observer);
                Object rememberedHandler = composer2.rememberedValue();
                if (current || rememberedHandler == inactive) {
                    rememberedHandler = new ContentHandler(observer);
                    composer2.updateRememberedValue(rememberedHandler);
                }
                ContentHandler contentHandler = (ContentHandler) rememberedHandler;
                // request is false only when accessCheck.value is exactly 16L.
                boolean request = accessCheck.value == 16L ? false : z;
                // All four conditions must hold before the action is attached. && stops at the
                // first false, so subscription.isActive() and PackedRange.test run only after the
                // earlier checks pass. Otherwise Modifier.empty is returned.
                if ((Boolean) ((StateWrapper) (LocalValue) composer2.consume(SelectionLocals.activeState)).state
                        .getValue() && subscription.isActive() && PackedRange.test(packedOffset) && request) {
                    composer2.startReplaceGroup(-707487962);
                    TextContent content = stateHolder.content;
                    PackedRange range = new PackedRange(packedOffset);
                    boolean handler = composer2.changedInstance(contentHandler);
                    Object rememberedBlock = composer2.rememberedValue();
                    if (handler || rememberedBlock == inactive) {
                        rememberedBlock = new ContentBlock(contentHandler, null, 14);
                        composer2.updateRememberedValue(rememberedBlock);
                    }
                    Effects.launch(content, range, (SuspendFunction2) rememberedBlock, composer2);
                    // The action is rebuilt when the handler, child state, state holder,
                    // subscription or access check changes.
                    boolean composing = composer2.changedInstance(contentHandler) | composer2.changedInstance(childState)
                            | composer2.changed(stateHolder) | composer2.changedInstance(subscription)
                            | composer2.changed(accessCheck);
                    Object rememberedAction = composer2.rememberedValue();
                    if (composing || rememberedAction == inactive) {
                        rememberedAction = new ContentAction(contentHandler, childState, stateHolder, subscription,
                                accessCheck, 3);
                        composer2.updateRememberedValue(rememberedAction);
                    }
                    // This attaches the action to the incoming modifier. The result is what this
                    // branch returns, not the incoming modifier.
                    modifier = BoardContent.attach(combined, (DbTask) rememberedAction);
                    composer2.endGroup(false);
                } else {
                    composer2.startReplaceGroup(-705473241);
                    composer2.endGroup(false);
                }
                // This closes the group opened at the start of this case, on both paths.
                composer2.endGroup(false);
                return modifier;
            }
        }
    }

    /**
     * In this general constructor, the caller must pass values whose types match the casts of the
     * chosen case.
     */
    public ContentLambda(Object primary, Object secondary, Object tertiary, Object quaternary, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }
}
