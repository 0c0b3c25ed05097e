/*
 * Starts the app's screen: it publishes the data URI of the launch intent, and of each later
 * intent, in intentDataFlow, turns on edge-to-edge drawing, and shows Compose content built from
 * the application's MobileSessionRepository. The edge-to-edge implementation is picked once by SDK
 * level and cached in a static field. The repository must already be set by
 * CalteBexApplication.onCreate, and the view tree owners are registered before setContentView so
 * the new ComposeView can find them.
 */
package ru.caltebex.employee;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.SystemBarStyle;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import unnamed.ComposeContentFactory;
import unnamed.ComposeLayouts;
import unnamed.EdgeToEdgeController;
import unnamed.EdgeToEdgeDefaults;
import unnamed.EdgeToEdgeHostView;
import unnamed.EdgeToEdgeImpl;
import unnamed.EdgeToEdgeImplApi28;
import unnamed.EdgeToEdgeImplApi29;
import unnamed.EdgeToEdgeImplApi30;
import unnamed.EdgeToEdgeImplApi35;
import unnamed.MobileSessionRepository;

public final class MainActivity extends ComponentActivity {
    public static final int $stable;
    /**
     * Holds the newest intent data URI, or null; it starts at null and is written by onCreate and
     * onNewIntent, so collectors see each URI as it arrives.
     */
    public final MutableStateFlow intentDataFlow = StateFlowKt.MutableStateFlow(null);

    static {
        $stable = 0;
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final android.net.Uri initial;
        android.content.Intent intent = getIntent();
        if (intent != null) {
            initial = intent.getData();
        } else {
            initial = null;
        }
        intentDataFlow.setValue(initial);

        // Edge-to-edge: system bar styles, then the version-specific implementation.
        SystemBarStyle statusBarStyle = SystemBarStyle.auto(0, 0);
        SystemBarStyle navigationBarStyle = SystemBarStyle.auto(
                EdgeToEdgeDefaults.LIGHT_SCRIM,
                EdgeToEdgeDefaults.DARK_SCRIM
        );
        View decorView = getWindow().getDecorView();
        // The implementation is chosen only on first use and stored in EdgeToEdgeDefaults.impl for
        // reuse; for example, SDK level 31 gets the API 30 variant, and any level below 28 gets
        // the base EdgeToEdgeImpl.
        EdgeToEdgeImpl impl = EdgeToEdgeDefaults.impl;
        if (impl == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 35) {
                impl = new EdgeToEdgeImplApi35();
            } else if (sdk >= 30) {
                impl = new EdgeToEdgeImplApi30();
            } else if (sdk >= 29) {
                impl = new EdgeToEdgeImplApi29();
            } else if (sdk >= 28) {
                impl = new EdgeToEdgeImplApi28();
            } else {
                impl = new EdgeToEdgeImpl();
            }
            EdgeToEdgeDefaults.impl = impl;
        }
        EdgeToEdgeController controller = new EdgeToEdgeController(impl, statusBarStyle, navigationBarStyle, this,
                decorView, 1);

        // Attach a hidden host view once; a child tagged with the implementation marks it as present.
        ViewGroup group = (ViewGroup) decorView;
        boolean hostAttached = false;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child == null) {
                // A null child inside the counted range is reported as an index error.
                throw new IndexOutOfBoundsException();
            }
            if (child.getTag() instanceof EdgeToEdgeImpl) {
                hostAttached = true;
                break;
            }
        }
        if (!hostAttached) {
            View hostView = new EdgeToEdgeHostView(controller, group.getContext());
            hostView.setTag(impl);
            // Gone and not drawing, the host takes no layout space and paints nothing; it only
            // holds the controller inside the view hierarchy.
            hostView.setVisibility(View.GONE);
            hostView.setWillNotDraw(true);
            group.addView(hostView);
        }
        controller.run();
        impl.adjustWindow(getWindow());

        MobileSessionRepository repo = ((CalteBexApplication) getApplication()).repository;
        // The repository is assigned in CalteBexApplication.onCreate. If it is null here, startup
        // stops with an uninitialized-property error naming "repository".
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }

        ComposeContentFactory contentFactory = new ComposeContentFactory(11, repo, this);
        Function2 content = ComposableLambdaKt.composableLambdaInstance(1425706651, true, contentFactory);

        // The first child of the content frame is reused when it is already a ComposeView: its
        // content is replaced and the method returns before the owner tags and setContentView.
        View existing = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingComposeView;
        if (existing instanceof ComposeView) {
            existingComposeView = (ComposeView) existing;
        } else {
            existingComposeView = null;
        }
        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null);
            existingComposeView.setContent(content);
            return;
        }

        ComposeView composeView = new ComposeView(this);

        // Content is set before the view is attached; composition starts only once it is attached
        // to the window.
        composeView.setParentCompositionContext(null);
        composeView.setContent(content);

        // Register this activity as lifecycle, view model store and saved state owner of the view tree.
        View treeRoot = getWindow().getDecorView();
        // Each tag is written only when the lookup finds no owner, so an owner already on the
        // decor view is kept; ComposeView looks these owners up when attached and cannot compose
        // without a lifecycle owner.
        if (ViewTreeLifecycleOwner.get(treeRoot) == null) {
            treeRoot.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStoreOwner.get(treeRoot) == null) {
            treeRoot.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(treeRoot) == null) {
            treeRoot.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }

        setContentView(composeView, ComposeLayouts.defaultLayoutParams);
    }

    @Override
    public final void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes later getIntent calls return this intent; the flow then gets its data,
        // which may be null.
        setIntent(intent);
        intentDataFlow.setValue(intent.getData());
    }
}
