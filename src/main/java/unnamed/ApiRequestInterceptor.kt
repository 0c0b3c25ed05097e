package unnamed

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the session to the map library's requests (styles, tiles, map packages) that go to the
 * API's origin, as MobileApiService.authorizeRequest decides.
 */
class ApiRequestInterceptor(private val api: MobileApiService) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        runBlocking {
            // Without a session (signed out) the request goes as it is.
            val session = runCatching { api.authRetrier.loadActiveAccount() }.getOrNull()
            if (session != null) api.authorizeRequest(builder, request.url.toString(), session)
        }
        return chain.proceed(builder.build())
    }
}
