package unnamed

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import ru.caltebex.employee.core.model.CommuteOptions
import ru.caltebex.employee.core.model.CommuteProfile
import ru.caltebex.employee.core.model.CommuteProfileList
import ru.caltebex.employee.core.model.ProfileChangePreview
import ru.caltebex.employee.core.model.ProfileDeleteReceipt
import ru.caltebex.employee.core.model.SaveCommuteProfileCommand

/** The commute profiles of a region as the profile screens load and change them (CommuteProfileApi). */
interface CommuteProfileSource {
    suspend fun loadSnapshot(regionId: String): CommuteProfileList

    suspend fun lookupRecord(regionId: String): CommuteOptions

    suspend fun previewSave(regionId: String, request: SaveCommuteProfileCommand): ProfileChangePreview

    suspend fun saveProfile(regionId: String, request: SaveCommuteProfileCommand, selectionRevision: Long): CommuteProfile

    suspend fun previewDelete(regionId: String, request: CommuteProfile): ProfileChangePreview

    suspend fun deleteProfile(regionId: String, request: CommuteProfile, selectionRevision: Long): ProfileDeleteReceipt
}

/** A profile change is kept on the device until the server confirms it (also named PendingApprovalException). */
class PendingChangeException(message: String) : Exception(message)

/** Starts a later pass over the commands still waiting for the server. */
fun interface SyncScheduler {
    fun schedule()
}

/** The pending commands' keys, in the context of the token and preference store (also named PendingKeyStore). */
val Context.pendingKeysDataStore by preferencesDataStore(name = "pending_keys")
