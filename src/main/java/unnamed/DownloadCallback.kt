/*
 * Streams an OkHttp response body into a given file and reports the outcome through optional
 * success and fail callbacks. A transport failure or any exception while copying deletes whatever
 * is at the file path before fail runs. A non-successful status only closes the body and calls
 * fail. Success receives the same file once all bytes are written and flushed.
 */
package unnamed

import com.calverex.smart.android.common.utils.L
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response as HttpResponse

class DownloadCallback(
    private val file: File,
    private val fail: (() -> Unit)?,
    private val success: ((file: File) -> Unit)?,
) : Callback {

    /**
     * OkHttp calls this when the request could not complete, so no body was copied.
     */
    override fun onFailure(call: Call?, e: IOException) {
        e.printStackTrace()
        file.delete()
        fail?.invoke()
        L.i("DownloadHelper", "download failed")
    }

    override fun onResponse(call: Call?, response: HttpResponse) {
        // When the status is not successful, the fail callback runs and the file is left as it was.
        if (!response.isSuccessful) {
            response.body()?.close()
            fail?.invoke()
            return
        }

        // Copies in 2048-byte chunks; read returns -1 at end of stream, and a short read writes
        // only the bytes it returned.
        val buffer = ByteArray(2 * 1024)
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            // The !! throws when the body is null, and the catch below turns that into a deleted
            // file and a fail call.
            inputStream = response.body()!!.byteStream()
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            outputStream.flush()

            // Because success runs inside the try, an exception thrown from it is caught below,
            // which deletes the file and then calls fail as well.
            success?.invoke(file)
            L.i("DownloadHelper", "download success")
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            fail?.invoke()
            L.i("DownloadHelper", "download failed : ${e.message}")
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
            }
            try {
                outputStream?.close()
            } catch (e: IOException) {
            }
        }
    }

}
