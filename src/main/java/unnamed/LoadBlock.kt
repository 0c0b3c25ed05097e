package unnamed

import kotlin.coroutines.Continuation
import ru.caltebex.employee.core.model.CommuteProfile
import ru.caltebex.employee.core.model.RegionAccess

/**
 * Kind 3 (CoroutineBlock case 10, the profile screen's load): the region's commute profiles, the
 * commute options, and the profile [profileId] names (none for a new profile: a null id).
 */
class LoadBlock(
    private val owner: AccessController,
    private val region: RegionAccess,
    private val profileId: String?,
    completion: Continuation<Any?>?,
    kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val source = owner.repository.profileSource
        val profiles = source.loadSnapshot(region.regionId).items
        val options = source.lookupRecord(region.regionId)
        val profile: CommuteProfile? = profiles.firstOrNull { it.profileId == profileId }
        return Triple(profiles, options, profile)
    }
}
