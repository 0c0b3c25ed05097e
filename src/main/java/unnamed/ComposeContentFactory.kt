/*
 * Builds the app's root screen. The factory's invoke composes AppRoot, which gets one view model
 * per activity, passes it the activity's deep links and its start and stop events, and picks a
 * single screen from the collected state. The sign-in screen keeps its own field state, looks up
 * which sign-in methods the typed server address offers, and hands its body to
 * JourneyScreenLambda. State flows from vm.stateFlow into the screens, and user actions flow back
 * as view-model calls.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.CancellationException
import ru.caltebex.employee.MainActivity

/**
 * The app's root composable (MainActivity's setContent content): gets the view model through a
 * factory with the activity as its owner, hands each deep link of the activity to it, forwards
 * the activity's start and stop, and shows the screen of the state's stage in the app theme.
 */
class ComposeContentFactory(
    @JvmField val kind: Int,
    @JvmField val repository: MobileSessionRepository,
    @JvmField val activity: MainActivity,
) : (Any?, Any?) -> Any? {
    /**
     * The changed argument is not read. The cast fails if the first argument is not a Composer.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as Composer).compose { AppRoot(repository, activity) }
        return Unit
    }
}

@Composable
private fun AppRoot(repository: MobileSessionRepository, activity: MainActivity) {
    // Keyed on the activity, so the factory and the lookup run again only for a new activity. The
    // provider returns the view model already kept in the activity's store, so the initializer
    // runs only when none is kept.
    val vm = remember(activity) {
        val factory = viewModelFactory { initializer { MobileDashboardViewModel(repository) } }
        ViewModelProvider(activity, factory)[MobileDashboardViewModel::class.java]
    }
    // The collection lasts while AppRoot stays composed with this vm. Null uris are skipped, and
    // each other uri reaches the view model as a string.
    LaunchedEffect(vm) {
        activity.intentDataFlow.collect { uri -> if (uri != null) vm.handleDeepLink(uri.toString()) }
    }
    // These fire each time the activity's lifecycle reaches that event, so onStart and onStop can
    // run many times during one composition.
    LifecycleEventEffect(Lifecycle.Event.ON_START, activity) { vm.onStart() }
    LifecycleEventEffect(Lifecycle.Event.ON_STOP, activity) { vm.onStop() }
    // Each new state value recomposes the tree below.
    val state by vm.stateFlow.collectAsState()
    CalteBexTheme {
        Box(Modifier.fillMaxSize()) {
            // The order of the checks decides the screen. A state with stage Login and
            // profileEditorOpen true shows SignInScreen. The editor appears only once a region is
            // selected.
            when {
                state.stage == LoginStatus.Starting ->
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                state.stage == LoginStatus.Login -> SignInScreen(state, vm, repository, activity)
                state.selectedRegion == null -> RegionPicker(state, vm)
                state.profileEditorOpen -> ProfileEditorScreen(state, vm)
                else -> MainShell(state, vm)
            }
            // Drawn after the screen inside the same Box, so the prompt and the dialog sit on top
            // of whichever screen is shown, in any stage.
            if (state.notificationPermissionPrompt) NotificationPermissionPrompt(vm)
            state.profileConfirmation?.let { ProfileConfirmationDialog(it, vm) }
        }
    }
}

/** The sign-in screen (JourneyScreenLambda selector 0) under the server address field. */
@Composable
private fun BoxScope.SignInScreen(
    state: AppUiState, vm: MobileDashboardViewModel, repository: MobileSessionRepository, activity: MainActivity,
) {
    // A new configured URL resets the field to it, and a null URL gives an empty field.
    val server = remember(state.configuredServerUrl) { mutableStateOf(state.configuredServerUrl.orEmpty()) }
    val login = remember { mutableStateOf<Any?>("") }
    val password = remember { mutableStateOf<Any?>("") }
    val access = remember { mutableStateOf<Any?>(null) }
    val error = remember { mutableStateOf<Any?>(false) }
    val retry = remember { mutableStateOf<Any?>(false) }
    val passwordVisible = remember { mutableStateOf<Any?>(false) }
    // The sign-in methods of the address typed in, again on each retry.
    LaunchedEffect(server.value, retry.value) {
        // Both are cleared before each lookup, so the previous address's result or error is not
        // shown while the new lookup runs.
        access.value = null
        error.value = false
        try {
            access.value = repository.api.authRetrier.isUniAccessible(server.value)
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (failure: Exception) {
            error.value = true
        }
    }
    // The argument must be a String, or the cast throws.
    val openUrl = remember(activity) {
        object : (Any?) -> Any? {
            override fun invoke(url: Any?): Any? {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url as String)))
                return Unit
            }
        }
    }
    // The sign-in lambda holds the state objects, not their values. It therefore sends the server,
    // login and password as they are at the moment of the tap.
    val body = remember(vm, state.working) {
        JourneyScreenLambda(
            mutableStateOf<Any?>(null), state.working,
            ActionTask(28, vm, openUrl), login,
            object : () -> Any? {
                override fun invoke(): Any? = vm.signIn(server.value, login.value as String, password.value as String)
            },
            password, access, error, retry, passwordVisible,
        )
    }
    // Remembered on body, so the wrapped content is rebuilt only when body is.
    val content: @Composable BoxScope.() -> Unit = remember(body) { uncheckedCast(composableLambdaInstance(-1150212095, true, body)) }
    Column(Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = server.value,
            onValueChange = { server.value = it },
            label = uncheckedCast(LoginComposables.serverLabel),
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, top = 32.dp),
        )
        // The last failure (a refused sign-in, an ended session) as the state's message gives it.
        state.message?.let { Text(listOfNotNull(it.title, it.detail).joinToString("\n"), Modifier.padding(horizontal = 24.dp), MaterialTheme.colorScheme.error) }
        // weight(1f) gives the content all the height left after the field and the message.
        Box(Modifier.fillMaxWidth().weight(1f)) { content() }
    }
}
