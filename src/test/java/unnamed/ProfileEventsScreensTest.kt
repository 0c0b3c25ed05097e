/*
 * Renders EventsScreen and ProfileScreen directly in a bare ComponentActivity wrapped in the app
 * theme. Their data is decoded from JSON, and the callbacks record their arguments in lists. The
 * screens are called with currentComposer and 0 as their last two arguments. Each test checks the
 * text shown and that one click calls the expected callback with the expected value: the unread
 * item's id, the inactive profile, or a category paired with its new setting.
 */
package unnamed

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.caltebex.employee.core.model.CommuteProfile
import ru.caltebex.employee.core.model.NotificationFeed
import ru.caltebex.employee.core.model.PushPreferences

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileEventsScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = closeActivities()

    /**
     * ignoreUnknownKeys lets the JSON carry fields the models do not declare without failing the
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Each call starts a new activity; tearDown closes every activity that was started.
     */
    private fun show(content: @Composable () -> Unit) {
        start(ComponentActivity::class.java).get().setContent { CalteBexTheme(content) }
    }

    /**
     * Each call appends its argument in order and returns the Boolean result of add, so the lists
     * show both what was passed and how often.
     */
    private fun recorder(calls: MutableList<Any?>) = object : (Any?) -> Any? {
        override fun invoke(value: Any?): Any? = calls.add(value)
    }

    @Test
    fun feedIsShownAndAnUnreadItemIsAcknowledged() {
        // Only n1 lacks read_at, which agrees with "unread":1 and gives the screen exactly one
        // item to acknowledge.
        val feed = json.decodeFromString(NotificationFeed.serializer(), """{"items":[
            {"notification_id":"n1","title":"Автобус задерживается","message":"Рейс 12 опаздывает на 10 минут","severity":"warning","created_at":"2026-12-16T05:30:00Z"},
            {"notification_id":"n2","title":"Замена автобуса","message":"Прочитано","severity":"info","created_at":"2026-12-16T04:00:00Z","read_at":"2026-12-16T04:10:00Z"}
            ],"unread":1}""")
        val acknowledged = mutableListOf<Any?>()
        show { EventsScreen.show(feed, false, "Europe/Moscow", recorder(acknowledged), currentComposer, 0) }

        compose.onNodeWithText("Уведомления").assertExists()
        compose.onNodeWithText("Рейс 12 опаздывает на 10 минут").assertExists()
        // The created_at time of n1, 05:30 in UTC, is shown as 08:30 in Europe/Moscow, which is
        // three hours ahead.
        compose.onNodeWithText("16.12 08:30").assertExists()
        compose.onNodeWithText("Замена автобуса").assertExists()
        // onNodeWithContentDescription fails if more than one node matches, so only the unread n1
        // may carry this button.
        compose.onNodeWithContentDescription("Отметить прочитанным").performClick()
        assertEquals(listOf<Any?>("n1"), acknowledged)
    }

    @Test
    fun profileCardsAreShownAnInactiveOneIsMadePrimaryAndAPushCategoryIsSwitched() {
        // The local builder gives every profile the same stops and arrival time; only the id, the
        // name and active differ.
        fun profile(id: String, name: String, active: Boolean) = json.decodeFromString(CommuteProfile.serializer(), """{
            "profile_id":"$id","profile_name":"$name",
            "boarding_stop":{"stop_id":"s1","name":"Вокзал","longitude":37.6,"latitude":55.7},
            "destination_stop":{"stop_id":"s2","name":"Завод","longitude":37.7,"latitude":55.8},
            "required_arrival_local":"08:30:00","service_days":["mon"],"walk_to_stop_s":300,"walk_to_work_s":240,
            "safety_buffer_s":120,"active":$active,"version":1}""")
        val morning = profile("p1", "Утро", true)
        val evening = profile("p2", "Вечер", false)
        // There is a single category, "delay", switched on, so the screen shows exactly one
        // toggle.
        val push = PushPreferences(mapOf("delay" to true), timezone = "Europe/Moscow", criticalOverride = true, version = 1)
        val activated = mutableListOf<Any?>()
        val categories = mutableListOf<Pair<Any?, Any?>>()
        // This callback ignores its call and returns Unit.
        val none = object : () -> Any? { override fun invoke(): Any? = Unit }
        val setCategory = object : (Any?, Any?) -> Any? { override fun invoke(c: Any?, on: Any?): Any? = categories.add(c to on) }
        show {
            ProfileScreen.show(null, null, null, null, listOf(morning, evening), false, push, false, recorder(mutableListOf()),
                none, recorder(activated), recorder(mutableListOf()), setCategory, null, currentComposer, 0)
        }

        compose.onNodeWithText("Утро").assertExists()
        compose.onNodeWithText("Вечер").assertExists()
        // Both cards share the 08:30 arrival, so exactly two nodes must carry this text.
        compose.onAllNodesWithText("Прибыть к 08:30").assertCountEquals(2)
        // Only the morning profile is active, so only one card may carry this description.
        compose.onNodeWithContentDescription("Активная поездка").assertExists()
        compose.onNodeWithText("Сделать основной").performScrollTo().performClick()
        // The callback receives the evening profile object itself, not its id.
        assertEquals(listOf<Any?>(evening), activated)
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("delay"))
        // The only toggle must start on because "delay" is true, and a click must report ("delay",
        // false).
        compose.onNode(isToggleable()).assertIsOn().performClick()
        assertEquals(listOf<Pair<Any?, Any?>>("delay" to false), categories)
    }
}
