/*
 * Helpers for local album media files: a locked set marks paths still being fetched, thumbnails
 * load into Fresco Drawee views behind an Observable, files are probed for an image format or a
 * video duration, bitmaps are decoded on a shared background executor, and millisecond lengths
 * become clock text. All of this lives in the companion object and needs no instance; an instance
 * only keeps an AlbumCallback given to setCallback.
 */
package com.calverex.smart.ipc.localphotovideo.utils

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.facebook.imageformat.ImageFormat
import com.facebook.imageformat.ImageFormatChecker
import com.facebook.imagepipeline.core.DefaultExecutorSupplier
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.File
import unnamed.CameraLogger

class DeviceLocalAlbumTools {
    private var callback: AlbumCallback? = null

    interface AlbumCallback {

    }

    interface AlbumDeleteCallback {

    }

    fun setCallback(callback: AlbumCallback) {
        this.callback = callback
    }

    companion object {
        // the album files' paths being fetched from the camera
        private val loadingPaths = HashSet<String>()

        // One supplier with three threads, built at its first access in fetchBitmap and shared
        // by every later call.
        private val executorSupplier by lazy { DefaultExecutorSupplier(3) }

        /**
         * Both calls lock the set itself, so they can come from any thread; adding a path already
         * present or removing an absent one changes nothing.
         */
        fun setLoading(path: String, loading: Boolean) {
            synchronized(loadingPaths) { if (loading) loadingPaths.add(path) else loadingPaths.remove(path) }
        }

        fun isLoading(path: String): Boolean = synchronized(loadingPaths) { loadingPaths.contains(path) }

        /**
         * Emits one Boolean and then completes: true when the final image is set, false when
         * Fresco reports a failure; intermediate images emit nothing.
         */
        private fun loadThumbnailInto(draweeView: DraweeView<GenericDraweeHierarchy>?, file: String,
                                      emitter: ObservableEmitter<Boolean>) {
            // With no view there is nothing to load, so success is reported at once instead of
            // leaving the subscriber waiting.
            if (null == draweeView) {
                emitter.onNext(true)
                emitter.onComplete()
                return
            }
            val requestListener: ControllerListener<ImageInfo?> = object : BaseControllerListener<ImageInfo?>() {
                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                    emitter.onNext(false)
                    emitter.onComplete()
                }

                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    emitter.onNext(true)
                    emitter.onComplete()
                }
            }
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(file)))
                .disableDiskCache()
                .build()
            val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setControllerListener(requestListener)
                .build()
            // Setting the controller starts the load; the listener above delivers the result
            // later.
            draweeView.controller = controller
        }

        /**
         * Fresco reads the first bytes of the file at this path; content it cannot identify gives
         * false.
         */
        fun isImageFile(fileName: String): Boolean {
            val result = ImageFormatChecker.getImageFormat(fileName) != ImageFormat.UNKNOWN
            return result
        }

        /**
         * A file counts as a playable video only if the retriever reports a duration; any
         * exception yields false, and finally releases the retriever on every path, null-checked
         * because the constructor itself may have thrown.
         */
        fun isVideoAvailable(fileName: String): Boolean {
            val file = File(fileName)
            var metadataRetriever: MediaMetadataRetriever? = null
            return try {
                metadataRetriever = MediaMetadataRetriever()
                metadataRetriever.setDataSource(file.absolutePath)
                val duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                CameraLogger.info("AlbumTools", "checkVideoAvailable duration $duration")
                duration != null
            } catch (e: java.lang.Exception) {
                CameraLogger.error("AlbumTools", "$fileName checkVideoAvailable err: $e")
                false
            } finally {
                metadataRetriever?.release()
            }
        }

        /**
         * A missing path is skipped; the delete result is only logged, so callers cannot tell
         * whether deletion succeeded.
         */
        fun deleteFile(path: String) {
            val file = File(path)
            if (file.exists()) {
                CameraLogger.info("AlbumTools", "delete $path} ${file.delete()}")
            }
        }

        /**
         * The callback runs on a background executor thread and gets null on failure; Fresco keeps
         * the bitmap valid only while onNewResultImpl runs, so a callback that keeps it must copy
         * it.
         */
        fun fetchBitmap(path: String, callback: ((Bitmap?) -> Unit)) {
            val imagePipeline = Fresco.getImagePipeline()
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(path)))
                .disableDiskCache().build()
            val fetchedDecodedImage = imagePipeline.fetchDecodedImage(
                request,
                this
            )
            fetchedDecodedImage.subscribe(object : BaseBitmapDataSubscriber() {

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage?>>) {
                    CameraLogger.error("AlbumTools", "getBitmapViaFresco onFailureImpl")
                    callback(null)
                }
                override fun onNewResultImpl(bitmap: Bitmap?) {
                    callback(bitmap)
                }
            }, executorSupplier.forBackgroundTasks())
        }

        /**
         * Nothing loads until the Observable is subscribed, and each subscription starts its own
         * load into the same view.
         */
        fun loadThumbnail(ig: DraweeView<GenericDraweeHierarchy>?, path: String): Observable<Boolean> {
            CameraLogger.debug("AlbumTools", "load $path draweeView $ig")
            return Observable.create { emitter -> loadThumbnailInto(ig, path, emitter) }
        }

        /**
         * Formats milliseconds as "mm:ss", or "h:mm:ss" once an hour is reached, rounding leftover
         * milliseconds up to the next second.
         */
        fun formatDuration(time: Long): String {
            if (time == 0L) {
                return "00:00"
            }
            // Despite the names, minute holds the milliseconds left after whole hours, second the
            // whole minutes, balance the whole seconds and tenMillisecond the leftover
            // milliseconds; 65000 gives 0, 1, 5 and 0, hence "01:05".
            var hour = (time / 3600000).toInt()
            val minute = time - hour * 3600000
            val second = minute / 60000
            val millisecond = minute - second * 60 * 1000
            val tenMillisecond = (millisecond % 1000).toInt()
            var balance = (millisecond / 1000).toInt()
            var s = second
            // a started second counts as a full one
            if (tenMillisecond > 0) {
                if (balance < 59) {
                    balance++
                } else {
                    // Rounding 59 seconds up carries into the minutes, and 59 minutes into the
                    // hour: 59500 gives "01:00" and 3599500 gives "1:00:00".
                    if (s < 59) {
                        s += 1L
                    } else {
                        s = 0L
                        hour++
                    }
                    balance = 0
                }
            }
            val result: StringBuilder = StringBuilder()
            // The hour is printed unpadded and only when nonzero, while minutes and seconds always
            // have two digits, so 3661000 gives "1:01:01".
            if (hour > 0) {
                result.append(hour).append(":")
            }
            if (s >= 10) {
                result.append(s).append(":")
            } else {
                result.append("0").append(s).append(":")
            }

            if (balance >= 10) {
                result.append(balance);
            } else {
                result.append("0").append(balance);
            }
            return result.toString()
        }
    }
}
