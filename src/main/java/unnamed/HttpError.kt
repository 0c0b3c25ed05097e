package unnamed

/**
 * The one app error for every HTTP and API failure. Status 0 marks a failure before any HTTP
 * response (no connection). [errorCode] is the server's first problem code.
 */
class HttpError(
    @JvmField val status: Int,
    val title: String,
    val detail: String?,
    val traceId: String?,
    val errorCode: String?,
) : Exception(title) {
    val statusCode: Int get() = status
    val code: Int get() = status
    val f: Int get() = status

    // The text shown to the user: the title, followed by the detail when the server sent one.
    val userMessage: String get() = if (detail.isNullOrBlank()) title else "$title. $detail"
    val errorText: String get() = userMessage
    val displayMessage: String get() = userMessage

    /** The stored session is gone for good (refresh refused or no refresh token): sign in again. */
    fun isSessionInvalid(): Boolean = errorCode == SIGN_IN_REQUIRED || errorCode == "invalid_refresh_token"

    fun isAuthFailure(): Boolean = status == 401 || isSessionInvalid()

    companion object {
        const val SIGN_IN_REQUIRED = "sign_in_required"
    }
}

typealias AuthException = HttpError
typealias ApiException = HttpError
typealias HttpStatusException = HttpError
