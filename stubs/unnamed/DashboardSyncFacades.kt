// Facade (not app code) for DashboardSyncContinuation case 2 (the dashboard row's writer): what
// holds the API's Json instance under the name the compiled Java reads it by.
package unnamed

import kotlinx.serialization.json.Json

/** What holds the Json instance (MobileSessionRepository.serialization). */
class JsonCodecHolder(@JvmField val json: Json)
