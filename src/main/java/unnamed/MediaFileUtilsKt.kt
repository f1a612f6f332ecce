/*
 * Holds small helpers for reading a list's scroll position, reading a video's duration and writing
 * files. The video and file helpers mostly report failure through a fallback value (0, null or
 * false) instead of throwing.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Returns the first visible position, how far that item has scrolled past the list's left edge,
 * and an estimated scroll distance that assumes every earlier item has the same width; for
 * example, position 3, width 100 and left −40 give (3, 40, 340). The cast requires a
 * LinearLayoutManager.
 */
fun RecyclerView.getFirstVisibleItemOffset(): Triple<Int, Int, Int> {
    val firstVisiblePosition = (this.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    val firstVisibleView = (layoutManager as LinearLayoutManager).findViewByPosition(firstVisiblePosition)
    firstVisibleView?.let {
        return Triple(firstVisiblePosition, -it.left, it.width * firstVisiblePosition - it.left) // 第一个可见item的位置，第一个可见item相对于RecyclerView的偏移，RecyclerView滚动的距离
    }
    // Falls back to zero offsets when no view is laid out for that position.
    return Triple(firstVisiblePosition, 0, 0)
}

@Throws(IOException::class)
fun getVideoDuration(context: Context, mediaPath: String): Long {
    var retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(context, Uri.parse(mediaPath))
        // The duration comes back as a string in milliseconds; a missing value makes !! throw, and
        // the catch turns that into a result of 0.
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        return duration!!.toLong()
    } catch (ex: Exception) {
        ex.printStackTrace()
    } finally {
        // Runs in finally, so the retriever is released on both the success path and the failure
        // path.
        retriever?.release()
    }
    return 0
}

/**
 * 在指定文件路径下创建文件
 */
fun createFile(filePath: String, fileName: String): File? {
    var file: File? = null
    // The directory result is not checked; if the directory could not be made, createNewFile
    // throws and the catch returns null.
    createDirectory(filePath)
    try {
        // fileName is joined to filePath exactly as given, so "/a/" plus "b.jpg" gives "/a/b.jpg".
        file = File(filePath + fileName)
        // An existing file is returned untouched and is not emptied.
        if (!file.exists())
            file.createNewFile()
    } catch (e: Exception) {
        e.printStackTrace()
        file = null
    }
    return file
}

/**
 * 创建目录
 */
fun createDirectory(filePath: String) {
    try {
        val file = File(filePath)
        if (!file.exists()) {
            // mkdir creates only the last level of the path, so the parent directory must already
            // exist.
            file.mkdir()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 保存bitmap
 */
fun saveBitmap(bitmap: Bitmap, outBitmap: String, quality: Int = 50): Boolean {
    var fileOutputStream: FileOutputStream? = null
    var isSuccess = false
    try {
        fileOutputStream = FileOutputStream(outBitmap)
        // compress writes a JPEG at a quality from 0 to 100 (default 50), and its return value
        // becomes the result; if the path cannot be opened, the result stays false.
        isSuccess =
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream)
        fileOutputStream.close()
    } catch (e: IOException) {
        // 写入失败时返回当前结果
    } finally {
        try {
            fileOutputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return isSuccess
}
