package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.caltebex.employee.core.model.RegionAccess

class RegionRefresher(
    private val holder: HomeViewModel,
    private val access: RegionAccess,
) {
    suspend fun refreshRegion() = holder.repository.loadDashboard(access.regionId)

    suspend fun refreshRegionOnIo(): Any? {
        val repository = holder.repository
        val regionId = access.regionId
        // The sync task runs on the IO dispatcher, and the caller resumes on its own context.
        return withContext(Dispatchers.IO, RegionSyncTask(repository, regionId, null, 5))
    }
}
