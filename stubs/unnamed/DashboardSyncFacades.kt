// Facades (not app code) over kotlinx.serialization for DashboardSyncContinuation case 2 (the
// dashboard row's writer), under the names the compiled Java holds them by: JsonCodec is the Json
// instance, SerializerModule its serializers module.
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

class JsonCodec(private val json: Json) {
    @JvmField val module = SerializerModule(json.serializersModule)

    /** Json.encodeToString(serializer, value). */
    fun encodeToString(serializer: KSerializer<*>, value: Any?): String = json.encodeToString(uncheckedCast<KSerializer<Any?>>(serializer), value)
}

class SerializerModule(@JvmField val module: SerializersModule)

/** What holds the codec (MobileSessionRepository.serialization). */
class JsonCodecHolder(@JvmField val json: JsonCodec)
