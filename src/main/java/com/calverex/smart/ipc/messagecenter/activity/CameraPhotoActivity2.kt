/*
 * Shows one message-center photo in a zoomable drawee view and lets the user share it, save it to
 * the download folder or open cloud playback. onCreate reads the device id from the intent, then
 * initImageView builds a Fresco request for a local file, an encrypted URL or a plain URL, with
 * the flip post-processor and rotation options applied, and keeps that request and the base URL in
 * fields. Share and download later refetch the decoded bitmap from the stored request on a lazily
 * created background executor and write it under an MD5-based file name. The presenter queries
 * cloud status, and its showCloudStatus callback and each configuration change recompute whether
 * the cloud button is shown.
 */
package com.calverex.smart.ipc.messagecenter.activity

import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.DefaultExecutorSupplier
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.listener.BaseRequestListener
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.android.common.utils.HexUtil
import com.calverex.smart.camera.uiview.extend.visible
import com.calverex.smart.ipc.camera.ui.R
import java.util.concurrent.ExecutorService
import com.calverex.smart.ipc.messagecenter.utils.ICameraMediaCallback
import com.calverex.smart.ipc.messagecenter.view.ICameraPhotoView
import com.calverex.smart.ipc.panel.api.dialog.IDialog
import com.calverex.smart.video.weiget.draweeview.DefaultZoomableController
import com.calverex.smart.video.weiget.draweeview.ZoomableControllers
import unnamed.DialogManager
import unnamed.EncryptedImageRequest
import unnamed.FlipMode
import unnamed.CameraConfigManager
import unnamed.BroadcastActions
import unnamed.ImageFlipProcessor
import unnamed.BitmapSaver
import unnamed.CapacityFormatter
import unnamed.CloudUtils
import unnamed.CameraLogger
import unnamed.MediaDownloader
import unnamed.MediaSaver2
import unnamed.MessagePresenter
import unnamed.MessageVideoBinding as NewuiMessageVideoBinding
import unnamed.OrientationHelper
import unnamed.TapListener
import unnamed.IconToastUtils

class CameraPhotoActivity2 : CameraMessageMediaActivity(), ICameraPhotoView {
    private lateinit var messageVideoBinding: NewuiMessageVideoBinding
    /**
     * Base URL of the shown image without any '@' key suffix; empty until initImageView sets it,
     * and share and download do nothing while it stays empty.
     */
    private var imageUrl: String = ""
    /**
     * The flip mode's dpValue when flipping is on, otherwise empty; it is appended before hashing,
     * so flipped and unflipped saves of the same URL get different file names.
     */
    private var flipSuffix: String = ""

    private var orientationHelper: OrientationHelper? = null
    private var presenter: MessagePresenter? = null
    private var loadingDialog: IDialog? = null
    /**
     * Stays false until the presenter reports cloud status, which keeps the cloud button hidden
     * until then.
     */
    private var cloudStatusReceived: Boolean = false
    /**
     * Request behind the displayed image, kept so share and download fetch the same
     * post-processed, rotated bitmap; it stays null if no request was built.
     */
    private var imageRequest: ImageRequest? = null

    /**
     * Held as a separate delegate so onDestroy can ask isInitialized and shut down only an
     * executor that a share or download actually created.
     */
    private val executorSupplierDelegate = lazy { DefaultExecutorSupplier(3) }
    private val executorSupplier: DefaultExecutorSupplier by executorSupplierDelegate
    /**
     * One processor shared by every request built here, so the flip mode and custom angles set in
     * initImageView apply to the displayed image and the saved copies alike.
     */
    private val postprocessor = ImageFlipProcessor()

    private fun obtainExecutorSupplier(): DefaultExecutorSupplier {
        return executorSupplier
    }

    override fun checkDevId() {
        // The device id is read from the intent in onCreate
    }

    private fun initImageView() {
        messageVideoBinding = viewBinding.newuiMessageVideo
        messageVideoBinding.photoView.apply {
            var url = intent.getStringExtra("message_media_url")
            val scheme = intent.getStringExtra("message_media_scheme")
            val angleArray = intent.getIntArrayExtra("customRes")
            val flipMode: FlipMode

            // An explicit flip mode is used only when the intent carries the ipc_player_flip
            // category, with its value read from the extra of the same name; otherwise the
            // device's stored flip type is used.
            if (intent.hasCategory("ipc_player_flip")) {
                flipMode = FlipMode.parse(intent.getStringExtra("ipc_player_flip"))
            } else {
                flipMode = CameraConfigManager.getFlipType(mDevId)
            }
            if (flipMode != FlipMode.CLOSE) {
                flipSuffix = flipMode.dpValue
            }

            // The post-processor is configured before any request is built, since each branch
            // below attaches it.
            postprocessor.setCustomRes(angleArray)
            postprocessor.setFlipMode(flipMode)

            messageVideoBinding.rvPic.visible()
            messageVideoBinding.photoView.setOnClickListener(null)

            // Fall back to a hex-encoded URL
            if (TextUtils.isEmpty(url)) {
                val hexUrl = intent.getStringExtra("hexUrl")
                if (!TextUtils.isEmpty(hexUrl)) {
                    // The hex string becomes bytes and the bytes become the URL string in the
                    // default charset; if no bytes come back, url stays null and no image is
                    // loaded.
                    val bytes = hexUrl?.let { HexUtil.hexStringToBytes(it) }
                    if (bytes != null) {
                        url = String(bytes)
                    }
                }
            }
            if (url != null) {
                val rotationOptions = CameraConfigManager.rotationOptions(flipMode)
                // Pinch zoom is capped at three times the fitted size.
                val zoomableController: DefaultZoomableController = ZoomableControllers.newInstance().apply {
                    setMaxScaleFactor(3f)
                }

                // Only failures are reported, and the toast goes through runOnUiThread so it works
                // on whatever thread Fresco reports the failure.
                val listener = object : BaseRequestListener() {
                    override fun onRequestFailure(
                        request: ImageRequest,
                        requestId: String,
                        throwable: Throwable,
                        isPrefetch: Boolean,
                    ) {
                        super.onRequestFailure(request, requestId, throwable, isPrefetch)
                        runOnUiThread {
                            IconToastUtils.showToast(
                                this@CameraPhotoActivity2,
                                R.string.image_load_failed
                            )
                        }
                    }
                }

                // There are three sources: a local path when the scheme extra is "file", an
                // encrypted image when the URL contains '@', and a parsed URI otherwise; the last
                // branch sets no failure listener.
                val draweeCtl = if ("file" == scheme) {
                    // The path is wrapped in a file URI with Uri.Builder rather than parsed, so
                    // characters in the path are encoded instead of being read as URI syntax.
                    val uri = Uri.Builder().scheme("file").path(url).build()
                    imageUrl = url
                    val controller = Fresco.newDraweeControllerBuilder()
                    val builder = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setPostprocessor(postprocessor)
                        .setRequestListener(listener)
                    if (rotationOptions != null) {
                        builder.setRotationOptions(rotationOptions)
                    }
                    // The builder's getter returns the request just set, and that request is
                    // stored for share and download.
                    controller.setImageRequest(builder.build()).imageRequest.let { imageRequest =
                        it }
                    controller.build()
                } else if (url.contains("@")) {
                    // The AES key follows the last '@' of the URL
                    val urlPrefix = url
                    val index = urlPrefix.lastIndexOf("@")
                    val key = urlPrefix.substring(index + 1)
                    val end = url.substring(0, index)
                    imageUrl = end
                    try {
                        val builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(end))
                            .setPostprocessor(postprocessor)
                            .setRequestListener(listener)
                            .disableDiskCache()
                        if (rotationOptions != null) {
                            builder.setRotationOptions(rotationOptions)
                        }
                        // The key is the suffix's bytes in the default charset, passed with the
                        // AES algorithm and the CBC/PKCS5 transformation name; any exception while
                        // building yields a null controller and leaves the view without an image.
                        val request = EncryptedImageRequest(
                            builder,
                            "AES",
                            "AES/CBC/PKCS5Padding",
                            key.toByteArray()
                        )
                        imageRequest = request
                        Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .build()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    var uri: Uri? = null
                    try {
                        uri = Uri.parse(url)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // imageUrl is set to the raw url even when parsing threw.
                    imageUrl = url
                    val controller = Fresco.newDraweeControllerBuilder()
                    val builder = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setPostprocessor(postprocessor)
                    if (rotationOptions != null) {
                        builder.setRotationOptions(rotationOptions)
                    }
                    controller.setImageRequest(builder.build()).imageRequest.let { imageRequest =
                        it }
                    controller.build()
                }

                // Width is 1.77 times height, which is about 16:9.
                messageVideoBinding.photoView.setAspectRatio(1.77f)
                messageVideoBinding.photoView.setZoomableController(zoomableController)
                if (draweeCtl != null) {
                    messageVideoBinding.photoView.setController(draweeCtl)
                }

                messageVideoBinding.photoView.setTapListener(TapListener(messageVideoBinding.photoView))
                messageVideoBinding.rvPic.visible()
            }
        }
        // The cloud button opens cloud playback, and updateDownloadVisibility decides whether it
        // is shown.
        messageVideoBinding.cloudButton.setOnClickListener { onForwardClicked(it) }
    }

    private fun onForwardClicked(view: View) {
        // Without a cloud status no playback can be opened, so the user gets a toast instead.
        if (cloudStatus == null) {
            showToast(R.string.cloud_status_unavailable)
            return
        }
        // The message time is read as a Long, defaults to 0 when absent, and is narrowed to Int
        // for the playback call.
        val time = intent.getLongExtra("message_media_date", 0L).toInt()
        cloudVideoAccessor?.openCloudPlayback(this, mDevId, cloudStatus, time)
    }

    private fun isCloudEnabled(): Boolean {
        return CloudUtils.isCloudSupported()
    }

    private fun onShareClicked(view: View) {
        // There is nothing to refetch without the request built in initImageView.
        if (imageRequest == null) return
        if (TextUtils.isEmpty(imageUrl)) {
            CameraLogger.log("CameraPhotoActivity", "ima url is empty")
            return
        }
        var imageUrl = imageUrl
        if (imageUrl.contains("?")) {
            val index = imageUrl.lastIndexOf('?')
            imageUrl = imageUrl.substring(0, index)
        }
        val fileName = BroadcastActions.md5(imageUrl + flipSuffix) + ".jpg"
        // The lambda receives a cache callback and calls onCacheReady only after the bitmap has
        // been written to SHARE_PATH under the computed name; true and null are passed through to
        // MediaSaver2 as given.
        MediaSaver2.saveToGallery(this, fileName, { cb: ICameraMediaCallback.CacheCallback ->
            showLoadingDialog()
            // Decoding through the stored request reapplies the flip post-processor and rotation,
            // and the subscriber runs on the background executor, not the UI thread.
            Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this).subscribe(
                object : BaseBitmapDataSubscriber() {
                    override fun onNewResultImpl(bitmap: Bitmap?) {
                        dismissLoadingDialog()
                        // A null bitmap or a failure only closes the dialog, so onCacheReady is
                        // not called in those cases.
                        if (bitmap != null) {
                            BitmapSaver.save(bitmap, CapacityFormatter.SHARE_PATH, fileName)
                            cb.onCacheReady()
                        }
                    }

                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                        dismissLoadingDialog()
                    }
                },
                obtainExecutorSupplier().forBackgroundTasks()
            )
        }, true, null)
    }

    /**
     * Uses the same file naming and bitmap refetch as share, but hands the work to MediaDownloader
     * and writes into DOWNLOAD_PATH.
     */
    private fun onDownloadClicked(view: View) {
        if (TextUtils.isEmpty(imageUrl)) {
            CameraLogger.log("CameraPhotoActivity", "ima url is empty")
            return
        }
        var imageUrl = imageUrl
        if (imageUrl.contains("?")) {
            val index = imageUrl.lastIndexOf('?')
            imageUrl = imageUrl.substring(0, index)
        }
        val fileName = BroadcastActions.md5(imageUrl + flipSuffix) + ".jpg"
        MediaDownloader.download(
            this, fileName, CapacityFormatter.DOWNLOAD_PATH,
            { cb: ICameraMediaCallback.CacheCallback ->
                showLoadingDialog()
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this).subscribe(
                    object : BaseBitmapDataSubscriber() {
                        override fun onNewResultImpl(bitmap: Bitmap?) {
                            dismissLoadingDialog()
                            if (bitmap != null) {
                                BitmapSaver.save(bitmap, CapacityFormatter.DOWNLOAD_PATH, fileName)
                                cb.onCacheReady()
                            }
                        }

                        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                            dismissLoadingDialog()
                        }
                    },
                    obtainExecutorSupplier().forBackgroundTasks()
                )
            }, true, null
        )
    }

    /**
     * Despite its name, this controls the cloud button: the requested visibility applies only when
     * cloud support is on and the SDK reports cloud storage for the device, and a missing cloud
     * SDK counts as unsupported.
     */
    private fun setDownloadVisibility(visibility: Int) {
        val supportCloudStorage: Boolean = ThingIPCSdk.getCloud()?.isSupportCloudStorage(mDevId) ?: false
        val isCloudEnabled: Boolean = isCloudEnabled()
        if (isCloudEnabled && supportCloudStorage) {
            messageVideoBinding.cloudButton.visibility = visibility
        } else {
            messageVideoBinding.cloudButton.visibility = View.GONE
        }
    }

    /**
     * The button is visible only in portrait, after cloud status has arrived, and for devices that
     * isNvrOrDvr rejects; an absent orientation helper counts as not portrait.
     */
    private fun updateDownloadVisibility() {
        val isPortrait: Boolean = orientationHelper?.isPortrait() ?: false
        if (isPortrait && cloudStatusReceived) {
            if (!isNvrOrDvr(mDevId)) {
                setDownloadVisibility(View.VISIBLE)
            } else {
                setDownloadVisibility(View.GONE)
            }
        } else {
            setDownloadVisibility(View.GONE)
        }
    }

    private fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * The device id must already be set, because it is bound here and used for the cloud status
     * query, whose answer arrives in showCloudStatus.
     */
    private fun initPresenter() {
        presenter = MessagePresenter(this, this).apply {
            bindDevice(mDevId)
        }
        presenter?.queryCloudStatus(mDevId)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The helper sees the new configuration first, so isPortrait reflects it when visibility
        // is recomputed.
        if (orientationHelper != null) {
            orientationHelper?.onConfigurationChanged(newConfig)
        }
        updateDownloadVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orientationHelper = OrientationHelper(this)
        // mDevId must be set before initImageView and initPresenter, which read it for the flip
        // type and the presenter binding.
        mDevId = intent.getStringExtra("extra_camera_uuid")
        initImageView()
        initPresenter()
        val showShare = intent.getBooleanExtra("showShare", true)
        // Share is shown unless the caller passes showShare as false, while download is shown in
        // every case.
        viewBinding.shareButton.visibility = if (showShare) View.VISIBLE else View.GONE
        viewBinding.shareButton.setOnClickListener { onShareClicked(it) }
        viewBinding.downloadButton.visibility = View.VISIBLE
        viewBinding.downloadButton.setOnClickListener { onDownloadClicked(it) }
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        if (executorSupplierDelegate.isInitialized()) {
            (executorSupplier.forBackgroundTasks() as? ExecutorService)?.shutdown()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        orientationHelper?.onPause()
    }

    override fun onResume() {
        super.onResume()
        orientationHelper?.onResume()
    }

    /**
     * Marks the status as received before recomputing, so the cloud button can appear, then
     * updates the button from the bean, which may be null.
     */
    override fun showCloudStatus(cloudStatusBean: CloudStatusBean?) {
        cloudStatusReceived = true
        updateDownloadVisibility()
        updateCloudStatus(messageVideoBinding.cloudButton, cloudStatusBean)
    }

    private fun showLoadingDialog() {
        // The dialog is always created on the UI thread, and each call replaces the stored dialog
        // reference.
        runOnUiThread {
            loadingDialog = DialogManager.getInstance().getLoadingDialog(
                this, "", "", true, false
            )
            loadingDialog?.show()
        }
    }

    override fun onDeleteConfirmed(id: String?) {
        // A null id is ignored.
        if (id != null) {
            presenter?.deleteMessage(id)
        }
    }
}
