package unnamed

/** Which stage the app shows: the start-up restore, the sign-in screen, or the signed-in app. */
enum class LoginStatus { Starting, Login, Main }
