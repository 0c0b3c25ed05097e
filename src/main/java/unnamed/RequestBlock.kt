package unnamed

import android.content.Context
import java.util.UUID
import kotlin.coroutines.Continuation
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
    private val service: RegionService,
    private val region: RegionAccess,
    private val permissionState: String,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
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
