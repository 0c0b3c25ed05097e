package unnamed

import ru.caltebex.employee.core.model.CommuteProfile
import ru.caltebex.employee.core.model.SaveCommuteProfileCommand

/** A profile edit as it is previewed (CoroutineBlock case 9) and then confirmed (case 8). */
sealed interface ProfileChange

/** Saves the profile the command names (a new one while profile.profileId is null). */
class ProfileUpdate(@JvmField val profile: SaveCommuteProfileCommand) : ProfileChange

/** Creates a profile; its preview always waits for confirmation. */
class ProfileCreation(@JvmField val profile: SaveCommuteProfileCommand) : ProfileChange

/** Deletes the profile. */
class ProfileDeletion(@JvmField val profile: CommuteProfile) : ProfileChange
