package unnamed

import kotlinx.serialization.json.JsonElement

/** The server's forecast candidate for a stop visit; the app keeps it as sent and reads no field of it. */
typealias CandidateForecast = JsonElement
