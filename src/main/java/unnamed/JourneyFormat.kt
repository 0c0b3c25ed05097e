package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Formatting of the trip card's times and durations, and its label/value rows. */
object JourneyFormat {
    private val clock = DateTimeFormatter.ofPattern("HH:mm")

    /** An ISO-8601 date-time as HH:mm in the journey's [timezone]; "—" when there is none. */
    @JvmStatic
    fun formatTime(iso: String?, timezone: String): String {
        if (iso == null) return "—"
        return try {
            OffsetDateTime.parse(iso).atZoneSameInstant(ZoneId.of(timezone)).format(clock)
        } catch (e: RuntimeException) {
            iso
        }
    }

    /** A duration in seconds as minutes and seconds, e.g. 300 → "5 мин", 90 → "1 мин 30 с". */
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        val minutes = seconds / 60
        val rest = seconds % 60
        return when {
            minutes == 0L -> "$rest с"
            rest == 0L -> "$minutes мин"
            else -> "$minutes мин $rest с"
        }
    }

    /** One row of the card: the label on the left, the value on the right. */
    @JvmStatic
    @Composable
    fun detailRow(label: String, value: String) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(value)
        }
    }
}
