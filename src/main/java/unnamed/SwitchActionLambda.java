/*
 * Zero-argument function reference that does one of many actions on a captured receiver, chosen by
 * kind. Most kinds drive MobileDashboardViewModel: resetting it, reloading or retrying regions,
 * updating its AppUiState flow, or launching a repository task. Other kinds shut down a connection
 * client, settle pending focus events, read focus or node state, or obtain a view's
 * content-capture session. Kinds that change state return Unit, while kinds 2 and 4 and the view
 * branch return a value. Any throwable, checked or not, leaves invoke unchanged.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import java.io.Closeable;

import kotlin.Unit;
import androidx.core.view.contentcapture.ContentCaptureSessionCompat;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import ru.caltebex.employee.core.model.CommuteProfile;
import ru.caltebex.employee.core.model.MobileDashboard;
import ru.caltebex.employee.core.model.RegionAccess;
import ru.caltebex.employee.core.model.StopRef;

public final class SwitchActionLambda extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    /**
     * The first six arguments go to FunctionReferenceImpl; only the last one is kept here as the
     * kind.
     */
    public SwitchActionLambda(int n, Object object, Class clazz, String string2, String string3, int n2, int n3) {
        super(n, object, clazz, string2, string3, n2);
        this.kind = n3;
    }

    @Override
    public final Object invoke() {
        try {
            int n = this.kind;
            Object object = null;
            Unit unit = Unit.INSTANCE;
            // Each branch casts this receiver to its own type, so the kind and the receiver must
            // match.
            Object receiver = this.receiver;
            switch (n) {
                // Any kind not listed below, for example 19, denies access just as 18 does.
                default: {
                    MobileDashboardViewModel mobileDashboardViewModel = (MobileDashboardViewModel)receiver;
                    mobileDashboardViewModel.denyAccess();
                    return unit;
                }
                case 18: {
                    MobileDashboardViewModel mobileDashboardViewModel = (MobileDashboardViewModel)receiver;
                    mobileDashboardViewModel.denyAccess();
                    return unit;
                }
                case 17: {
                    MobileDashboardViewModel mobileDashboardViewModel = (MobileDashboardViewModel)receiver;
                    mobileDashboardViewModel.clearTransientState();
                    return unit;
                }
                case 16: {
                    MobileDashboardViewModel mobileDashboardViewModel = (MobileDashboardViewModel)receiver;
                    mobileDashboardViewModel.clearTransientState();
                    return unit;
                }
                case 15: {
                    MobileDashboardViewModel mobileDashboardViewModel = (MobileDashboardViewModel)receiver;
                    // Kinds 14 and 15 do the same reset, with no argument and a false flag.
                    mobileDashboardViewModel.resetToLogin(null, false);
                    return unit;
                }
                case 14: {
                    MobileDashboardViewModel mobileDashboardViewModel = (MobileDashboardViewModel)receiver;
                    mobileDashboardViewModel.resetToLogin(null, false);
                    return unit;
                }
                case 13: {
                    SessionRepository sessionRepository = ((MobileDashboardViewModel)receiver).userController;
                    JourneyHolder journey = ((AppUiState)((MutableStateFlow)sessionRepository.getCache()).getValue()).dashboard;
                    MobileDashboard dashboard;
                    CommuteProfile profile;
                    StopRef boardingStop;
                    String stopId;
                    // Each link in the chain can be null; a missing journey, dashboard, profile or
                    // boarding stop gives a null stopId and does not throw.
                    if (journey != null && (dashboard = journey.dashboard) != null && (profile = dashboard.getProfile()) != null
                            && (boardingStop = profile.getBoardingStop()) != null) {
                        stopId = boardingStop.getStopId();
                    } else {
                        stopId = null;
                    }
                    ((TaskRunner)sessionRepository.getHolder()).launch(new RepositoryTask(sessionRepository, stopId, null, 22));
                    return unit;
                }
                case 12: {
                    ConnectionClient client = (ConnectionClient)receiver;
                    CoroutineScope scope = client.coroutineScope;
                    if (scope == null) {
                        // An unset coroutineScope fails loudly here, and the throw null after it
                        // is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                        throw null;
                    }
                    // The scope is cancelled and the client stopped before connectionManager is
                    // checked, so a missing manager still throws after both have happened.
                    CoroutineScopeKt.cancel(scope, null);
                    client.stop();
                    ConnectionManager connectionManager = client.connectionManager;
                    if (connectionManager != null) {
                        ((ConnectionPool)connectionManager.pool).close();
                        // The active connection may be null; only the pool is closed
                        // unconditionally.
                        Closeable connection = (Connection)connectionManager.activeConnection;
                        if (connection != null) {
                            connection.close();
                        }
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("connectionManager");
                    throw null;
                }
                case 11: {
                    ((MobileDashboardViewModel)receiver).regionController.retry();
                    return unit;
                }
                case 10: {
                    ((MobileDashboardViewModel)receiver).regionController.load(true);
                    return unit;
                }
                case 9: {
                    ((MobileDashboardViewModel)receiver).regionController.load(false);
                    return unit;
                }
                case 8: {
                    MutableStateFlow state = ((MobileDashboardViewModel)receiver).accessController.stateFlow;
                    // Does nothing while the profile is saving.
                    if (!((AppUiState)state.getValue()).profileSaving) {
                        // retry until the copied state replaces the current one
                        Object value;
                        // The loop reads the current value, builds a copy from it, and retries
                        // whenever another writer changed the flow in between, so that no
                        // concurrent update is lost.
                        while (!state.compareAndSet(value = state.getValue(),
                                AppUiState.copy((AppUiState)value, null, false, null, null, null, null, null, null, null, null, null,
                                null, false, null, false, null, null, false, null, false, null, false, false, null,
                                null, false, null, null, false, null, false, false, null, null, false, null,
                                1073741823, 31))) {}
                    }
                    return unit;
                }
                case 7: {
                    ((MobileDashboardViewModel)receiver).syncSignInState();
                    return unit;
                }
                case 6: {
                    AccessController accessController = ((MobileDashboardViewModel)receiver).accessController;
                    MutableStateFlow state = accessController.stateFlow;
                    ProfileConfirmation request = ((AppUiState)state.getValue()).profileConfirmation;
                    // With no pending confirmation, this kind leaves the state untouched.
                    if (request != null) {
                        // retry until the copied state replaces the current one
                        Object value;
                        while (!state.compareAndSet(value = state.getValue(),
                                AppUiState.copy((AppUiState)value, null, false, null, null, null, null, null, null, null, null, null,
                                null, false, null, false, null, null, false, null, false, null, false, false, null,
                                null, false, null, null, false, null, false, false, null, null, false, null, -1, 29))) {}
                        // The selected region is read after the first update has been committed,
                        // not from the value read before it.
                        RegionAccess selectedRegion = ((AppUiState)state.getValue()).selectedRegion;
                        // object is still null here, so with no selected region the match succeeds
                        // only if request.regionId is null as well.
                        if (Intrinsics.areEqual(selectedRegion != null ? selectedRegion.getRegionId() : object, request.regionId)) {
                            accessController.applyChange(request);
                        } else {
                            Object value1;
                            // A mismatch applies a different copy to the state, with the same
                            // compare-and-set retry, instead of calling applyChange.
                            while (!state.compareAndSet(value1 = state.getValue(),
                                    AppUiState.copy((AppUiState)value1, null, false, null, null, null, null, null, null, null, null,
                                    null, null, false, null, false, null, null, false, null, false, null, false,
                                    false, null, null, false, null, null, false, null, false, false, null, null,
                                    false, null, -1, 30))) {}
                        }
                    }
                    return unit;
                }
                case 5: {
                    MobileDashboardViewModel mobileDashboardViewModel = (MobileDashboardViewModel)receiver;
                    mobileDashboardViewModel.syncSignInState();
                    return unit;
                }
                case 4: {
                    FocusNodeOwner focusNodeOwner = (FocusNodeOwner)receiver;
                    // Unlike most kinds, this one returns the fetched state rather than Unit.
                    return FocusTargetNode.fetchState(focusNodeOwner.targetNode);
                }
                case 3: {
                    FocusInvalidationManager manager = (FocusInvalidationManager)receiver;
                    NodeSet focusTargets = manager.focusTargetNodes;
                    NodeSet focusEvents = manager.focusEventNodes;
                    FocusOwner focusOwner = manager.focusOwner;
                    // The active target is read once; the branch below depends on whether it is
                    // null and, if not, whether it is attached.
                    FocusTargetNode activeTarget = focusOwner.activeFocusTarget();
                    if (activeTarget == null) {
                        // no active target: every pending event node becomes inactive
                        Object[] elements = focusEvents.elements;
                        long[] metadata = focusEvents.metadata;
                        // lastGroup is the index of the last 8-slot metadata group that is
                        // scanned; a metadata array shorter than 2 gives a negative value and
                        // skips the loop.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // Groups whose slots are all empty or deleted are skipped without
                                // looking at each slot.
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Every group scans 8 slots except the last, which scans 7:
                                    // with lastGroup 2, groups 0 and 1 give 8 and group 2 gives 8
                                    // - 1.
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        // A low byte under 128 marks a slot that holds an element,
                                        // and the element index is group times 8 plus slot.
                                        if ((word & 0xffL) < 128L) {
                                            ((FocusEventNode)elements[(group << 3) + slot]).onFocusEvent(ActivationState.Inactive);
                                        }
                                        // Shifting by one byte moves the next slot's metadata into
                                        // the low byte.
                                        word >>= 8;
                                    }
                                    // Only the shorter last group ends the scan early.
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    } else if (activeTarget.isAttached) {
                        // The target is invalidated only if it was itself queued in the pending
                        // target set.
                        if (focusTargets.contains(activeTarget)) {
                            activeTarget.invalidateFocus();
                        }
                        ActivationState focusState = activeTarget.focusState();
                        if (!activeTarget.node.isAttached) {
                            // The ancestor walk needs an attached node; this reports an illegal
                            // state otherwise.
                            Preconditions.illegalState("visitAncestors called on an unattached node");
                        }
                        // walk the ancestors and notify pending event nodes
                        ModifierNode node = activeTarget.node;
                        LayoutNode layoutNode = NodeUtils.requireLayoutNode(activeTarget);
                        int focusTargetCount = 0;
                        while (layoutNode != null) {
                            // The nodes of a layout node are visited only when its aggregate kind
                            // set shares bits with 0x1400.
                            if ((layoutNode.nodes.head.aggregateChildKindSet & 0x1400) != 0) {
                                // The walk starts at the active target's own node and follows
                                // parent links upward through the chain.
                                for (; node != null; node = node.parent) {
                                    int kindSet = node.kindSet;
                                    if ((kindSet & 0x1400) != 0) {
                                        if ((kindSet & 0x400) != 0) {
                                            focusTargetCount++;
                                        }
                                        if (node instanceof FocusEventNode && focusEvents.contains(node)) {
                                            // Pending event nodes passed before a second 0x400
                                            // node receive the target's own state; after that,
                                            // every one receives ActiveParent.
                                            if (focusTargetCount <= 1) {
                                                ((FocusEventNode)node).onFocusEvent(focusState);
                                            } else {
                                                ((FocusEventNode)node).onFocusEvent(ActivationState.ActiveParent);
                                            }
                                            // Notified nodes are removed, so the scan below only
                                            // reaches event nodes that are not on the ancestor
                                            // path.
                                            focusEvents.remove(node);
                                        }
                                    }
                                }
                            }
                            layoutNode = layoutNode.parent();
                            if (layoutNode != null) {
                                NodeChain nodes = layoutNode.nodes;
                                if (nodes != null) {
                                    // Each parent layout node is entered at the tail of its node
                                    // chain, so the parent links again lead upward.
                                    node = nodes.tail;
                                    continue;
                                }
                            }
                            // A null parent, or a parent without a chain, ends the walk.
                            node = null;
                        }
                        // event nodes left over are not ancestors and become inactive
                        Object[] elements = focusEvents.elements;
                        long[] metadata = focusEvents.metadata;
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        if ((word & 0xffL) < 128L) {
                                            ((FocusEventNode)elements[(group << 3) + slot]).onFocusEvent(ActivationState.Inactive);
                                        }
                                        word >>= 8;
                                    }
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    // Focus is cleared when no target remains active or when the root focus node
                    // ended up inactive.
                    if (focusOwner.activeFocusTarget() == null || focusOwner.rootFocusNode.focusState() == ActivationState.Inactive) {
                        focusOwner.clearFocus();
                    }
                    // Both pending sets are emptied on every path, including an unattached active
                    // target, which receives no events.
                    focusTargets.clear();
                    focusEvents.clear();
                    // Resetting the flag allows another invalidation pass to be scheduled.
                    manager.scheduled = false;
                    return unit;
                }
                case 2: {
                    NodeHost nodeHost = (NodeHost)receiver;
                    return nodeHost.currentValue();
                }
                case 1: {
                    MobileDashboardViewModel mobileDashboardViewModel = (MobileDashboardViewModel)receiver;
                    // Jobs and the scope are cancelled first, then the selected region and pending
                    // deep link are cleared.
                    mobileDashboardViewModel.cancelJobs();
                    mobileDashboardViewModel.scope.cancel();
                    mobileDashboardViewModel.regionController.select(null);
                    mobileDashboardViewModel.pendingDeepLink = null;
                    return unit;
                }
                // Kind 0 has no body inside the switch and runs the view branch below.
                case 0: 
            }
            View view = (View)receiver;
            int n3 = Build.VERSION.SDK_INT;
            // The API 30 preparation runs before the session lookup, which needs API 29.
            if (n3 >= 30) {
                ViewApi30.prepare(view);
            }
            if (n3 >= 29) {
                ContentCaptureSession session = ViewApi29.getContentCaptureSession(view);
                if (session != null) {
                    object = ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view);
                }
            }
            // Returns null below API 29 or when the view has no content-capture session, and the
            // wrapped compat session otherwise.
            return object;
        }
        catch (Throwable throwable) {
            // Passes any throwable on unchanged, without wrapping it in another exception.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Because of the unchecked cast to T, even checked exceptions are thrown from here without a
     * throws clause; the method never returns normally, so the throw at the call site is never
     * reached.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
