// Facades for the library classes merged into CommuteProfileApi that nothing in the app runs (its
// dead library variants): OkHttp's Request (variant 3) and OkHttp's
// PublicSuffixDatabase asset load (variant 0). Each hands on to the real okhttp/okio member where
// that member is public; where OkHttp keeps it internal, the declaration stands in for it and
// names only what the dead code touches. Not app code.
package unnamed

import android.content.Context
import java.io.InputStream
import kotlin.reflect.KClass
import okhttp3.Headers
import okio.buffer
import okio.source

// ---- OkHttp Request and Request.Builder (variant 3) ----

typealias HttpAddress = okhttp3.HttpUrl
typealias RequestPayload = okhttp3.RequestBody
typealias HeaderList = Headers
typealias RequestTags = Map<KClass<*>, Any>

/** Request.Builder (its fields are internal to OkHttp): the parts a request is built from. */
class RequestBuilder(val variant: Int) {
    var url: HttpAddress? = null
    var method: String? = "GET"
    var headers: Headers.Builder = Headers.Builder()
    var body: RequestPayload? = null
    var tags: RequestTags? = null
}

/** Headers.Builder.build and Headers.newBuilder. */
object HeaderSupport {
    @JvmStatic fun build(builder: Headers.Builder): HeaderList = builder.build()

    @JvmStatic fun newBuilder(headers: HeaderList): Headers.Builder = headers.newBuilder()
}

/** OkHttp's isSensitiveHeader (internal to OkHttp): the headers whose values are not printed. */
object HeaderRedaction {
    @JvmStatic fun isSensitive(name: String): Boolean =
        name.equals("Authorization", ignoreCase = true) ||
            name.equals("Cookie", ignoreCase = true) ||
            name.equals("Proxy-Authorization", ignoreCase = true) ||
            name.equals("Set-Cookie", ignoreCase = true)
}

/** A request without tags. */
object EmptyTags {
    @JvmField val value: RequestTags = emptyMap()
}

// ---- OkHttp PublicSuffixDatabase, loaded from the Android assets (variant 0) ----

typealias Deadline = okio.Timeout

/** The platform that knows the application context (OkHttp's ContextAwarePlatform). */
interface ContextProvider {
    fun context(): Context?
}

/** OkHttp's platform registry: the platform in use. */
object ContextRegistry {
    @JvmField var instance: Any? = null
}

/** okio's InputStream source: InputStream.source(). */
class StreamSource(input: InputStream, timeout: Deadline) : okio.Source by input.source()

/** okio's Source.buffer(). */
fun BufferedByteReader(source: okio.Source): okio.BufferedSource = source.buffer()

/** BufferedSource.readByteArray. */
fun okio.BufferedSource.readBytes(byteCount: Long): ByteArray = readByteArray(byteCount)
