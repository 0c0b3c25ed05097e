package unnamed

import kotlinx.serialization.json.JsonElement

/** A trip's vehicle assignment as the server sent it; the app reads no field of it. */
typealias py0 = JsonElement
