/*
 * Shows one message-center photo in a zoomable view and offers share and download of that same
 * image. initView reads the intent extras, builds a Fresco request for a local file, an encrypted
 * URL or a plain URL, and keeps that request in imageRequest. The share and download handlers
 * later refetch the decoded bitmap through that stored request, so the saved copy goes through the
 * same flip postprocessor and rotation as the displayed one. A loading dialog is shown while the
 * bitmap is fetched and dismissed when the fetch succeeds or fails.
 */
package com.calverex.smart.ipc.messagecenter.activity

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.imagepipeline.core.DefaultExecutorSupplier
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.listener.BaseRequestListener
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calverex.smart.android.common.utils.HexUtil
import com.calverex.smart.camera.uiview.extend.visible
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.messagecenter.view.ICameraPhotoView
import com.calverex.smart.ipc.panel.api.dialog.IDialog
import com.calverex.smart.video.weiget.draweeview.ZoomableControllers
import unnamed.BitmapSaver
import unnamed.CameraConfigManager
import unnamed.CapacityFormatter
import unnamed.DialogManager
import unnamed.EncryptedImageRequest
import unnamed.FlipMode
import unnamed.BroadcastActions
import unnamed.ImageFlipProcessor
import unnamed.CameraLogger
import unnamed.MediaDownloader
import unnamed.MediaSaver2
import unnamed.MessagePresenter
import unnamed.MessageVideoBinding
import unnamed.TapListener
import unnamed.IconToastUtils

/**
 * Photo viewer screen; it also serves as the ICameraPhotoView that its MessagePresenter receives.
 */
class CameraPhotoActivity : BaseCameraMediaActivity(), ICameraPhotoView {

    /**
     * The click handlers are static and take the activity explicitly, so they reach its private
     * state only through that parameter.
     */
    companion object {
        private val sharedExecutorSupplier by lazy {
            DefaultExecutorSupplier(3)
        }

        /**
         * Shares only once a request has been built in initView; with a null imageRequest or an
         * empty imageUrl nothing is shared.
         */
        private fun onShareClick(activity: CameraPhotoActivity, view: View) {
            if (activity.imageRequest != null) {
                if (TextUtils.isEmpty(activity.imageUrl)) {
                    CameraLogger.log("CameraPhotoActivity", "ima url is empty")
                } else {
                    val rawUrl = if (activity.imageUrl.contains("?")) {
                        activity.imageUrl.substring(0, activity.imageUrl.lastIndexOf('?'))
                    } else activity.imageUrl
                    // The flip suffix is part of the hash because the fetched bitmap is already
                    // flipped, so each flip mode of one photo needs its own file.
                    val cachedPath = "${BroadcastActions.md5(rawUrl + activity.flipSuffix)}.jpg"

                    // The lambda is the fetch step handed to MediaSaver2; it writes the bitmap
                    // under SHARE_PATH with the cached name and then calls onCacheReady.
                    MediaSaver2.saveToGallery(activity, cachedPath,
                        { callback ->
                            activity.showLoadingDialog()
                            // Reuses the displayed request, so an encrypted image is fetched
                            // through the same EncryptedImageRequest.
                            val dsFactory = Fresco.getImagePipeline().fetchDecodedImage(activity.imageRequest, activity)
                            dsFactory.subscribe(object : BaseBitmapDataSubscriber() {
                                override fun onNewResultImpl(bitmap: Bitmap?) {
                                    activity.dismissLoadingDialog()
                                    // A null bitmap closes the dialog without calling
                                    // onCacheReady, so that share goes no further.
                                    if (bitmap != null) {
                                        BitmapSaver.save(bitmap, CapacityFormatter.SHARE_PATH, cachedPath)
                                        callback.onCacheReady()
                                    }
                                }

                                // On failure only the dialog is closed; no toast is shown from
                                // here.
                                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                                    activity.dismissLoadingDialog()
                                }
                            }, activity.executorSupplier.forBackgroundTasks())
                        },
                        true, null)
                }
            }
        }

        /**
         * Same flow as onShareClick, but the bitmap goes to DOWNLOAD_PATH and there is no check on
         * imageRequest.
         */
        private fun onDownloadClick(activity: CameraPhotoActivity, view: View) {
            if (TextUtils.isEmpty(activity.imageUrl)) {
                CameraLogger.log("CameraPhotoActivity", "ima url is empty")
            } else {
                val rawUrl = if (activity.imageUrl.contains("?")) {
                    activity.imageUrl.substring(0, activity.imageUrl.lastIndexOf('?'))
                } else activity.imageUrl
                // Same cache name rule as sharing: hash of the query-less URL plus the flip
                // suffix.
                val cachedPath = "${BroadcastActions.md5(rawUrl + activity.flipSuffix)}.jpg"

                // The lambda fetches and writes the bitmap, then tells MediaDownloader through
                // onCacheReady that the cached file exists.
                MediaDownloader.download(activity, cachedPath, CapacityFormatter.DOWNLOAD_PATH,
                    { callback ->
                        activity.showLoadingDialog()
                        val dsFactory = Fresco.getImagePipeline().fetchDecodedImage(activity.imageRequest, activity)
                        dsFactory.subscribe(object : BaseBitmapDataSubscriber() {
                            override fun onNewResultImpl(bitmap: Bitmap?) {
                                activity.dismissLoadingDialog()
                                bitmap?.let {
                                    BitmapSaver.save(it, CapacityFormatter.DOWNLOAD_PATH, cachedPath)
                                    callback.onCacheReady()
                                }
                            }

                            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                                activity.dismissLoadingDialog()
                            }
                        }, activity.executorSupplier.forBackgroundTasks())
                    },
                    true, null)
            }
        }
    }

    private var presenter: MessagePresenter? = null

    /**
     * Source URL without the "@" key part; it stays empty if no URL was resolved, and both click
     * handlers then only log.
     */
    private var imageUrl = ""

    /**
     * The exact request used for display; share and download refetch through it so the output
     * matches the screen.
     */
    private var imageRequest: ImageRequest? = null

    /**
     * Three background threads are used for the bitmap subscribers in share and download; they are
     * created only on the first such click and shared by every photo screen.
     */
    private val executorSupplier get() = sharedExecutorSupplier

    /**
     * One processor instance is the postprocessor of every request built in initView.
     */
    private var flipProcessor = ImageFlipProcessor()

    /**
     * Empty for FlipMode.CLOSE, otherwise the mode's dpValue; used only in cache names.
     */
    private var flipSuffix = ""

    private lateinit var messageVideoBinding: MessageVideoBinding

    /**
     * Holds the most recently shown dialog; each showLoadingDialog call replaces it.
     */
    private var loadingDialog: IDialog? = null

    /**
     * Resolves the URL, configures flipping, picks the request type by scheme or "@" and attaches
     * the result to photoView.
     */
    private fun initView() {
        messageVideoBinding = binding.newuiMessageVideo
        var url = intent.getStringExtra("message_media_url")
        val scheme = intent.getStringExtra("message_media_scheme")
        val extraRotationDegree = intent.getIntArrayExtra("customRes")
        val flipMode = FlipMode.parse(intent.getStringExtra("ipc_player_flip"))
        // flipSuffix stays empty when flipping is off.
        if (flipMode != FlipMode.CLOSE) {
            flipSuffix = flipMode.dpValue
        }

        flipProcessor.apply {
            setCustomRes(extraRotationDegree)
            setFlipMode(flipMode)
        }

        messageVideoBinding.rvPic.visible()
        messageVideoBinding.photoView.setOnClickListener(null) //置空其ClickListener

        // With no "message_media_url", the URL is read from "hexUrl" as hex bytes decoded as
        // UTF-8; a null result leaves url null and nothing is shown.
        if (TextUtils.isEmpty(url)) {
            val hexUrl = intent.getStringExtra("hexUrl")
            if (!TextUtils.isEmpty(hexUrl)) {
                val bytes = HexUtil.hexStringToBytes(hexUrl)
                if (bytes != null) {
                    url = String(bytes, Charsets.UTF_8)
                }
            }
        }

        if (url != null) {
            var mDContr: AbstractDraweeController<*, *>? = null
            // May be null, in which case the requests keep their default rotation.
            val rotationOpts = CameraConfigManager.rotationOptions(flipMode)

            val zoomableController = ZoomableControllers.newInstance()
            zoomableController.setMaxScaleFactor(3f)

            // Only the file and encrypted branches get this listener, so a plain URL that fails to
            // load shows no toast.
            fun createRequestListener() = object : BaseRequestListener() {
                override fun onRequestFailure(request: ImageRequest, requestId: String, throwable: Throwable, isPrefetch: Boolean) {
                    super.onRequestFailure(request, requestId, throwable, isPrefetch)
                    // Posted to the UI thread because the toast must be shown there, while the
                    // failure callback itself may run on another thread.
                    runOnUiThread {
                        IconToastUtils.showToast(this@CameraPhotoActivity, R.string.image_load_failed)
                    }
                }
            }

            if ("file" == scheme) {
                // Treats url as a filesystem path, not a URI string.
                val uri = Uri.Builder().scheme("file").path(url).build()
                imageUrl = url
                val builder = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(flipProcessor)
                    .setRequestListener(createRequestListener())
                if (null != rotationOpts) {
                    builder.setRotationOptions(rotationOpts)
                }
                val draweeBuilder = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(builder.build())
                imageRequest = draweeBuilder.imageRequest
                mDContr = draweeBuilder.build()
            } else if (url.contains("@")) { // 解密走的这边
                val index = url.lastIndexOf("@")
                try {
                    val key = url.substring(index + 1)
                    val containingUrl = url.substring(0, index)
                    imageUrl = containingUrl
                    // Disk caching is turned off for this request.
                    val requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(containingUrl))
                        .setPostprocessor(flipProcessor)
                        .setRequestListener(createRequestListener())
                        .disableDiskCache()

                    if (null != rotationOpts) {
                        requestBuilder.setRotationOptions(rotationOpts)
                    }
                    // The key's UTF-8 bytes become the AES key for CBC with PKCS5 padding.
                    val encryptedImageRequest = EncryptedImageRequest(
                        requestBuilder, "AES", "AES/CBC/PKCS5Padding", key.toByteArray(Charsets.UTF_8))
                    imageRequest = encryptedImageRequest
                    mDContr = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(encryptedImageRequest)
                        .build()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On any error no controller is set, so photoView shows nothing.
                    mDContr = null
                }
            } else {
                // If parsing throws, the builder receives a null URI.
                val uri = try {
                    Uri.parse(url)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                imageUrl = url
                val builder = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(flipProcessor)
                if (null != rotationOpts) {
                    builder.setRotationOptions(rotationOpts)
                }
                val draweeBuilder = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(builder.build())
                imageRequest = draweeBuilder.imageRequest
                mDContr = draweeBuilder.build()
            }
            // Aspect ratio and zoom controller are set before the controller is attached; the zoom
            // is capped at the 3x set above.
            messageVideoBinding.photoView.setAspectRatio(1.77f)
            messageVideoBinding.photoView.setZoomableController(zoomableController)
            if (null != mDContr) {
                messageVideoBinding.photoView.setController(mDContr)
            }
            messageVideoBinding.photoView.setTapListener(TapListener(messageVideoBinding.photoView))
            messageVideoBinding.rvPic.visible()
        }
    }

    /**
     * May run on the background executor, since the fetch subscribers call it.
     */
    private fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    private fun initPresenter() {
        presenter = MessagePresenter(this, this)
    }

    /**
     * Posted to the UI thread so the dialog can be created there.
     */
    private fun showLoadingDialog() {
        runOnUiThread {
            val dialog = DialogManager.getInstance().getLoadingDialog(this, "", "", true, false)
            loadingDialog = dialog
            dialog?.show()
        }
    }

    /**
     * initView runs first so imageRequest and imageUrl are ready before the buttons can be
     * clicked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initPresenter()

        // Share is visible by default; its listener is set even when hidden.
        val showShare = intent.getBooleanExtra("showShare", true)
        binding.shareView.visibility = if (showShare) View.VISIBLE else View.GONE
        binding.shareView.setOnClickListener { view: View -> onShareClick(this, view) }

        // Download is hidden unless the extra enables it.
        val showDownload = intent.getBooleanExtra("showDownload", false)
        binding.downloadView.visibility = if (showDownload) View.VISIBLE else View.GONE
        binding.downloadView.setOnClickListener { view: View -> onDownloadClick(this, view) }
    }

    /**
     * The presenter is released before the activity's own teardown.
     */
    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * A null id is ignored; deletion is handed to the presenter.
     */
    override fun removeMessage(id: String?) {
        if (id != null) {
            presenter?.deleteMessage(id)
        }
    }
}
