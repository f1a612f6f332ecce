/*
 * Shows a swipeable full-screen viewer over a media list that callers set in the companion before
 * starting the screen, with share, delete, download and bird-identification actions. onCreate
 * reads the intent extras, builds the views and a ViewPager2 fed by AlbumContentAdapter, creates
 * PhoneAlbumContentPresenter and then sets up the bird service; this order matters because
 * initData must pick currentMedia before initView binds it. The page callback keeps position and
 * currentMedia in step with the pager, and most later actions read those two fields. Video
 * playback state flows both ways: the presenter pushes progress into the SeekBar, and SeekBar
 * touches go back to the adapter as numeric payloads on notifyItemChanged.
 */
package com.calverex.smart.album.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSONObject
import com.calverex.commonFileProvider.ThingUniFileProvider
import com.calverex.smart.album.R
import com.calverex.smart.album.adapter.AlbumContentAdapter
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.contract.AlbumContentContract
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.ipc.panel.api.recognition.AbsCameraBirdIdentityService
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionView
import com.calverex.smart.ipc.panel.api.recognition.bean.RecognitionServiceEnum
import com.calverex.smart.uispecs.component.SeekBar
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.dialog.DialogFooter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.ActivityNavigator
import unnamed.PhoneAlbumContentPresenter
import unnamed.BaseActivity
import unnamed.DatePatternProvider
import unnamed.DialogFactory
import unnamed.FileOpener
import unnamed.FileUriResolver
import unnamed.MediaFileInserter
import unnamed.Router
import unnamed.ServiceManager
import unnamed.StatusBarUtils
import unnamed.MediaDurationFormatter
import unnamed.TitleContentDialogContent
import unnamed.ToastUtils2
import unnamed.setVisibleOrGone

/**
 * Screen controller that is also the presenter's view and the adapter's listener; open so
 * subclasses can swap the adapter, sharing and download interception.
 */
open class AlbumContentActivity : BaseActivity(), AlbumContentContract.View,
    AlbumContentAdapter.OnAlbumContentAdapterListener {
    private var shareButton: ImageView? = null
    private var deleteButton: ImageView? = null
    private var downloadButton: ImageView? = null
    private var birdIdentifyButton: ImageView? = null
    private var loadingView: ImageView? = null
    private var cancelIdentifyButton: ImageView? = null
    private var identifyResultLayout: ConstraintLayout? = null
    private var bottomBar: ConstraintLayout? = null

    /**
     * 视频进度条
     */
    private var progressBar: SeekBar? = null

    /**
     * 视频总时长
     */
    private var durationText: TextView? = null

    /**
     * 视频当前播放时间
     */
    private var currentTimeText: TextView? = null

    /**
     * 时间日期显示
     */
    private var dateStartText: TextView? = null
    private var dateEndText: TextView? = null
    private var viewPager: ViewPager2? = null
    private var presenter: PhoneAlbumContentPresenter? = null

    /**
     * Index of the page now shown; it starts from the "position" extra and is then updated by
     * onPageSelected, and it is the target of every notifyItemChanged call made here.
     */
    private var position = 0

    /**
     * Item on the current page; share, delete, date binding and identification all act on this,
     * read at the moment they run.
     */
    private var currentMedia: MediaBean? = null

    private var adapter: AlbumContentAdapter? = null

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Kept so a new immersive toggle can cancel an animation still running.
     */
    private var alphaAnimator: ValueAnimator? = null

    /**
     * From the "extra_support_download" extra; controls only whether the download button is shown.
     */
    private var supportDownload = false

    /**
     * 鸟类识别服务
     */
    private var birdIdentityService: AbsCameraBirdIdentityService? = null
    /**
     * Once set to true by either lookup in initBirdIdentity it is never set back to false, because
     * each callback writes it only while it is still false.
     */
    private var birdIdentityEnabled = false
    private var recognitionView: IRecognitionView? = null
    /**
     * The "" default is replaced in initData by the intent extra, which is null when the extra is
     * absent; a null value skips all bird-identification setup.
     */
    private var cameraUuid: String? = ""

    /**
     * The button appears only when identification is enabled and the current item is an image, so
     * it must be re-run both on page change and when each async lookup returns.
     */
    private fun updateIdentifyButtonVisibility() {
        birdIdentifyButton?.setVisibleOrGone(
            birdIdentityEnabled && currentMedia?.isImage == true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album_content)
        supportDownload = intent.getBooleanExtra("extra_support_download", false)
        initData()
        initToolbar()
        initView()
        initPresenter()
        initBirdIdentity()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
        // mediaList is static, so it survives a rotation for the recreated screen; it is cleared
        // only when the screen is really going away.
        if (!isChangingConfigurations) {
            mediaList = null
        }
        // 释放鸟类识别presenter
        birdIdentityService?.getPresenter()?.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // Sends payload 101 to the current page's item so the adapter can react to the screen
        // coming back.
        adapter?.notifyItemChanged(position, 101)
    }

    override fun isUseCustomTheme(): Boolean = true
    override fun isAdaptTheme(): Boolean {
        return false
    }

    /**
     * Fades the action buttons and bottom controls out when immersive and back in otherwise,
     * either at once or over 300 ms.
     */
    override fun onImmersedChanged(isImmersed: Boolean, isAnimate: Boolean) {
        alphaAnimator?.cancel()
        val alpha = if (isImmersed) 0.0f else 1.0f
        if (isAnimate) {
            // The animation starts from shareButton's present alpha, so a toggle mid-fade carries
            // on from where it stopped; with no share button the animated branch changes nothing.
            val alphaAnimator = shareButton?.let {
                ValueAnimator.ofFloat(it.alpha, alpha).setDuration(300)
            }
            this.alphaAnimator = alphaAnimator
            alphaAnimator?.addUpdateListener {
                val value = it.animatedValue as Float
                downloadButton?.alpha = value
                shareButton?.alpha = value
                deleteButton?.alpha = value
                bottomBar?.alpha = value
                progressBar?.alpha = value
                durationText?.alpha = value
                currentTimeText?.alpha = value
                birdIdentifyButton?.alpha = value
            }
            this.alphaAnimator?.start()
        } else {
            downloadButton?.alpha = alpha
            shareButton?.alpha = alpha
            deleteButton?.alpha = alpha
            bottomBar?.alpha = alpha
            progressBar?.alpha = alpha
            durationText?.alpha = alpha
            currentTimeText?.alpha = alpha
            birdIdentifyButton?.alpha = alpha
        }
    }

    override fun getPageName(): String {
        return "AlbumContentActivity"
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled(com.calverex.smart.base.R.drawable.thingsmart_back_white, null)
    }

    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBarColor(this, Color.BLACK, true, false)
    }

    /**
     * Lets the adapter ask whether a given item is the one on screen, by equality with
     * currentMedia.
     */
    override fun canPlay(mediaBean: MediaBean): Boolean {
        return currentMedia == mediaBean
    }

    override fun getCurrentProgress(): Int {
        return progressBar?.progress ?: 0
    }

    /**
     * Removes the item from the pager unless it sits at the last index, in which case result 100
     * is set and the screen is closed. With 5 items, index 2 is removed and index 4 closes; with
     * one item, index 0 is not below 0, so it closes too. An item not found gives -1 and goes down
     * the remove branch.
     */
    override fun showMediaBean(mediaBean: MediaBean) {
        adapter?.let {
            if (it.indexOfMedia(mediaBean) < it.itemCount - 1) {
                adapter?.removeMedia(mediaBean)
            } else {
                setResult(100)
                ActivityNavigator.finish(this)
            }
        }
    }

    /**
     * Replays onPageSelected for the current pager index so currentMedia and the info bar are
     * rebound after the adapter's data changes.
     */
    override fun onDataChanged() {
        viewPager?.let {
            pageChangeCallback?.onPageSelected(it.currentItem)
        }
    }

    override fun onVideoProgress(progress: Int, max: Int) {
        progressBar?.progress = progress
        progressBar?.setMax(max)
    }

    /**
     * Fills the date/time labels and shows the video controls only for videos, resetting progress
     * and showing the item's duration.
     */
    private fun bindMediaInfo() {
        // The system setting holds "24" for 24-hour mode; any other value, including null, gives
        // the 12-hour pattern with an AM/PM marker.
        val use24Hour = "24" == Settings.System.getString(this.contentResolver, Settings.System.TIME_12_24)

        val datePattern = DatePatternProvider.getDatePattern(this)

        try {
            val format = SimpleDateFormat(
                if (use24Hour) "$datePattern HH:mm" else "$datePattern a hh:mm",
                Locale.getDefault()
            )
            val createTimeString = format.format(currentMedia?.createTime)
            // Splits the output at the pattern length plus one space, which assumes the formatted
            // date is exactly as long as its pattern. A 10-character pattern cuts at index 11: the
            // first part goes to dateStartText and the time after it to dateEndText.
            dateStartText?.text = createTimeString.substring(0, datePattern.length + 1).trim()
            dateEndText?.text = createTimeString.substring(datePattern.length + 1).trim()
        } catch (e: Exception) {
            L.e("AlbumContentActivity", "Date format error:${currentMedia?.createTime}")
        }

        val visibility =
            if (currentMedia != null && currentMedia!!.isVideo) View.VISIBLE else View.INVISIBLE
        progressBar?.visibility = visibility
        durationText?.visibility = visibility
        currentTimeText?.visibility = visibility
        progressBar?.progress = 0
        durationText?.text = with(MediaDurationFormatter) { currentMedia?.duration.formatDuration() }
    }

    open fun createAdapter(): AlbumContentAdapter {
        return AlbumContentAdapter(this)
    }

    /**
     * Sends the item's URI with ACTION_SEND; a media item with no URI does nothing.
     */
    open fun shareMedia(media: MediaBean?) {
        media?.mediaUri?.let { uri ->
            val shareIntent = Intent()
            shareIntent.setAction(Intent.ACTION_SEND)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    shareIntent.putExtra(
                        Intent.EXTRA_STREAM, if ("file" == uri.scheme) {
                            ThingUniFileProvider.getFileUri(
                                applicationContext,
                                FileUriResolver.resolve(uri)
                            )
                        } else {
                            uri
                        }
                    )
                    // The MIME type here comes from currentMedia, while the older-platform branch
                    // below uses the media argument.
                    shareIntent.setType(currentMedia?.mimeType)
                    startActivity(shareIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareIntent.setType(media.mimeType)
                startActivity(shareIntent)
            }
        }
    }

    /**
     * Closes the screen when the "position" extra is missing or no list was set; onCreate still
     * goes on with the other init steps after this. A position outside the list throws from get.
     */
    private fun initData() {
        cameraUuid = intent.getStringExtra("extra_camera_uuid")
        position = intent.getIntExtra("position", -1)
        if (position != -1 && mediaList != null) {
            currentMedia = mediaList?.get(position)
        } else {
            ActivityNavigator.finish(this)
        }
    }

    private fun initPresenter() {
        presenter = PhoneAlbumContentPresenter(this, this)
    }

    private fun initView() {
        bottomBar = findViewById(R.id.bottom_bar)
        progressBar = findViewById(R.id.progress_bar)
        durationText = findViewById(R.id.duration_text)
        currentTimeText = findViewById(R.id.current_time_text)
        dateStartText = findViewById(R.id.date_start_text)
        dateEndText = findViewById(R.id.date_end_text)
        viewPager = findViewById(R.id.view_pager)
        shareButton = findViewById(R.id.share_button)
        deleteButton = findViewById(R.id.delete_button)
        downloadButton = findViewById(R.id.download_button)
        birdIdentifyButton = findViewById(R.id.bird_identify_button)
        loadingView = findViewById(R.id.loading_view)
        identifyResultLayout = findViewById(R.id.identify_result_layout)
        cancelIdentifyButton = findViewById(R.id.cancel_identify_button)

        shareButton?.setOnClickListener {
            shareMedia(currentMedia)
        }

        deleteButton?.setOnClickListener {
            showDeleteConfirmDialog()
        }
        downloadButton?.setVisibleOrGone(supportDownload)
        // A subclass may take over through shouldInterceptShare; otherwise a file-URI item whose
        // file exists is opened, and the download tip is shown whether or not a file was opened.
        downloadButton?.setOnClickListener {
            currentMedia?.let { media ->
                if (shouldInterceptShare(media)) {
                    return@setOnClickListener
                }
                if (media.isFileUri) {
                    val file = media.mediaUri?.let(FileUriResolver::resolve)
                    if (file != null && file.exists()) {
                        FileOpener.openFile(
                            this,
                            file.absolutePath,
                            media.mimeType,
                            false
                        )
                    }
                }
                ToastUtils2.showShort(this, getString(R.string.download_tip))
            }
        }


        // The adapter is created before the callback is registered, and the initial setCurrentItem
        // does not pass through this callback, so the first page is bound by the explicit
        // bindMediaInfo call at the end.
        adapter = createAdapter()
        adapter?.updateData(mediaList)
        adapter?.setListener(this)
        viewPager?.adapter = adapter
        viewPager?.setCurrentItem(position, false)
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Starts at the entry position so a swipe that begins before any onPageSelected still
            // notifies the right item.
            private var lastPosition = position
            private var scrollState = 0

            override fun onPageSelected(position: Int) {
                lastPosition = position
                this@AlbumContentActivity.position = position
                currentMedia = adapter?.getMediaAt(position)
                updateIdentifyButtonVisibility()
                bindMediaInfo()
            }

            // On leaving the idle state (0), the page being left gets payload 100 once per
            // gesture; later state changes within the same gesture do not repeat it.
            override fun onPageScrollStateChanged(state: Int) {
                if (scrollState == 0 && state != 0) {
                    adapter?.notifyItemChanged(lastPosition, 100)
                }
                scrollState = state
            }
        }
        viewPager?.registerOnPageChangeCallback(pageChangeCallback!!)
        progressBar?.apply {
            setScrubberColor(Color.WHITE)
            setTrackColor(Color.WHITE)
            setRippleColor(Color.WHITE)
            setThumbColor(Color.WHITE, Color.WHITE)
            setIndicatorPopupEnabled(false)
            // Touch start, user drags and touch end send payloads 103, 102 and 104 for the current
            // item; non-user changes from onVideoProgress only update the time label.
            setOnProgressChangeListener(object : SeekBar.OnProgressChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    adapter?.notifyItemChanged(position, 103)
                }

                override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                    if (fromUser) {
                        adapter?.notifyItemChanged(position, 102)
                    }
                    currentTimeText?.text = with(MediaDurationFormatter) { value.toLong().formatDuration() }
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    adapter?.notifyItemChanged(position, 104)
                }
            })
        }
        bindMediaInfo()
    }

    /**
     * Hook for subclasses to stop the download action for an item; by default nothing is
     * intercepted.
     */
    open fun shouldInterceptShare(currentMedia: MediaBean?): Boolean {
        return false
    }

    /**
     * 确认框
     */
    private fun showDeleteConfirmDialog() {
        val cancelConfirmListener: BooleanConfirmAndCancelListener = object : BooleanConfirmAndCancelListener {
            override fun onCancel(p0: Any): Boolean {
                return true
            }

            override fun onConfirm(p0: Any): Boolean {
                presenter?.deleteMedia(currentMedia)
                return true
            }
        }
        val androidDialog: DialogFooter =
            DialogFooter(this, getString(R.string.dialog_cancel), getString(R.string.delete_confirm), cancelConfirmListener)
        androidDialog.setButtonColors(
            ContextCompat.getColor(this, R.color.album_dialog_cancel_color),
            ContextCompat.getColor(
                this,
                com.calverex.smart.uispecs.R.color.dialog_confirm_color
            )
        )
        DialogFactory.Builder.create()
            .setContent(TitleContentDialogContent(this, null, getString(R.string.delete_media_message), true))
            .setButtons(androidDialog)
            .setCancelable(true).build()
            .show(this)
    }

    /**
     * Starts the loading animation, looks up the bird service by class name, and wires its
     * presenter to this screen through recognitionView. Everything below needs a camera UUID;
     * without one the identify and cancel buttons get no listeners.
     */
    private fun initBirdIdentity() {
        val loadingDrawable = getDrawable(R.drawable.bird_recognition_loading)
        (loadingDrawable as? Animatable)?.start()
        loadingView?.setImageDrawable(loadingDrawable)

        // The service may be absent; every later use is null-guarded, so identification then stays
        // hidden.
        birdIdentityService = ServiceManager.getInstance()
            .getService(AbsCameraBirdIdentityService::class.java.name) as AbsCameraBirdIdentityService?
        recognitionView = object : IRecognitionView {
            override fun onRecognitionStart() {
                startIdentifyRecognition()
            }

            // Result callbacks may arrive off the main thread, hence runOnUiThread. Code 2 opens
            // the router with the result JSON and hides the overlay, negative codes show a failure
            // toast with the code and hide it, and any other code leaves the overlay visible.
            override fun onRecognitionEnd(p0: Int, p1: JSONObject?) {
                runOnUiThread {
                    if (p0 == 2) {
                        Router.open(
                            Router.buildIntent(this@AlbumContentActivity,
                                "miniApp",
                                Bundle().apply {
                                    putSerializable("data", p1)
                                    putString("url", "godzilla://MINI_APP_ID")
                                })
                        )
                        identifyResultLayout?.visibility = View.GONE
                    } else if (p0 < 0) {
                        showToast(getString(R.string.bird_identify_failed) + "(" + p0 + ")")
                        identifyResultLayout?.visibility = View.GONE
                    }
                }
            }

            override fun onServiceExpire() {
                showBuyCloudStorageDialog()
            }

            override fun getRecognitionContext(): Context {
                return this@AlbumContentActivity
            }

            override fun showLoading() {

            }

            override fun showLoading(p0: Int) {

            }

            override fun hideLoading() {

            }

            override fun showToast(p0: Int) {
                runOnUiThread {
                    ToastUtils2.showLong(this@AlbumContentActivity, p0)
                }
            }

            override fun showToast(p0: String?) {
                runOnUiThread {
                    p0?.let { ToastUtils2.showLong(this@AlbumContentActivity, it) }
                }
            }

            override fun finishActivity() {

            }
        }

        cameraUuid?.let { uuid ->

            birdIdentityService?.initPresenter(uuid, recognitionView)

            birdIdentityService?.getPresenter()?.onCreate()

            // Two independent lookups, capacity and service state; either one reporting true or
            // RUNNING is enough to show the button, whichever returns first.
            birdIdentityService?.getPresenter()
                ?.getBirdIdentityCapacity(
                    uuid,
                    object : Business.ResultListener<Boolean> {
                        override fun onFailure(
                            errorResponse: BusinessResponse?,
                            errorResult: Boolean?,
                            errorMessage: String?
                        ) {
                            if (!birdIdentityEnabled) {
                                birdIdentityEnabled = false
                            }
                            updateIdentifyButtonVisibility()
                        }

                        override fun onSuccess(
                            response: BusinessResponse?,
                            result: Boolean?,
                            message: String?
                        ) {
                            if (!birdIdentityEnabled) {
                                birdIdentityEnabled = result ?: false
                            }
                            updateIdentifyButtonVisibility()
                        }
                    }
                )

            birdIdentityService?.getPresenter()
                ?.getBirdIdentityService(
                    "bird_identify",
                    object : Business.ResultListener<RecognitionServiceEnum> {
                        override fun onFailure(
                            errorResponse: BusinessResponse?,
                            errorResult: RecognitionServiceEnum?,
                            errorMessage: String?
                        ) {
                            if (!birdIdentityEnabled) {
                                birdIdentityEnabled = false
                            }
                            updateIdentifyButtonVisibility()
                        }

                        override fun onSuccess(
                            response: BusinessResponse?,
                            result: RecognitionServiceEnum?,
                            message: String?
                        ) {
                            result?.let {
                                if (!birdIdentityEnabled) {
                                    birdIdentityEnabled =
                                        it == RecognitionServiceEnum.RUNNING
                                }
                            }
                            updateIdentifyButtonVisibility()
                        }
                    }
                )

            // Each tap re-checks the service state, so an expired service leads to the purchase
            // dialog rather than a recognition attempt.
            birdIdentifyButton?.setOnClickListener {
                birdIdentityService?.getPresenter()
                    ?.getBirdIdentityService(
                        "bird_identify",
                        RecognitionServiceListener(this)
                    )
            }

            cancelIdentifyButton?.setOnClickListener {
                identifyResultLayout?.visibility = View.GONE
                birdIdentityService?.getPresenter()?.cancelBirdIdentity()
            }
        }
    }

    /**
     * Shows the overlay and starts recognition on the current item. The URI is given to
     * MediaFileInserter.insertFile and the path it returns is wrapped in a File; the current time
     * in milliseconds, as a string, is passed as the request id.
     */
    private fun startIdentifyRecognition() {
        identifyResultLayout?.visibility = View.VISIBLE
        val birdIdentityService =
            ServiceManager.getInstance()
                .getService(AbsCameraBirdIdentityService::class.java.name) as AbsCameraBirdIdentityService?
        val mediaUri = currentMedia?.mediaUri
        mediaUri?.let {
            val mediaFile = File(MediaFileInserter.insertFile(this, it))
            birdIdentityService?.getPresenter()
                ?.startBirdIdentity("" + System.currentTimeMillis(), mediaFile)
        }
    }

    /**
     * Offers cloud storage purchase; confirm passes cameraUuid to the service presenter.
     */
    private fun showBuyCloudStorageDialog() {
        val cancelConfirmListener: BooleanConfirmAndCancelListener =
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(p0: Any): Boolean {
                    return true
                }

                override fun onConfirm(p0: Any): Boolean {
                    birdIdentityService?.getPresenter()?.buyCloudStorage(cameraUuid)
                    return true
                }
            }
        val androidDialog: DialogFooter = DialogFooter(
            this,
            getString(R.string.dialog_cancel),
            getString(R.string.buy_cloud_storage_confirm),
            cancelConfirmListener
        )
        androidDialog.setButtonColors(
            ContextCompat.getColor(this, R.color.album_dialog_cancel_color),
            ContextCompat.getColor(
                this,
                com.calverex.smart.uispecs.R.color.dialog_confirm_color
            )
        )
        DialogFactory.Builder.create()
            .setContent(
                TitleContentDialogContent(
                    this,
                    getString(R.string.buy_cloud_storage_title),
                    getString(R.string.buy_cloud_storage_message), true
                )
            )
            .setButtons(androidDialog)
            .setCancelable(true).build()
            .show(this)
    }

    /**
     * Routes a service-state reply: RUNNING starts recognition, NEVER, EXPIRE and DEFAULT lead to
     * the purchase dialog. A failed lookup is reported as recognition end code -1301, which the
     * negative branch turns into a failure toast.
     */
    private class RecognitionServiceListener(private val activity: AlbumContentActivity) :
        Business.ResultListener<RecognitionServiceEnum> {
        override fun onSuccess(
            response: BusinessResponse?,
            result: RecognitionServiceEnum?,
            message: String?
        ) {
            result?.let { serviceEnum ->
                activity.getRecognitionView()?.let { view ->
                    when (serviceEnum) {
                        RecognitionServiceEnum.NEVER,
                        RecognitionServiceEnum.EXPIRE,
                        RecognitionServiceEnum.DEFAULT ->
                            view.onServiceExpire()
                        RecognitionServiceEnum.RUNNING ->
                            view.onRecognitionStart()
                    }
                }
            }
        }

        override fun onFailure(
            response: BusinessResponse?,
            result: RecognitionServiceEnum?,
            message: String?
        ) {
            activity.getRecognitionView()?.onRecognitionEnd(-1301, null)
        }
    }

    fun getRecognitionView(): IRecognitionView? {
        return recognitionView
    }

    companion object {

        /**
         * Process-wide list shared between the caller and this screen; updateMediaList must be
         * called before launch, or initData closes the screen.
         */
        private var mediaList: List<MediaBean>? = null

        fun updateMediaList(list: List<MediaBean>?) {
            mediaList = list
        }
    }
}
