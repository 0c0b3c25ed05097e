/*
 * Downloads a URL into a local file and resumes from the file's current length with an HTTP Range
 * header when bytes already exist. The request is authorized through the MobileApiService and sent
 * on its noRedirectClient. A 2xx body is streamed in 8 KB chunks into a RandomAccessFile. A
 * non-2xx reply returns a FetchResult without writing the file, and any IOException becomes an
 * HttpError with status 0.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import okhttp3.Request

internal class RangeDownloader(
  private val file: File,
  private val source: MobileApiService,
  private val url: String,
  private val options: Session
) {
  @Suppress("ThrowsCount")
  suspend fun download(): FetchResult {
    val target = file
    target.parentFile?.mkdirs()
    // A missing file starts at 0, so no Range header is sent.
    val offset = if (target.isFile) target.length() else 0L
    val resolved = source.resolveAbsoluteUrl(url)
    val base = Request.Builder()
          .url(resolved)
          .header("Accept", "application/octet-stream, application/vnd.pmtiles")
    source.authorizeRequest(base, resolved, options)
    if (offset > 0) {
      base.header("Range", "bytes=$offset-")
    }
    base.method("GET", null)
    try {
      source.noRedirectClient.newCall(base.build()).execute().use { response ->
        if (response.code !in 200..299) {
          return FetchResult(
            status = response.code,
            sizeBytes = target.length(),
            etag = response.header("ETag")
          )
        }
        // Append only when the server honored the Range; a plain 200 replaces the file.
        val append = response.code == 206 && offset > 0
        RandomAccessFile(target, "rw").use { random ->
          if (append) {
            // Example: a 1000-byte partial file with a 206 reply gets new bytes written from
            // position 1000.
            random.seek(offset)
          } else {
            random.setLength(0)
          }
          response.body.byteStream().use { body ->
            val chunk = ByteArray(8192)
            while (true) {
              val read = body.read(chunk)
              if (read < 0) {
                break
              }
              // Checked after each read, so cancellation stops the copy and keeps the partial file
              // for a later resume.
              coroutineContext.ensureActive()
              random.write(chunk, 0, read)
            }
          }
        }
        return FetchResult(
          status = response.code,
          sizeBytes = target.length(),
          etag = response.header("ETag")
        )
      }
    } catch (cause: IOException) {
      throw HttpError(
        0,
        "Нет связи с сервером",
        "Загрузка карты продолжится после восстановления сети",
        null,
        null
      )
    }
  }
}
