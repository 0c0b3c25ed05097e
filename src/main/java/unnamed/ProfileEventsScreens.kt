package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import ru.caltebex.employee.core.model.CommuteProfile
import ru.caltebex.employee.core.model.MeResponse
import ru.caltebex.employee.core.model.MobileDashboard
import ru.caltebex.employee.core.model.NotificationFeed
import ru.caltebex.employee.core.model.NotificationItem
import ru.caltebex.employee.core.model.ProductReleaseManifest
import ru.caltebex.employee.core.model.PushPreferences
import ru.caltebex.employee.core.model.RegionAccess

// The Events and Profile screens of the main shell (ContentLambda case 1), in the compiled form the
// Java call takes: the parameters, then the Composer and the $changed flags.

/** The notification feed (ContentLambda case 1, Events). */
object EventsScreen {
    /** [acknowledge] takes a notification id (the view model's acknowledgeNotification). */
    @JvmStatic
    fun show(feed: NotificationFeed?, loading: Boolean, timezone: String, acknowledge: (Any?) -> Any?, composer: Composer, changed: Int) {
        composer.compose { EventsContent(feed, loading, timezone, acknowledge) }
    }
}

@Composable
private fun EventsContent(feed: NotificationFeed?, loading: Boolean, timezone: String, acknowledge: (Any?) -> Any?) {
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        item { Scoped(11) }
        if (loading && feed == null) item { CircularProgressIndicator(Modifier.padding(16.dp)) }
        items(feed?.items.orEmpty(), key = { it.notificationId }) { item -> NotificationCard(item, timezone, acknowledge) }
    }
}

@Composable
private fun NotificationCard(item: NotificationItem, timezone: String, acknowledge: (Any?) -> Any?) {
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(item.title, fontWeight = if (item.readAt == null) FontWeight.Bold else FontWeight.Normal)
                Text(item.message)
                Text(localTime(item.createdAt, timezone), fontSize = 12.sp)
            }
            if (item.readAt == null) {
                IconButton(onClick = { acknowledge.invoke(item.notificationId) }) { Icon(1) }
            }
        }
    }
}

/** An ISO timestamp as "dd.MM HH:mm" in the region's timezone (the device's when it has none). */
private fun localTime(value: String, timezone: String): String = runCatching {
    val zone = if (timezone.isEmpty()) ZoneId.systemDefault() else ZoneId.of(timezone)
    OffsetDateTime.parse(value).atZoneSameInstant(zone).format(DateTimeFormatter.ofPattern("dd.MM HH:mm"))
}.getOrDefault(value)

/** The user, the commute profiles and the push settings (ContentLambda case 1, Profile). */
object ProfileScreen {
    /**
     * [editor] takes a profile id (showProfileEditor), [add] opens the editor for a new profile,
     * [activate] and [delete] take a profile, [setPushCategory] takes a category and its new value.
     */
    @JvmStatic
    fun show(
        me: MeResponse?, region: RegionAccess?, dashboard: MobileDashboard?, manifest: ProductReleaseManifest?,
        profiles: List<CommuteProfile>?, loading: Boolean, push: PushPreferences?, saving: Boolean, editor: (Any?) -> Any?,
        add: () -> Any?, activate: (Any?) -> Any?, delete: (Any?) -> Any?, setPushCategory: (Any?, Any?) -> Any?, profileError: String?,
        composer: Composer, changed: Int,
    ) {
        composer.compose {
            ProfileContent(me, region, manifest, profiles.orEmpty(), loading, push, saving, editor, add, activate, delete, setPushCategory, profileError)
        }
    }
}

@Composable
private fun ProfileContent(
    me: MeResponse?, region: RegionAccess?, manifest: ProductReleaseManifest?, profiles: List<CommuteProfile>, loading: Boolean, push: PushPreferences?,
    saving: Boolean, editor: (Any?) -> Any?, add: () -> Any?, activate: (Any?) -> Any?, delete: (Any?) -> Any?, setPushCategory: (Any?, Any?) -> Any?,
    profileError: String?,
) {
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The header (ScreenContentLambda case 0): the user and region, then "Мои поездки" with the
        // button that opens the editor for a new profile.
        item {
            Column(Modifier.padding(top = 16.dp)) { ScreenContent(-1_700_000, ScreenContentLambda(me, region, add, 0)) }
        }
        if (loading && profiles.isEmpty()) item { CircularProgressIndicator(Modifier.padding(16.dp)) }
        if (profileError != null) {
            item { Text(profileError) }
            if (profiles.isNotEmpty()) item { Scoped(9) }
        }
        if (!loading && profiles.isEmpty()) item { Scoped(10) }
        items(profiles, key = { it.profileId }) { profile ->
            // ContentLambda case 2 (captures: profile, activate, edit, delete).
            Card(Modifier.fillMaxWidth()) {
                uncheckedCast<@Composable ColumnScope.() -> Unit>(
                    remember(profile) { composableLambdaInstance(-1021735204, true, ContentLambda(profile, activate, editor, delete, 2)) })()
            }
        }
        item { Scoped(11) }
        if (push == null) {
            item { Scoped(12) }
        } else {
            items(push.categories.entries.toList(), key = { it.key }) { (category, enabled) ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(category, Modifier.weight(1f))
                    Switch(checked = enabled, enabled = !saving, onCheckedChange = { setPushCategory.invoke(category, it) })
                }
            }
        }
        if (manifest != null) {
            // The release history page (ProductReleaseManifest.history_url).
            item {
                val uri = LocalUriHandler.current
                TextButton(onClick = { uri.openUri(manifest.historyUrl) }) { RowContent(13) }
            }
        }
    }
}

/** ComposableSingletons of the profile card (ContentLambda case 2). */
object ProfileButtons {
    @JvmField val primaryButtonContent = content(-1021735203, ScreenActionLambda(14))
    /** Edit (pencil). */
    @JvmField val firstIconContent = content(-1021735202, UiContentFunction(16))
    /** Delete (bin). */
    @JvmField val secondIconContent = content(-1021735201, UiContentFunction(17))
}

private fun content(key: Int, block: Any) = ComposableContent(composableLambdaInstance(key, false, block))

/** A ScreenActionLambda LazyItemScope body (section header, placeholder texts) by its kind. */
@Composable
private fun LazyItemScope.Scoped(kind: Int) {
    uncheckedCast<@Composable LazyItemScope.() -> Unit>(remember(kind) { composableLambdaInstance(-2_000_000 - kind, false, ScreenActionLambda(kind)) })()
}

/** A ScreenActionLambda RowScope body (button label) by its kind. */
@Composable
private fun RowScope.RowContent(kind: Int) {
    uncheckedCast<@Composable RowScope.() -> Unit>(remember(kind) { composableLambdaInstance(-2_000_000 - kind, false, ScreenActionLambda(kind)) })()
}

/** A UiContentFunction body (icon or label) by its kind. */
@Composable
private fun Icon(kind: Int) {
    uncheckedCast<@Composable () -> Unit>(remember(kind) { composableLambdaInstance(-1_000_000 - kind, false, UiContentFunction(kind)) })()
}

/**
 * The notification permission prompt, raised once the first commute profile is saved
 * (notificationPermissionPrompt): "Разрешить" asks Android for POST_NOTIFICATIONS (needed from
 * API 33) and registers the device with the answer (openScreen), "Не сейчас" registers it as denied
 * (denyAccess, SwitchActionLambda 18).
 */
@Composable
internal fun NotificationPermissionPrompt(vm: MobileDashboardViewModel) {
    val request = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        vm.openScreen(if (granted) "granted" else "denied")
    }
    val notNow = remember(vm) { SwitchActionLambda(0, vm, MobileDashboardViewModel::class.java, "denyAccess", "denyAccess()V", 0, 18) }
    AlertDialog(
        onDismissRequest = { notNow.invoke() },
        title = { Icon(22) },
        text = { Icon(23) },
        confirmButton = {
            TextButton(onClick = {
                if (Build.VERSION.SDK_INT >= 33) request.launch(Manifest.permission.POST_NOTIFICATIONS) else vm.openScreen("granted")
            }) { RowContent(17) }
        },
        dismissButton = { TextButton(onClick = { notNow.invoke() }) { RowContent(18) } },
    )
}
