package unnamed

/** The selected tab of the signed-in app. */
enum class ScreenMode { Map, Today, StopBoard, Events, Profile }
