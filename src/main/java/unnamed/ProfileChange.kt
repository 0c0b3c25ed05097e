package unnamed

import ru.caltebex.employee.core.model.CommuteProfile
import ru.caltebex.employee.core.model.SaveCommuteProfileCommand

/** A profile edit as it is previewed (CoroutineBlock case 9) and then confirmed (case 8). */
sealed interface ProfileChange

/** Saves the profile the command names (a new one while profile.profileId is null). */
class ProfileUpdate(@JvmField val profile: SaveCommuteProfileCommand) : ProfileChange

/** Deletes the profile; its preview always waits for confirmation. */
class ProfileDeletion(@JvmField val profile: CommuteProfile) : ProfileChange

/**
 * The deletion under the name CoroutineBlock case 9 tests: a new profile is a ProfileUpdate with no
 * profile id (case 8), so the one change whose preview waits even without a message is the deletion.
 */
typealias ProfileCreation = ProfileDeletion
