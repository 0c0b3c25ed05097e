/*
 * Drives the signed-in main flow around one UiStateFlow of AppUiState, which is shared with the
 * access, journey, user and session controllers and exposed read-only as uiState. Most updates are
 * compare-and-set loops that copy the current value and retry when another writer got in first.
 * SyncContext runs sign-in and receives continueWithUser as a callback, which picks a region.
 * selectRegion resets the task scope for that region, moves the state to Main and opens a deep
 * link stored meanwhile. onStart and onStop start and cancel the dashboard, fallback, region
 * refresh and pending map jobs.
 */
package unnamed;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Result.Failure;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import ru.caltebex.employee.core.data.UserContext;
import ru.caltebex.employee.core.model.CommuteProfile;
import ru.caltebex.employee.core.model.MeResponse;
import ru.caltebex.employee.core.model.MobileDashboard;
import ru.caltebex.employee.core.model.RegionAccess;
import ru.caltebex.employee.core.model.SaveCommuteProfileCommand;

public final class MobileDashboardViewModel extends ViewModelBase implements RegionService {

    public final MobileSessionRepository repository;

    /**
     * The access, journey, user and session controllers get this same instance, so their updates
     * and the compare-and-set loops here act on one value.
     */
    public final UiStateFlow<AppUiState> stateFlow;

    /**
     * Read-only view of stateFlow for the UI.
     */
    public final StateFlow uiState;

    /**
     * The region controller's own state flow, exposed beside uiState.
     */
    public final StateFlow regionState;

    /**
     * TaskRunner over viewModelScope that starts the dashboard, fallback, region, stop-board and
     * screen jobs. selectRegion resets it and stores a SessionSnapshot of the user id, region id
     * and the scope's Job.
     */
    public final TaskRunner scope;

    public final Navigator navigator;

    /**
     * True between onStart and onStop.
     */
    public boolean active;
    /**
     * Job of the latest dashboard poll; fallbackJob is the region refresh started when no access
     * token exists. loadDashboard cancels both before relaunching, and cancelJobs also clears
     * them.
     */
    public Job dashboardJob;
    public Job fallbackJob;
    /**
     * Running refreshDashboard task; while it is active, further refresh requests are ignored.
     */
    public Job regionJob;
    /**
     * Stop-board load started by a stops deep link; the next such link cancels it first.
     */
    public Job stopsJob;
    /**
     * Raw deep link held while the stage isn't Main or no region is selected. A later link
     * overwrites it, and selectRegion consumes it.
     */
    public String pendingDeepLink;

    public final RegionController regionController;
    public final AccessController accessController;
    public final AppComponent journeyController;
    public final SessionRepository userController;
    public final SyncContext sessionController;

    /**
     * The region controller is built first because AccessController is handed a reference bound to
     * it for profileChanged. Every controller and background task gets viewModelScope, either
     * directly or through scope.
     */
    public MobileDashboardViewModel(MobileSessionRepository repository) {
        super();
        this.repository = repository;
        this.stateFlow = StateFlows.of(new AppUiState(null, null, null, -1));
        this.uiState = FlowKt.asStateFlow(this.stateFlow);
        this.scope = new TaskRunner(ViewModelScopes.viewModelScope(this));
        this.navigator = new Navigator();
        // RegionController gets references to the repository's journey and selectJourney calls and
        // a ViewModelAction callback into this view model.
        this.regionController = new RegionController(ViewModelScopes.viewModelScope(this), new JourneyFunctionRef(2, repository, MobileSessionRepository.class, "journey", "journey(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0), new ViewModelAction(this, 0), new SelectJourneyFunctionRef(4, 0, MobileSessionRepository.class, repository, "selectJourney", "selectJourney(Ljava/lang/String;Lru/caltebex/employee/core/model/JourneySelectionCommand;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"));
        final TaskRunner scope = this.scope;
        final UiStateFlow stateFlow = this.stateFlow;
        // AccessController reports back through requireSignIn, refreshDashboard and
        // RegionController.profileChanged, plus two callbacks into this class.
        this.accessController = new AccessController(repository, scope, stateFlow,
                new ResultCollector(1, this, MobileDashboardViewModel.class, "requireSignIn", "requireSignIn(Ljava/lang/Throwable;)Z", 0, 2),
                new ResultCollector(1, this, MobileDashboardViewModel.class, "refreshDashboard", "refreshDashboard(Z)V", 0, 3),
                new ResultCollector(1, this.regionController, RegionController.class, "profileChanged", "profileChanged(J)V", 0, 4), new ViewModelCallback(this, 0), new ViewModelAction(this, 1));
        this.journeyController = new AppComponent(repository, scope, stateFlow);
        this.userController = new SessionRepository(repository, scope, stateFlow, new ResultCollector(1, this, MobileDashboardViewModel.class, "requireSignIn", "requireSignIn(Ljava/lang/Throwable;)Z", 0, 1));
        this.regionState = this.regionController.state;
        final ViewScope viewModelScope = ViewModelScopes.viewModelScope(this);
        // SyncContext reaches this view model through continueWithUser and resetSessionScreens.
        this.sessionController = new SyncContext(viewModelScope, repository, stateFlow, this.navigator,
                new ResultCollector(1, this, MobileDashboardViewModel.class, "continueWithUser", "continueWithUser(Lru/caltebex/employee/core/data/UserContext;)V", 0, 5),
                new SwitchActionLambda(0, this, MobileDashboardViewModel.class, "resetSessionScreens", "resetSessionScreens()V", 0, 1));
        // The startup task starts only after every controller field is assigned, and its job is
        // kept in SyncContext.startupJob.
        this.sessionController.startupJob = Flows2.launch(viewModelScope, null, null, new SessionStartTask(this.sessionController, null), 3);
        // This DashboardPoller (variant 0) runs for the view model's life; its job isn't stored,
        // so neither cancelJobs nor onStop stops it.
        Flows2.launch(ViewModelScopes.viewModelScope(this), null, null, new DashboardPoller(this, null, 0), 3);
        this.accessController.followOutbox(ViewModelScopes.viewModelScope(this));
    }

    /**
     * Static helper that re-selects the profile of the current dashboard snapshot; with no
     * snapshot, dashboard or profile it calls selectProfile(null).
     */
    public static void selectDashboardProfile(final MobileDashboardViewModel mobileDashboardViewModel) {
        final JourneyHolder snapshot = ((AppUiState) mobileDashboardViewModel.stateFlow.getValue()).dashboard;
        MobileDashboard a;
        CommuteProfile profile;
        String profileId;
        if (snapshot != null && (a = snapshot.dashboard) != null && (profile = a.getProfile()) != null) {
            profileId = profile.getProfileId();
        }
        else {
            profileId = null;
        }
        mobileDashboardViewModel.selectProfile(profileId);
    }

    /**
     * Applies one state copy through the access controller's flow, then tells signInRequired
     * whether a session exists and no profile command is pending. Example: with a session and
     * profileCommandPending false the callback gets true; without a session it gets false.
     */
    public final void syncSignInState() {
        final AccessController accessController = this.accessController;
        AppUiState value;
        AppUiState copy;
        do {
            value = (AppUiState) accessController.stateFlow.getValue();
            copy = AppUiState.copy(value, null, false, null, null, null, null, null, null, null, null, null, null, false, null, false, null, null, false, null, false, null, false, false, null, null, false, null, null, false, null, false, false, null, null, false, null, -1, 28);
        } while (!accessController.stateFlow.compareAndSet(value, copy));
        // The state is read again after the compare-and-set, so profileCommandPending reflects any
        // concurrent write that landed in between.
        accessController.signInRequired.invoke((Boolean) accessController.hasSession.invoke() && !((AppUiState) accessController.stateFlow.getValue()).profileCommandPending);
    }

    /**
     * Shows the signed-in app for the user. The saved region, else the user's default region, is
     * selected at once; with neither, the region picker shows. A deep link stored before sign-in
     * is opened by selectRegion once a region is selected.
     */
    public final void continueWithUser(final UserContext userContext) {
        final MeResponse me = userContext.getMe();
        final UiStateFlow stateFlow = this.stateFlow;
        AppUiState value;
        // The stage becomes Main with the user and region list from MeResponse before any region
        // is chosen.
        do {
            value = (AppUiState) stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, AppUiState.copy(value, LoginStatus.Main, false, null, me, me.getRegions(), null, null, null, null, null, null, null, false, null, false, null, null, false, null, false, null, false, false, null, null, false, null, null, false, null, false, false, null, null, false, null, -28, 31)));
        RegionAccess region = null;
        for (final RegionAccess access : me.getRegions()) {
            // A region matching the saved region id wins. Intrinsics.areEqual makes a null saved
            // id match only a region whose id is also null.
            if (Intrinsics.areEqual(access.getRegionId(), userContext.getSavedRegionId())) {
                region = access;
                break;
            }
        }
        if (region == null) {
            for (final RegionAccess access : me.getRegions()) {
                // The fallback is the first region in list order that is flagged default or whose
                // id equals the user's default region id.
                if (access.isDefault() || Intrinsics.areEqual(access.getRegionId(), me.getDefaultRegionId())) {
                    region = access;
                    break;
                }
            }
        }
        // Without a match no region is selected, so handleDeepLink keeps storing links until one
        // is.
        if (region != null) {
            this.selectRegion(region);
        }
    }

    /**
     * Password sign-in from the sign-in screen. Ignored while a sign-in runs; each start gets a new
     * run number, so a superseded run drops its result.
     */
    public final void signIn(final String serverUrl, final String login, final String password) {
        final SyncContext sync = this.sessionController;
        final UiStateFlow stateFlow = (UiStateFlow) sync.stateFlow;
        // Returns at once while working is set, so a repeated tap can't start a parallel sign-in.
        if (((AppUiState) stateFlow.getValue()).working) {
            return;
        }
        // Example: timestamp 4 becomes 5 and PasswordLoginAction carries 5; a later signIn or
        // resetToLogin raises it to 6, which supersedes the earlier run.
        final long request = sync.timestamp + 1L;
        sync.timestamp = request;
        AppUiState value;
        do {
            value = (AppUiState) stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, AppUiState.copy(value, null, true, null, null, null, null, null, null, null, null, null, null, false, null, false, null, null, false, null, false, null, false, false, null, null, false, null, null, false, null, false, false, null, null, false, null, -3, 15)));
        // The login runs on the session controller's scope, whose child jobs resetToLogin cancels.
        Flows2.launch(sync.scope, null, null, new PasswordLoginAction(sync, request, serverUrl, login, password, null), 3);
    }

    /**
     * Rewrites the state with one AppUiState.copy in a compare-and-set loop and does nothing else.
     */
    public final void clearTransientState() {
        final UiStateFlow stateFlow = this.stateFlow;
        AppUiState value;
        AppUiState copy;
        do {
            value = (AppUiState) stateFlow.getValue();
            copy = AppUiState.copy(value, null, false, null, null, null, null, null, null, null, null, null, null, false, null, false, null, null, false, null, false, null, false, false, null, null, false, null, null, false, null, false, false, null, null, false, null, -1, 15);
        } while (!stateFlow.compareAndSet(value, copy));
    }

    /**
     * Applies the same state copy as openScreen, then calls openScreen("denied"). That call
     * repeats the copy and launches the denied screen only when a region is selected.
     */
    public final void denyAccess() {
        final UiStateFlow stateFlow = this.stateFlow;
        AppUiState value;
        AppUiState copy;
        do {
            value = (AppUiState) stateFlow.getValue();
            copy = AppUiState.copy(value, null, false, null, null, null, null, null, null, null, null, null, null, false, null, false, null, null, false, null, false, null, false, false, null, null, false, null, null, false, null, false, false, null, null, false, null, -4194305, 31);
        } while (!stateFlow.compareAndSet(value, copy));
        this.openScreen("denied");
    }

    /**
     * Returns to the login stage. It raises the run number that signIn uses, runs the switch
     * action and cancels every child of the session scope's Job. It then replaces the state and
     * launches SessionResetAction with the new number and both arguments.
     */
    public final void resetToLogin(final UiMessage uiMessage, final boolean b) {
        final SyncContext sessionController = this.sessionController;
        final long generation = sessionController.timestamp += 1L;
        sessionController.switchAction.invoke();
        final ViewScope scope = (ViewScope) sessionController.scope;
        // Cancelling only the children leaves the parent Job active, so the same scope can still
        // launch SessionResetAction below.
        final Job job = (Job) scope.context.get(Job.Key);
        if (job != null) {
            final Iterator iterator = job.getChildren().iterator();
            while (iterator.hasNext()) {
                ((Job) iterator.next()).cancel(null);
            }
        }
        final UiStateFlow stateFlow = (UiStateFlow) sessionController.stateFlow;
        final AppUiState value = (AppUiState) stateFlow.getValue();
        // A new AppUiState is built instead of a copy, so only the configured server URL and
        // product release carry over; the other fields take the constructor's values.
        stateFlow.updateState(null, new AppUiState(LoginStatus.Login, value.configuredServerUrl, value.productRelease, -65544));
        Flows2.launch(scope, null, null, new SessionResetAction(sessionController, generation, b, uiMessage, null), 3);
    }

    public final void handleDeepLink(final String s) {
        final SyncContext sessionController = this.sessionController;
        final PendingLogin pendingLogin = sessionController.repository.userStore.getPendingLogin();
        Object found = null;
        // A link that matches the pending sign-in redirect finishes the sign-in.
        if (pendingLogin != null && StringHelpers.substringBefore(s, '?').equals(pendingLogin.getRequest().getRedirectUri())) {
            Flows2.launch((ViewScope) sessionController.scope, null, null, new AuthCallbackTask(sessionController, s, null, 4), 3);
            return;
        }
        // A URISyntaxException or any other Throwable is captured as a Result.Failure and becomes
        // a null uri, so a malformed link is ignored.
        Object parsed;
        try {
            parsed = new URI(s);
        } catch (Throwable e) {
            parsed = new Failure(e);
        }
        final URI uri = (URI) (parsed instanceof Failure ? null : parsed);
        // Only https links to the app's own host continue; anything else is dropped without a
        // state change.
        if (uri != null && Intrinsics.areEqual(uri.getScheme(), "https") && Intrinsics.areEqual(uri.getHost(), "app.example")) {
            String path = uri.getPath();
            // A null path is treated as empty, which later yields no segments.
            if (path == null) {
                path = "";
            }
            // Strips leading and trailing '/' characters.
            final char[] trimChars = {'/'};
            int end = path.length() - 1;
            int start = 0;
            boolean startFound = false;
            // Example: "/app/stops/42/" moves start past the leading '/' and end back over the
            // trailing one, leaving "app/stops/42". A path of only slashes ends with start past
            // end, giving an empty string.
            while (start <= end) {
                final char ch = path.charAt(!startFound ? start : end);
                int index = 0;
                // With one trim character this loop yields index 0 on a match and -1 otherwise.
                while (true) {
                    if (index >= 1) {
                        index = -1;
                        break;
                    }
                    if (ch == trimChars[index]) {
                        break;
                    }
                    index++;
                }
                final boolean matches = index >= 0;
                if (!startFound) {
                    if (!matches) {
                        startFound = true;
                        continue;
                    }
                    start++;
                    continue;
                }
                if (!matches) {
                    break;
                }
                end--;
            }
            // Blank segments are dropped, so "app//stops/42" still gives the three parts app,
            // stops and 42.
            final Iterable parts = StringHelpers.split(path.subSequence(start, end + 1).toString(), new char[]{'/'});
            final ArrayList split = new ArrayList<>();
            for (Object part : parts) {
                if (!StringsKt.isBlank((String) part)) {
                    split.add(part);
                }
            }
            // Exactly three segments starting with app are needed. The second picks the section
            // and the third is an id, so journey and events links also need a third segment that
            // their cases ignore.
            if (split.size() == 3 && Intrinsics.areEqual(CollectionsKt.first(split), "app")) {
                final UiStateFlow stateFlow = this.stateFlow;
                // Outside the Main stage, or before a region is selected, the raw link is only
                // stored; selectRegion opens it. A later link replaces an earlier one.
                if (((AppUiState) stateFlow.getValue()).stage != LoginStatus.Main || ((AppUiState) stateFlow.getValue()).selectedRegion == null) {
                    this.pendingDeepLink = s;
                    return;
                }
                final String section = (String) split.get(1);
                final AppComponent journeyController = this.journeyController;
                // Each case checks equals after the hashCode match, so an unknown section or a
                // colliding string returns with no change.
                switch (section.hashCode()) {
                    // The journey section switches the screen mode to Today.
                    case -1419464768: {
                        if (!section.equals("journey")) {
                            return;
                        }
                        AppUiState value;
                        do {
                            value = (AppUiState) stateFlow.getValue();
                        } while (!stateFlow.compareAndSet(value, AppUiState.copy(value, null, false, null, null, null, null, ScreenMode.Today, null, null, null, null, null, false, null, false, null, null, false, null, false, null, false, false, null, null, false, null, null, false, null, false, false, null, null, false, null, -65, 31)));
                        return;
                    }
                    // The events section switches to Events and launches a push preferences update
                    // on the journey controller's runner.
                    case -1291329255: {
                        if (!section.equals("events")) {
                            return;
                        }
                        AppUiState value2;
                        do {
                            value2 = (AppUiState) stateFlow.getValue();
                        } while (!stateFlow.compareAndSet(value2, AppUiState.copy(value2, null, false, null, null, null, null, ScreenMode.Events, null, null, null, null, null, false, null, false, null, null, false, null, false, null, false, false, null, null, false, null, null, false, null, false, false, null, null, false, null, -65, 31)));
                        ((TaskRunner) journeyController.keys).launch(new PushPreferencesUpdater(journeyController, null, 0));
                        return;
                    }
                    case 109770929: {
                        if (!section.equals("stops")) {
                            return;
                        }
                        // The third segment is the stop id. Any earlier stop-board job is
                        // cancelled before the new one is launched and stored.
                        final String stopId = (String) split.get(2);
                        AppUiState value3;
                        do {
                            value3 = (AppUiState) stateFlow.getValue();
                        } while (!stateFlow.compareAndSet(value3, AppUiState.copy(value3, null, false, null, null, null, null, ScreenMode.StopBoard, null, null, null, null, null, false, null, false, null, null, false, null, false, null, false, false, null, null, false, null, null, false, null, false, false, null, null, false, null, -65, 31)));
                        final Job stopsJob = this.stopsJob;
                        if (stopsJob != null) {
                            stopsJob.cancel(null);
                        }
                        final DeepLinkBoardTask task = new DeepLinkBoardTask(this, stopId, null, 6);
                        this.stopsJob = this.scope.launch(task);
                        return;
                    }
                    case -309425751: {
                        if (!section.equals("profile")) {
                            return;
                        }
                        AppUiState value4;
                        do {
                            value4 = (AppUiState) stateFlow.getValue();
                        } while (!stateFlow.compareAndSet(value4, AppUiState.copy(value4, null, false, null, null, null, null, ScreenMode.Profile, null, null, null, null, null, false, null, false, null, null, false, null, false, null, false, false, null, null, false, null, null, false, null, false, false, null, null, false, null, -65, 31)));
                        ((TaskRunner) journeyController.keys).launch(new PushPreferencesUpdater(journeyController, null, 1));
                        // Profiles are read after the screen switch. An unknown id leaves only the
                        // switch and the preferences update; a match goes through selectProfile,
                        // which still returns early while a profile save runs.
                        final Iterator iterator = ((AppUiState) stateFlow.getValue()).commuteProfiles.iterator();
                        while (iterator.hasNext()) {
                            final Object next = iterator.next();
                            if (Intrinsics.areEqual(((CommuteProfile) next).getProfileId(), split.get(2))) {
                                found = next;
                                break;
                            }
                        }
                        final CommuteProfile profile = (CommuteProfile) found;
                        if (profile != null) {
                            this.selectProfile(profile.getProfileId());
                        }
                        return;
                    }
                    default:
                        return;
                }
            }
            return;
        }
    }

    /**
     * Marks the view model active and loads the dashboard if the stage is already Main. The region
     * controller may run only when neither profileSaving nor profileCommandPending is set.
     */
    public final void onStart() {
        this.active = true;
        final UiStateFlow stateFlow = this.stateFlow;
        this.regionController.setActive(!((AppUiState) stateFlow.getValue()).profileSaving && !((AppUiState) stateFlow.getValue()).profileCommandPending);
        if (((AppUiState) stateFlow.getValue()).stage == LoginStatus.Main) {
            this.loadDashboard();
        }
    }

    /**
     * Reverses onStart: pauses the region controller and cancels the dashboard and fallback jobs,
     * the region refresh and the user controller's pending job. stopsJob and the unstored jobs are
     * not cancelled here.
     */
    public final void onStop() {
        this.active = false;
        this.regionController.setActive(false);
        this.cancelJobs();
        final Job regionJob = this.regionJob;
        if (regionJob != null) {
            regionJob.cancel(null);
        }
        // Clearing regionJob leaves refreshDashboard with no job to check.
        this.regionJob = null;
        final Job e = (Job) this.userController.getPending();
        if (e != null) {
            e.cancel(null);
        }
    }

    /**
     * Starts a region refresh for the selected region, returning without one or while an earlier
     * refresh is still active. AccessController calls it through the reference built in the
     * constructor.
     */
    public final void refreshDashboard(final boolean b) {
        final UiStateFlow stateFlow = this.stateFlow;
        final RegionAccess selectedRegion = ((AppUiState) stateFlow.getValue()).selectedRegion;
        if (selectedRegion == null) {
            return;
        }
        final Job regionJob = this.regionJob;
        if (regionJob != null) {
            if (regionJob.isActive()) {
                return;
            }
        }
        // With b true a state copy is applied first; with false the refresh starts without
        // touching the state.
        if (b) {
            AppUiState value2;
            AppUiState copy;
            do {
                value2 = (AppUiState) stateFlow.getValue();
                copy = AppUiState.copy(value2, null, false, null, null, null, null, null, null, null, null, null, null, false, null, false, null, null, true, null, false, null, false, false, null, null, false, null, null, false, null, false, false, null, null, false, null, -131073, 31);
            } while (!stateFlow.compareAndSet(value2, copy));
        }
        final RegionRefresher refreshTask = new RegionRefresher(this, selectedRegion, null, 0);
        this.regionJob = this.scope.launch(refreshTask);
    }

    /**
     * Requires a selected region and applies a state copy that includes whether regionMap is still
     * null. It then launches StopBoardLoader with the query; the job isn't stored, so a new search
     * doesn't cancel an earlier one.
     */
    public final void searchJourneys(final String s) {
        final UiStateFlow stateFlow = this.stateFlow;
        final RegionAccess selectedRegion = ((AppUiState) stateFlow.getValue()).selectedRegion;
        if (selectedRegion == null) {
            return;
        }
        AppUiState value;
        AppUiState copy;
        do {
            value = (AppUiState) stateFlow.getValue();
            copy = AppUiState.copy(value, null, false, null, null, null, null, null, null, null, null, null, null, false, null, false, null, null, false, null, false, null, false, false, null, null, false, null, null, value.regionMap == null, null, false, false, null, null, false, null, -268435457, 31);
        } while (!stateFlow.compareAndSet(value, copy));
        final StopBoardLoader sb = new StopBoardLoader(s, this, selectedRegion, null);
        this.scope.launch(sb);
    }

    /**
     * Decides whether a failure sends the user back to login and returns true when it did. A
     * non-HTTP Throwable or any other status returns false for the caller to handle.
     */
    public final boolean requireSignIn(final Throwable t) {
        if (t instanceof HttpError) {
            final HttpError httpError = (HttpError) t;
            // The invalid-session check comes before the 401 check, so an error matching both uses
            // ErrorMapper's message and passes true to resetToLogin. A plain 401 uses a fixed
            // message and false.
            if (httpError.isSessionInvalid()) {
                this.resetToLogin(ErrorMapper.toUiMessage(t), true);
                return true;
            }
            if (httpError.status == 401) {
                this.resetToLogin(new UiMessage("Войдите снова", "Срок действия сессии истёк.", 4), false);
                return true;
            }
        }
        return false;
    }

    /**
     * Switches to a new region. Dashboard jobs are cancelled, the scope is reset and a new
     * snapshot is stored. The user id in the snapshot is null if no user is loaded. The state then
     * moves to Main on the map screen, and a deep link kept until now opens.
     */
    public final void selectRegion(RegionAccess access) {
        // The old region's dashboard and fallback jobs are cancelled. regionJob is dropped without
        // a cancel, so it no longer blocks refreshDashboard.
        this.cancelJobs();
        this.regionJob = null;
        final UiStateFlow stateFlow = this.stateFlow;
        final MeResponse meResponse = ((AppUiState) stateFlow.getValue()).user;
        String userId;
        if (meResponse != null) {
            userId = meResponse.getUserId();
        }
        else {
            userId = null;
        }
        final String regionId = access.getRegionId();
        final TaskRunner e = this.scope;
        // The scope is reset before the snapshot is built, so the snapshot reads the scope's Job
        // as it is after the reset.
        e.reset();
        final Job job = (Job) ((ViewScope) e.scope).context.get(Job.Key);
        final JobRef jobRef = new JobRef(job);
        final SessionSnapshot snapshot = new SessionSnapshot(userId, regionId, jobRef);
        e.current = snapshot;
        final String regionId1 = access.getRegionId();
        final RegionController regionController = this.regionController;
        // The region controller takes the new region id but stays paused.
        regionController.setRegion(regionId1);
        regionController.setActive(false);
        AppUiState value;
        AppUiState copy;
        do {
            value = (AppUiState) stateFlow.getValue();
            copy = AppUiState.copy(ErrorMapper.stageOf(value), LoginStatus.Main, true, null, null, null, access, ScreenMode.Map, null, null, null, null, null, false, null, false, null, null, false, null, false, null, false, false, null, null, false, null, null, false, null, false, false, null, null, true, null, -100, 7);
        } while (!stateFlow.compareAndSet(value, copy));
        final SelectRegionAction selectRegionAction = new SelectRegionAction(this, snapshot, access, null);
        // The region load runs on viewModelScope with this snapshot, not on scope.
        Flows2.launch(ViewModelScopes.viewModelScope(this), null, null, selectRegionAction, 3);
        // A link kept until a region was selected opens now.
        final String link = this.pendingDeepLink;
        if (link != null) {
            this.pendingDeepLink = null;
            // The field is cleared before the call, so if handleDeepLink stores the link again it
            // isn't erased afterwards.
            this.handleDeepLink(link);
        }
    }

    /**
     * Loads a profile by id (null allowed) through the access controller, ignoring the call
     * without a selected region or while a profile save runs. Otherwise it cancels the earlier
     * profile job, applies a state copy, and launches CoroutineBlock variant 10, keeping its job
     * in profileJob.
     */
    public final void selectProfile(final String s) {
        final AccessController accessController = this.accessController;
        final UiStateFlow stateFlow = accessController.stateFlow;
        final RegionAccess selectedRegion = ((AppUiState) stateFlow.getValue()).selectedRegion;
        if (selectedRegion == null) {
            return;
        }
        if (((AppUiState) stateFlow.getValue()).profileSaving) {
            return;
        }
        final Job i = accessController.profileJob;
        if (i != null) {
            i.cancel(null);
        }
        AppUiState value;
        AppUiState copy;
        do {
            value = (AppUiState) stateFlow.getValue();
            copy = AppUiState.copy(value, null, true, null, null, null, null, null, null, null, null, null, null, false, null, false, null, null, false, null, false, null, false, false, null, null, false, null, null, false, null, false, false, null, null, false, null, 1073741821, 15);
        } while (!stateFlow.compareAndSet(value, copy));
        accessController.profileJob = accessController.scope.launch(new CoroutineBlock(accessController, selectedRegion, s, null, 10));
    }

    /** Opens the profile editor for the profile with this id (null: a new profile). */
    public final void showProfileEditor(final String s) {
        this.selectProfile(s);
    }

    /** Previews making this profile the active one; a preview with a notice waits for confirmation. */
    public final void activateProfile(final CommuteProfile profile) {
        // getBoardingStop and getDestinationStop are dereferenced, so a profile missing either
        // stop throws before any preview starts.
        this.accessController.previewChange(new ProfileUpdate(new SaveCommuteProfileCommand(profile.getProfileId(),
                profile.getProfileName(), profile.getPlanningMode(), profile.getBoardingStop().getStopId(),
                profile.getDestinationStop().getStopId(), profile.getRequiredArrivalLocal(), profile.getServiceDays(),
                profile.getWalkToStopSeconds(), profile.getWalkToWorkSeconds(), profile.getSafetyBufferSeconds(), true,
                profile.getVersion())));
    }

    /** Previews saving the profile editor's command (CommuteProfileSaveAction); a preview with a notice waits for confirmation. */
    public final void saveProfile(final SaveCommuteProfileCommand command) {
        this.accessController.previewChange(new ProfileUpdate(command));
    }

    /** Previews deleting this profile; the deletion waits for confirmation. */
    public final void deleteProfile(final CommuteProfile profile) {
        this.accessController.previewChange(new ProfileDeletion(profile));
    }

    /**
     * Runs on the journey controller's runner; the job isn't kept, so repeated calls aren't
     * deduplicated here.
     */
    public final void acknowledgeNotification(final String id) {
        ((TaskRunner) this.journeyController.keys).launch(new AcknowledgeNotificationTask(this.journeyController, id));
    }

    /**
     * Uses the same runner as acknowledgeNotification; each toggle launches its own task.
     */
    public final void setPushCategory(final String category, final boolean enabled) {
        ((TaskRunner) this.journeyController.keys).launch(new SetPushCategoryTask(this.journeyController, category, enabled));
    }

    /** Saves the shown trip as the selected one. */
    public final void selectJourney() {
        this.regionController.load(false);
    }

    /** Clears the trip selection. */
    public final void clearJourneySelection() {
        this.regionController.load(true);
    }

    /** Sends the failed selection save again. */
    public final void retryJourneySelection() {
        this.regionController.retry();
    }

    /**
     * Restarts loading for the selected region and cancels the earlier dashboard and fallback
     * jobs. A fallback region refresh (variant 1) starts only when no access token is stored; a
     * DashboardPoller (variant 1) always starts.
     */
    public final void loadDashboard() {
        final UiStateFlow stateFlow = this.stateFlow;
        final RegionAccess selectedRegion = ((AppUiState) stateFlow.getValue()).selectedRegion;
        if (selectedRegion == null) {
            return;
        }
        final Job dashboardJob = this.dashboardJob;
        if (dashboardJob != null) {
            dashboardJob.cancel(null);
        }
        final Job fallbackJob = this.fallbackJob;
        if (fallbackJob != null) {
            fallbackJob.cancel(null);
        }
        final Session token = this.repository.userStore.getAccessToken();
        // Example: no stored session and a session whose access token is null both take the
        // fallback path.
        final String accessToken = token != null ? token.getAccessToken() : null;
        final TaskRunner e = this.scope;
        if (accessToken == null) {
            final RegionRefresher refreshRegionAction = new RegionRefresher(this, selectedRegion, null, 1);
            this.fallbackJob = e.launch(refreshRegionAction);
        }
        final DashboardPoller dashboardPoller = new DashboardPoller(this, null, 1);
        this.dashboardJob = e.launch(dashboardPoller);
    }

    /**
     * Turning map tracking off stops a running reload of the browsed route map; the poller starts
     * the next reload while the map shows a route.
     */
    public final void setMapTracking(final boolean tracking) {
        final Job pending = (Job) this.userController.getPending();
        // Turning tracking on does nothing here.
        if (!tracking && pending != null) {
            pending.cancel(null);
        }
    }

    /**
     * Cancels and clears only the dashboard and fallback jobs; regionJob, stopsJob and profile
     * jobs are untouched.
     */
    public final void cancelJobs() {
        final Job dashboardJob = this.dashboardJob;
        if (dashboardJob != null) {
            dashboardJob.cancel(null);
        }
        this.dashboardJob = null;
        final Job fallbackJob = this.fallbackJob;
        if (fallbackJob != null) {
            fallbackJob.cancel(null);
        }
        this.fallbackJob = null;
    }

    /**
     * Opens a named screen for the selected region and does nothing without one. Otherwise it
     * applies a state copy and launches CoroutineBlock variant 2, whose job isn't kept.
     */
    public final void openScreen(final String s) {
        final UiStateFlow stateFlow = this.stateFlow;
        final RegionAccess selectedRegion = ((AppUiState) stateFlow.getValue()).selectedRegion;
        if (selectedRegion == null) {
            return;
        }
        AppUiState value2;
        AppUiState copy;
        do {
            value2 = (AppUiState) stateFlow.getValue();
            copy = AppUiState.copy(value2, null, false, null, null, null, null, null, null, null, null, null, null, false, null, false, null, null, false, null, false, null, false, false, null, null, false, null, null, false, null, false, false, null, null, false, null, -4194305, 31);
        } while (!stateFlow.compareAndSet(value2, copy));
        final CoroutineBlock coroutineBlock = new CoroutineBlock(this, selectedRegion, s, null, 2);
        this.scope.launch(coroutineBlock);
    }

    /** The repository as the region tasks reach it (RegionService, CoroutineBlock case 2). */
    @Override
    public MobileSessionRepository getRepository() {
        return this.repository;
    }

}
