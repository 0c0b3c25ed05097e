package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ru.caltebex.employee.core.model.MobileDashboard
import ru.caltebex.employee.core.model.RegionAccess

class RegionRefresher(
    private val holder: MobileDashboardViewModel,
    private val access: RegionAccess,
    completion: Continuation<*>?,
    private val variant: Int,
) : suspend (Any?) -> Any? {
    suspend fun refreshRegion() = holder.repository.loadDashboard(access.regionId)

    suspend fun refreshRegionOnIo(): Any? {
        val repository = holder.repository
        val regionId = access.regionId
        // The sync task runs on the IO dispatcher, and the caller resumes on its own context.
        return withContext(Dispatchers.IO, RegionSyncTask(repository, regionId, null, 5))
    }

    /**
     * Variant 0 loads the dashboard (and the profiles) from the server, variant 1 (no access token)
     * through the offline sync; the loaded dashboard replaces the shown one and ends the
     * pull-to-refresh.
     */
    override suspend fun invoke(task: Any?): Any? {
        val result = try {
            Result.success(if (variant == 0) refreshRegion() else refreshRegionOnIo())
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Result.failure(error)
        }
        val error = result.exceptionOrNull()
        if (error != null && holder.requireSignIn(error)) {
            return Unit
        }
        // Online, the region's commute profiles come along (the Profile tab's list, whose loading
        // flag is `refreshing`); a failed load keeps the shown list.
        val profiles = if (variant != 0 || error != null) null else runCatching {
            holder.repository.profileSource.loadSnapshot(access.regionId).items
        }.getOrNull()
        holder.stateFlow.update { state ->
            val dashboard = result.getOrNull() as MobileDashboard?
            state.copy(
                dashboard = if (dashboard == null) state.dashboard else JourneyHolder(dashboard),
                commuteProfiles = profiles ?: state.commuteProfiles,
                refreshing = false,
                message = if (error == null) state.message else ErrorMapper.toUiMessage(error),
            )
        }
        return Unit
    }
}

/**
 * The offline side of the dashboard refresh (kind 5, run on IO while no access token is held): the
 * region's dashboard as last cached (DatabaseTask 2), or null when none is cached.
 */
class RegionSyncTask(
    private val repository: MobileSessionRepository,
    private val regionId: String,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? {
        val dao = repository.database.mapPackageDao()
        val row = Transactions.runInTransaction(dao.database, true, false, DatabaseTask(regionId, 2)) as DashboardCache?
        return row?.let { repository.api.json.decodeFromString(MobileDashboard.serializer(), it.payload) }
    }
}
