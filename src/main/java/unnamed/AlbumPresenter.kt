/*
 * Builds the grid's list in two steps. loadMedia gathers store rows and folder files on a worker
 * thread, sorts them, and posts the result back through mHandler. On that handler it stores the
 * flat list and shows the day-grouped copy. Selection and deletion read that stored flat list, and
 * each finished deletion round calls loadMedia again. onDestroy stops the deleter and the
 * executor.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.calverex.smart.album.adapter.AlbumAdapter
import com.calverex.smart.album.bean.IMediaBean
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.bean.MimeType
import com.calverex.smart.album.contract.AlbumContract
import com.calverex.smart.android.mvp.presenter.BasePresenter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * The album grid's media: the device's photos and videos (the media store), only those of the
 * named albums when names are given, plus the pictures and videos in the given folders; newest
 * first under a header per day. Loads and deletions run off the main thread.
 */
open class AlbumPresenter(
    context: Context,
    private val view: AlbumContract.View,
    private val albumNames: Array<String>?,
    private val absolutePaths: Array<String>?
) : BasePresenter(context) {

    /**
     * A single thread runs loads one at a time, in the order they are queued, so their results are
     * posted in that same order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val deleter = MediaDeleter(context, mHandler)
    /**
     * Only the posted block in loadMedia replaces this list, always as a whole new list. Other
     * threads therefore see either the old list or the new one.
     */
    @Volatile
    private var media: List<MediaBean> = emptyList()

    fun loadMedia() {
        view.showLoading()
        executor.execute {
            // sortedByDescending is stable, so items with equal times keep store-before-folder
            // order. For example, times 5, 9 and 7 come out as 9, 7, 5.
            val loaded = (queryStore() + listFolders()).sortedByDescending { it.createTime }
            mHandler.post {
                media = loaded
                view.hideLoading()
                view.showMediaList(groupByDay(loaded))
            }
        }
    }

    /**
     * Each load builds new beans, so selections made before a reload are gone after it.
     */
    fun hasSelectedMedia(): Boolean = media.any { it.isSelect }

    /** Deletes the marked items, then loads the album again. */
    fun deleteSelectedMedia() {
        val selected = media.filter { it.isSelect }
        if (selected.isEmpty()) return
        // For three selected items, left goes 3, 2, 1, 0, and the album reloads once, on the third
        // callback.
        var left = selected.size
        for (bean in selected) {
            deleter.deleteMedia(bean) {
                left--
                if (left == 0) loadMedia()
            }
        }
    }

    private fun queryStore(): List<MediaBean> {
        val found = ArrayList<MediaBean>()
        for (uri in arrayOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            // A SecurityException, such as one for a missing read permission, and a null cursor
            // both skip that collection only.
            val cursor: Cursor = try {
                mContext.contentResolver.query(uri, null, null, null, null)
            } catch (e: SecurityException) {
                null
            } ?: continue
            cursor.use {
                while (it.moveToNext()) {
                    val bucket = it.text(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                    // A null bucket never matches. An empty albumNames array keeps no store rows
                    // at all.
                    if (albumNames != null && bucket !in albumNames) continue
                    val bean = MediaBean()
                    bean.mediaUri = ContentUris.withAppendedId(uri, it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)))
                    bean.name = it.text(MediaStore.MediaColumns.DISPLAY_NAME)
                    bean.mimeType = it.text(MediaStore.MediaColumns.MIME_TYPE)
                    val taken = it.number(MediaStore.MediaColumns.DATE_TAKEN)
                    // DATE_TAKEN is in milliseconds and DATE_ADDED in seconds. With no DATE_TAKEN
                    // and DATE_ADDED 1000, createTime becomes 1,000,000.
                    bean.createTime = if (taken > 0) taken else it.number(MediaStore.MediaColumns.DATE_ADDED) * 1000
                    bean.duration = it.number(MediaStore.MediaColumns.DURATION)
                    found.add(bean)
                }
            }
        }
        return found
    }

    private fun listFolders(): List<MediaBean> {
        val found = ArrayList<MediaBean>()
        for (path in absolutePaths.orEmpty()) {
            // listFiles returns null for a missing path or a non-directory, which becomes no
            // files. Subfolders are not entered.
            for (file in File(path).listFiles().orEmpty()) {
                // The extension is lowercased first, so "PHOTO.JPG" is looked up as "jpg".
                val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase(Locale.ROOT))
                if (!file.isFile || !(MimeType.isImage(type) || MimeType.isVideo(type))) continue
                val bean = MediaBean()
                bean.mediaUri = Uri.fromFile(file)
                bean.name = file.name
                bean.mimeType = type
                // lastModified is in milliseconds, the same unit as the store times, so both sort
                // together.
                bean.createTime = file.lastModified()
                found.add(bean)
            }
        }
        return found
    }

    private fun groupByDay(list: List<MediaBean>): List<IMediaBean> {
        val format = SimpleDateFormat(DatePatternProvider.getDatePattern(mContext), Locale.getDefault())
        val grouped = ArrayList<IMediaBean>()
        var day: String? = null
        for (bean in list) {
            val title = format.format(Date(bean.createTime))
            // Headers follow changes in the formatted string. Because the list is sorted newest
            // first, times on days A, A, B give header A, a1, a2, then header B, b1.
            if (title != day) {
                grouped.add(AlbumAdapter.DateHeader(title))
                day = title
            }
            grouped.add(bean)
        }
        return grouped
    }

    /**
     * A column the cursor lacks yields null here, and 0 in number below.
     */
    private fun Cursor.text(column: String): String? =
        getColumnIndex(column).takeIf { it >= 0 }?.let { getString(it) }

    private fun Cursor.number(column: String): Long =
        getColumnIndex(column).takeIf { it >= 0 }?.let { getLong(it) } ?: 0L

    override fun onDestroy() {
        super.onDestroy()
        deleter.onDestroy()
        // shutdown lets an already queued load finish but rejects new tasks, so loadMedia must not
        // run after onDestroy.
        executor.shutdown()
    }
}
