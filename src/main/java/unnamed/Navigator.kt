package unnamed

/** The view model's navigator, handed to its session controller (SyncContext). */
class Navigator
