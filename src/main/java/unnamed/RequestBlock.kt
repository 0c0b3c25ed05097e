package unnamed

import android.content.Context
import java.util.UUID
import kotlin.coroutines.Continuation
import ru.caltebex.employee.core.model.ProfileChangePreview
import ru.caltebex.employee.core.model.RegionAccess
import ru.caltebex.employee.core.model.RegisterMobileDeviceCommand

/** The view model as the region tasks it launches reach it (CoroutineBlock case 2). */
interface RegionService {
    val repository: MobileSessionRepository
}

/**
 * Kind 2 (the one the tree builds, CoroutineBlock case 2 after openScreen): registers this device
 * for the region with the notification permission state the screen reports, and keeps the
 * server's device id and version for the region's role (read back by getMobileDevice).
 */
class RequestBlock(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        9 -> confirmChange(first as ProfileConfirmation, second as AccessController)
        10 -> previewChange(first as ProfileChange, third as RegionAccess, second as AccessController)
        else -> registerDevice(first as RegionService, second as RegionAccess, third as String)
    }

    /** Kind 10 (CoroutineBlock case 9): the server's preview of a profile change. */
    private suspend fun previewChange(change: ProfileChange, region: RegionAccess, owner: AccessController): ProfileChangePreview {
        val source = owner.repository.profileSource
        return when (change) {
            is ProfileUpdate -> source.previewSave(region.regionId, change.profile)
            is ProfileDeletion -> source.previewDelete(region.regionId, change.profile)
        }
    }

    /**
     * Kind 9 (CoroutineBlock case 8): saves the previewed change against the preview's selection
     * revision; gives the selection revision after the save and the server's selection message.
     */
    private suspend fun confirmChange(pending: ProfileConfirmation, owner: AccessController): Pair<Long, String> {
        val command = when (val change = pending.change as ProfileChange) {
            is ProfileUpdate -> change.profile
            is ProfileDeletion -> {
                val receipt = owner.repository.profileSource.deleteProfile(pending.regionId, change.profile, pending.preview.expectedSelectionRevision)
                return Pair(receipt.selectionRevision, receipt.selectionMessage)
            }
        }
        val saved = owner.repository.profileSource.saveProfile(pending.regionId, command, pending.preview.expectedSelectionRevision)
        return Pair(saved.selectionRevision ?: pending.preview.expectedSelectionRevision, saved.selectionMessage ?: "")
    }

    private suspend fun registerDevice(service: RegionService, region: RegionAccess, permissionState: String): Any? {
        val repository = service.repository
        val store = repository.userStore
        val context = store.source as Context
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val command = RegisterMobileDeviceCommand(
            deviceInstanceId = store.getDeviceInstanceId(),
            platform = PLATFORM,
            appVersion = packageInfo.versionName ?: "",
            appBuildCode = packageInfo.longVersionCode.toInt(),
            releaseChannel = RELEASE_CHANNEL,
            pushProvider = PUSH_PROVIDER,
            notificationPermissionState = permissionState,
        )
        val device = repository.api.registerMobileDevice(region.regionId, command, UUID.randomUUID().toString())
        store.saveMobileDevice(region.role, device.deviceId, device.version)
        return device
    }

    companion object {
        const val PLATFORM = "android"
        const val RELEASE_CHANNEL = "stable"

        // The app has no push provider library; the server is told so.
        const val PUSH_PROVIDER = "none"
    }
}

/**
 * At sign-out, while the session still holds: removes the device registration kept for the region's
 * role from the server and from the store. Nothing is sent when no registration is kept.
 */
suspend fun deleteMobileDevice(api: MobileApiService, store: SessionRepository, region: RegionAccess) {
    val (deviceId, _) = store.getMobileDevice(region.role) ?: return
    api.deleteMobileDevice(region.regionId, deviceId)
    store.saveMobileDevice(region.role, null, 0)
}
