package unnamed

import kotlinx.coroutines.sync.Mutex

/** The one lock the profile commands and the repository serialize on (a Mutex Java can create). */
class SyncLock : Mutex by Mutex()
