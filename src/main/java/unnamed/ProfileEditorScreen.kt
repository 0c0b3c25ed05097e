package unnamed

import android.util.Pair as DayOption
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.caltebex.employee.core.model.StopOption

// The commute-profile editor (AppUiState.profileEditorOpen: showProfileEditor, the add action and
// the Today tab's "no profile" action load it through CoroutineBlock case 10) and the confirmation
// of a previewed profile change (AppUiState.profileConfirmation, CoroutineBlock case 9). The root
// composable shows them over the main screen.

/** The editor's fixed choices and fallbacks (CommuteProfileSaveAction). */
object CommuteDefaults {
    /** (service-day code, chip label), Monday first: the order the saved days keep. */
    @JvmField
    val dayOptions: List<DayOption<String, String>> =
        listOf("mon" to "Пн", "tue" to "Вт", "wed" to "Ср", "thu" to "Чт", "fri" to "Пт", "sat" to "Сб", "sun" to "Вс")
            .map { DayOption(it.first, it.second) }

    /** The field's seconds, else the edited profile's, else none for a new profile. */
    @JvmStatic
    fun valueOrDefault(value: Int?, current: Int?): Int = value ?: current ?: 0
}

/** A minutes field of the editor read in seconds; blank (or not a whole number) keeps the profile's value. */
class SecondsHolder(@JvmField val minutes: MutableState<String>) {
    fun get(): Int? = minutes.value.trim().toIntOrNull()?.times(60)
}

/** The profile editor: name, stops, arrival time, days, walk and buffer minutes; Save previews the change. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProfileEditorScreen(state: AppUiState, vm: MobileDashboardViewModel) {
    val profile = state.editingProfile
    val close = remember(vm) { SwitchActionLambda(0, vm, MobileDashboardViewModel::class.java, "closeProfileEditor", "closeProfileEditor()V", 0, 8) }
    val saver = remember(vm) {
        ResultCollector(1, vm, MobileDashboardViewModel::class.java, "saveProfile",
            "saveProfile(Lru/caltebex/employee/core/model/SaveCommuteProfileCommand;)V", 0, 13)
    }
    val name = remember(profile) { mutableStateOf(profile?.profileName.orEmpty()) }
    val from = remember(profile) { mutableStateOf(profile?.boardingStop?.stopId.orEmpty()) }
    val to = remember(profile) { mutableStateOf(profile?.destinationStop?.stopId.orEmpty()) }
    val time = remember(profile) { mutableStateOf(profile?.requiredArrivalLocal?.take(5).orEmpty()) }
    val days = remember(profile) { mutableStateOf(profile?.serviceDays.orEmpty().toSet()) }
    val error = remember(profile) { mutableStateOf<String?>(null) }
    val walkToStop = remember(profile) { SecondsHolder(mutableStateOf("")) }
    val walkToWork = remember(profile) { SecondsHolder(mutableStateOf("")) }
    val buffer = remember(profile) { SecondsHolder(mutableStateOf("")) }
    val stops = state.commuteOptions?.stops.orEmpty()
    BackHandler { close.invoke() }
    Surface(Modifier.fillMaxSize()) {
        Column {
            TopAppBar(title = { Ucf(6) }, navigationIcon = { IconButton(onClick = { close.invoke() }) { Ucf(13) } })
            Column(
                Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth(), label = { Ucf(14) })
                StopPicker("Посадка", stops, from)
                StopPicker("Высадка", stops, to)
                OutlinedTextField(time.value, { time.value = it }, Modifier.fillMaxWidth(), label = { Ucf(15) })
                Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    for (day in CommuteDefaults.dayOptions) {
                        FilterChip(day.first in days.value, { ActionTask(24, day.first, days).invoke() }, { Text(day.second) })
                    }
                }
                MinutesField("Дойти до остановки, мин", walkToStop, profile?.walkToStopSeconds)
                MinutesField("Дойти от остановки до работы, мин", walkToWork, profile?.walkToWorkSeconds)
                MinutesField("Запас времени, мин", buffer, profile?.safetyBufferSeconds)
                error.value?.let { Text(it) }
                state.message?.let { Text(listOfNotNull(it.title, it.detail).joinToString("\n")) }
                Button(
                    onClick = { CommuteProfileSaveAction(saver, profile, name, from, to, time, days, error, walkToStop, walkToWork, buffer).invoke() },
                    enabled = !state.profileSaving,
                ) { Text("Сохранить") }
            }
        }
    }
}

/**
 * A stop chosen from the region's stops (CommuteOptions.stops), listed under the field while it is
 * open: ScreenContentLambda case 6's items (one DropdownMenuItem a StopOption).
 */
@Composable
private fun StopPicker(label: String, stops: List<StopOption>, selected: MutableState<String>) {
    val expanded = remember { mutableStateOf(false) }
    Column {
        OutlinedButton(onClick = { expanded.value = !expanded.value }, Modifier.fillMaxWidth()) {
            Text(label + ": " + (stops.firstOrNull { it.stopId == selected.value }?.name ?: "—"))
        }
        if (expanded.value) {
            val choose = remember(selected) {
                object : (Any?) -> Any? {
                    override fun invoke(p1: Any?): Any? {
                        selected.value = (p1 as StopOption).stopId
                        return Unit
                    }
                }
            }
            ScreenContent(-1_700_006, ScreenContentLambda(stops, choose, expanded, 6))
        }
    }
}

/** A minutes field; blank shows the profile's current minutes as a hint. */
@Composable
private fun MinutesField(label: String, field: SecondsHolder, currentSeconds: Int?) {
    OutlinedTextField(field.minutes.value, { field.minutes.value = it }, Modifier.fillMaxWidth(), label = { Text(label) },
        placeholder = currentSeconds?.let { { Text((it / 60).toString()) } })
}

/** The previewed change's question: "Продолжить" sends it, "Отмена" drops it (SwitchActionLambda 6, 5 and 7). */
@Composable
internal fun ProfileConfirmationDialog(confirmation: ProfileConfirmation, vm: MobileDashboardViewModel) {
    val actions = remember(vm) {
        listOf(6, 5, 7).map { SwitchActionLambda(0, vm, MobileDashboardViewModel::class.java, "", "", 0, it) }
    }
    val text = confirmation.preview.confirmationMessage
        ?: ("Удалить поездку «" + (confirmation.change as ProfileDeletion).profile.profileName + "»?")
    AlertDialog(
        onDismissRequest = { actions[2].invoke() },
        confirmButton = { TextButton(onClick = { actions[0].invoke() }) { ScalRow(6) } },
        dismissButton = { TextButton(onClick = { actions[1].invoke() }) { ScalRow(7) } },
        title = { Ucf(6) },
        text = { Text(text) },
    )
}

/** A UiContentFunction body (title, label or icon) by its kind. */
@Composable
private fun Ucf(kind: Int) {
    uncheckedCast<@Composable () -> Unit>(remember(kind) { composableLambdaInstance(-1_000_000 - kind, false, UiContentFunction(kind)) })()
}

/** A ScreenActionLambda RowScope body (button label) by its kind. */
@Composable
private fun RowScope.ScalRow(kind: Int) {
    uncheckedCast<@Composable RowScope.() -> Unit>(remember(kind) { composableLambdaInstance(-2_000_000 - kind, false, ScreenActionLambda(kind)) })()
}
