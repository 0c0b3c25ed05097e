// Facades (not app code) over kotlinx.serialization for DashboardSyncContinuation case 2 (the
// dashboard row's writer), under the names the compiled Java holds them by: JsonCodec is the Json
// instance.
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class JsonCodec(private val json: Json) {
    /** Json.encodeToString(serializer, value). */
    fun encodeToString(serializer: KSerializer<*>, value: Any?): String = json.encodeToString(uncheckedCast<KSerializer<Any?>>(serializer), value)
}

/** What holds the codec (MobileSessionRepository.serialization). */
class JsonCodecHolder(@JvmField val json: JsonCodec)
