/*
 * Copies an image from a content Uri into the cache directory and shrinks it if it is larger than
 * 600 KiB. The Builder opens the source stream and holds the directory and size limit, and the
 * compressor copies them when it is built. compress writes a timestamped .jpg file, then decodes,
 * rotates and re-saves it at quality 60, and then re-encodes it at lower and lower quality while
 * it is still too large. It returns the file path, or an empty string when no file was produced.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor

import com.calverex.smart.android.common.utils.L

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * 图片压缩工具类
 */
class ImageCompressor(builder: Builder) {
    private val inputStream: InputStream? = builder.getInputStream()
    private val cacheDir: String = builder.getCacheDir()
    private val maxSize: Long = builder.getMaxSize()

    companion object {
        fun newBuilder(context: Context): Builder {
            return Builder(context)
        }
    }

    /**
     * A missing file counts as needing no compression, so a stream that was never written ends the
     * flow with the empty-string return.
     */
    private fun needsCompression(tempPicPath: String): Boolean {
        L.e("Sam--size->", "${File(tempPicPath).length()}")
        if (!File(tempPicPath).exists()) {
            return false
        } else if (File(tempPicPath).length() > maxSize) {
            return true
        }
        return false
    }

    private fun writeStreamToFile(tempPicPath: String): File {
        ImageUtils.deleteIfExists(tempPicPath)
        val file = File(tempPicPath)
        // use closes the input stream after copying, so each compressor consumes its stream only
        // once. A null stream leaves no file at all.
        inputStream?.use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output, DEFAULT_BUFFER_SIZE)
            }
        }
        return file
    }

    private fun compressImage(tempPicPath: String) {
        val file = File(tempPicPath)
        val bitmap: Bitmap? = ImageUtils.decodeBitmap(file)
        if (bitmap != null) {
            val bitmap1: Bitmap = ImageUtils.rotateBitmap(tempPicPath, bitmap)
            ImageUtils.saveBitmap(file, bitmap1, 60)
        }
        reduceQuality(tempPicPath)
    }

    fun compress(): String {
        File(cacheDir).mkdirs()
        val outputFilePath = cacheDir + File.separator + System.currentTimeMillis() + ".jpg"
        writeStreamToFile(outputFilePath)
        if (needsCompression(outputFilePath)) {
            compressImage(outputFilePath)
        }
        // This is reached when the input stream was null and no file was ever created.
        if (!File(outputFilePath).exists()) {
            return ""
        }
        return outputFilePath
    }

    /**
     * 通过逐步降低质量压缩图片，直到不超过最大尺寸或质量降到 40
     */
    fun reduceQuality(tempPicPath: String) {
        // Example trace: quality drops to 90, 80, 70, 60, 50, then 40, with a re-encode at each
        // step. The loop stops once the file fits or the quality reaches 40, so there are at most
        // six passes.
        var quality = 100
        while (needsCompression(tempPicPath) && quality > 40) {
            quality -= 10
            ImageUtils.compressToQuality(tempPicPath, quality)
        }
    }

    class Builder(private val context: Context) {
        private var uri: Uri? = null
        private var inputStream: InputStream? = null
        private var cacheDir: String = context.cacheDir.absolutePath
        /**
         * 最大尺寸 600k
         */
        private var maxSize = (1024 * 600).toLong()

        fun getCacheDir() = this.cacheDir

        fun getMaxSize() = this.maxSize

        fun getInputStream() = this.inputStream

        /**
         * 从文件系统中获取inputStream
         * @param uri 源文件的 Uri
         */
        fun setSourceUri(uri: Uri): Builder {
            this.uri = uri
            // openFileDescriptor can return null, and the !! below then throws.
            // AutoCloseInputStream closes the descriptor when the stream is closed.
            val parcelFileDescriptor: ParcelFileDescriptor? = context.contentResolver.openFileDescriptor(uri, "r")
            inputStream =
                ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor!!)
            return this
        }

        /**
         * 设置缓存目录
         * @param cachePath 缓存文件夹目录
         */
        fun setCacheDir(cachePath: String) = apply { this.cacheDir = cachePath }

        /**
         * A shortcut that builds the compressor from this builder's current settings and runs it
         * straight away.
         */
        fun compress() = ImageCompressor(this).compress()
    }
}
