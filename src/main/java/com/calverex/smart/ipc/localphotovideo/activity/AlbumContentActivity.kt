/*
 * Base screen for paging through local photos and videos, using the list from ShareBeanListUtil
 * and starting at the index in the "position" intent extra. onCreate loads that list, asks the
 * subclass for a presenter, then builds a ViewPager2 adapter from listeners the subclass supplies.
 * Swiping updates currentPosition and currentMedia, and the share, delete and edit buttons act on
 * those. Most requests reach the visible page through notifyItemChanged with an integer payload,
 * and the presenter answers through showMediaContent, onProgress and isPlayable. initData has to
 * run before initView, because the adapter and pager are seeded from currentPosition and
 * mediaList.
 */
package com.calverex.smart.ipc.localphotovideo.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.calverex.commonFileProvider.ThingUniFileProvider
import com.calverex.smart.base.R
import com.calverex.smart.ipc.localphotovideo.adapter.LocalAlbumContentAdapter
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean
import com.calverex.smart.ipc.localphotovideo.presenter.IAlbumContentPresenter
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools
import com.calverex.smart.ipc.localphotovideo.view.ICommonAlbumContentView
import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumCameraView
import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumVideoView
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.IDialog
import com.calverex.smart.uispecs.component.SeekBar
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlin.properties.Delegates
import unnamed.AlbumContentBinding
import unnamed.ActivityNavigator
import unnamed.BaseActivity
import unnamed.DialogManager
import unnamed.CameraLogger
import unnamed.ShareBeanListUtil
import unnamed.StatusBarUtils
import unnamed.TimeUtils

/**
 * Subclasses supply the presenter, the path of the current file and the three listeners the page
 * adapter needs.
 */
abstract class AlbumContentActivity : BaseActivity(),
    ICommonAlbumContentView,
    LocalAlbumContentAdapter.OnAlbumContentAdapterListener {

    private lateinit var binding: AlbumContentBinding
    private var presenter: IAlbumContentPresenter? = null
    protected var currentMedia: MediaContentBean? = null
    private var adapter: LocalAlbumContentAdapter? = null
    private var alphaAnimator: ValueAnimator? = null
    protected var controlsView: View? = null
        private set
    /**
     * Every assignment is copied into adapter.currentPosition. While the adapter is still null, as
     * it is during initData, only the field changes, which is why initView sets the adapter's
     * position again by hand.
     */
    private var currentPosition : Int by Delegates.observable(0) { _, _, newValue ->
        adapter?.currentPosition = newValue
    }
    /**
     * Kept in step with the adapter's own list: showMediaContent removes the deleted bean from
     * both, and indexes read after a deletion come from this list.
     */
    private var mediaList : ArrayList<MediaContentBean> = ArrayList()

    companion object {
    }

    /**
     * 获取 Presenter
     */
    abstract fun createPresenter(): IAlbumContentPresenter?

    /**
     * 获取当前的文件路径
     */
    abstract fun getCurrentMediaPath(): String

    /**
     * 创建图片显示监听
     */
    abstract fun createPhotoListener(): LocalAlbumContentAdapter.ShowPhotoListener

    /**
     * 创建视频封面监听
     */
    abstract fun createVideoCoverListener(): LocalAlbumVideoView.ShowVideoCoverListener

    /**
     * 创建视频加载监听
     */
    abstract fun createVideoLoadListener(): LocalAlbumCameraView.VideoLoadListener

    /**
     * 点击删除
     */
    private fun showDeleteConfirmDialog() {
        // Only the confirm button passes the current media to presenter.onMediaSelected; the
        // callback returns true for either button.
        val confirmAndCancelDialog: IDialog? = DialogManager.getInstance()
            .getConfirmAndCancelDialog(
                this, getString(com.calverex.smart.ipc.camera.ui.R.string.J0), "",
                getString(com.calverex.smart.ipc.camera.ui.R.string.wb),
                getString(com.calverex.smart.ipc.camera.ui.R.string.rb),
                ContextCompat.getColor(
                    this,
                    R.color.e
                ), ContextCompat.getColor(
                    this,
                    com.calverex.smart.uispecs.R.color.z
                ), true, false
            ) { _, clickType ->
                if (clickType == DialogBuilder.CLICK.TYPE_CONFIRM) {
                    presenter?.onMediaSelected(currentMedia)
                }
                true
            }
        confirmAndCancelDialog?.show()
    }

    /**
     * 通知当前内容变化
     */
    private fun notifyMediaChanged() {
        // With no current media, neither the page nor the presenter is touched.
        val media = currentMedia ?: return
        adapter?.notifyItemChanged(currentPosition, 108)
        presenter?.showThumbnail(null, media)
    }

    /**
     * 获取时长
     */
    private fun readDuration(filePath: String): String {
        var durationStr = ""
        // release runs in finally, so the retriever is freed even when setDataSource throws. An
        // exception leaves durationStr empty, which selects the fallback below.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(filePath)
            durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        CameraLogger.debug("AlbumContentActivity", "duration: $durationStr")
        // METADATA_KEY_DURATION is in milliseconds, so "65000" is passed to
        // formatDuration as 65000. If the file can't be read, this falls back to the
        // bean's own duration, then to "00:00".
        return if (TextUtils.isEmpty(durationStr)) currentMedia?.duration ?: "00:00" else durationStr.toLong()
            .let { DeviceLocalAlbumTools.formatDuration(it) }
    }

    /**
     * 更新时间相关标签
     */
    private fun updateTimeLabels() {
        val media = currentMedia ?: return
        // Only the exact setting value "24" picks the 24-hour pattern. A null or any other value
        // gives the 12-hour pattern with an AM/PM marker.
        val is24Hour = "24" == Settings.System.getString(contentResolver, Settings.System.TIME_12_24)
        val datePattern = TimeUtils.getDatePattern()
        val datetimePattern = datePattern + if (is24Hour) " HH:mm" else " a hh:mm"
        try {
            val textDateTime = SimpleDateFormat(datetimePattern, Locale.getDefault()).format(media.createTime)
            // The formatted text is split at datePattern.length + 1, so the date has to format to
            // as many characters as its pattern has. With a 10-character pattern such as
            // "yyyy/MM/dd", the first 11 characters go to tvDate and the rest to tvTime. If an
            // index falls outside the text, substring throws and only the warning is logged.
            binding.tvDate.text = textDateTime.substring(0, datePattern.length + 1).trim()
            binding.tvTime.text = textDateTime.substring(datePattern.length + 1).trim()
        } catch (e: Exception) {
            CameraLogger.warn("AlbumContentActivity", "Date format error:" + media.createTime)
        }
        // Each label update also hides the seek bar and duration labels and resets progress. They
        // stay hidden until setControlsVisibility(View.VISIBLE) is called.
        setControlsVisibility(View.INVISIBLE)
    }

    /**
     * Progress is reset to 0 on every call. Making the controls visible also reads the duration
     * synchronously from the file at getCurrentMediaPath().
     */
    fun setControlsVisibility(visibility: Int) {
        binding.seekBar.visibility = visibility
        binding.tvDuration.visibility = visibility
        binding.tvCurrentTime.visibility = visibility
        binding.seekBar.progress = 0
        if (visibility == View.VISIBLE) {
            binding.tvDuration.text = readDuration(getCurrentMediaPath())
        }
    }

    override val currentProgress: Int
        get() = binding.seekBar.progress

    /**
     * A disabled button gets a grey multiply tint so it looks dimmed; enabling it clears any
     * colour filter.
     */
    protected fun setShareButtonEnabled(enable: Boolean) {
        binding.ivShare.isEnabled = enable
        if (enable) {
            binding.ivShare.clearColorFilter()
        } else {
            binding.ivShare.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
        }
    }

    override fun getPageName(): String =
        "AlbumContentActivity"

    override fun onImmersionChanged(isImmersed: Boolean, isAnimate: Boolean) {
        // A running fade is cancelled first so two animators never write alpha at the same time.
        alphaAnimator?.cancel()
        val alpha = if (isImmersed) 0.0f else 1.0f
        if (isAnimate) {
            // The fade starts from ivShare's current alpha, so an interrupted fade continues from
            // where it stopped, and all seven views follow that one value.
            alphaAnimator = ValueAnimator.ofFloat(binding.ivShare.alpha, alpha).apply {
                duration = 300
                addUpdateListener { animator ->
                    val value = animator.animatedValue as Float
                    binding.ivShare.alpha = value
                    binding.ivDelete.alpha = value
                    binding.ivEdit.alpha = value
                    binding.layoutTitle.alpha = value
                    binding.seekBar.alpha = value
                    binding.tvDuration.alpha = value
                    binding.tvCurrentTime.alpha = value
                }
            }
            alphaAnimator?.start()
        } else {
            binding.ivShare.alpha = alpha
            binding.ivDelete.alpha = alpha
            binding.ivEdit.alpha = alpha
            binding.layoutTitle.alpha = alpha
            binding.seekBar.alpha = alpha
            binding.tvDuration.alpha = alpha
            binding.tvCurrentTime.alpha = alpha
        }
    }

    override fun onPlayStatusChanged(playStatus: Int) {
        CameraLogger.error("AlbumContentActivity", "onPlayStateChanged playStatus:${playStatus != 4}")
        // Swiping between pages is disabled while playStatus equals 4 and enabled for every other
        // status.
        binding.viewPager.isUserInputEnabled = playStatus != 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlbumContentBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        // The order matters: initData fills mediaList and currentPosition, initPresenter must come
        // before initView so the adapter gets the presenter, and initView reads both.
        StatusBarUtils.setImmersive(this, true)
        initData()
        initPresenter()
        initView()
    }

    private fun initData() {
        // -1 marks a missing extra.
        currentPosition = intent.getIntExtra("position", -1)
        val shareBeanList: List<LocalAlbumBean>? = ShareBeanListUtil.getList()
        CameraLogger.debug("AlbumContentActivity", "use ShareBeanListUtil")
        if (shareBeanList != null) {
            // A null shared list leaves mediaList empty, which leads to the early exit below.
            mediaList.addAll(shareBeanList as Collection<MediaContentBean>)
        }
        if (currentPosition == -1 || mediaList.isEmpty()) {
            CameraLogger.warn("AlbumContentActivity", "initDta err, position: $currentPosition")
            // Only initData returns here, so onCreate still goes on to the presenter and views
            // with currentMedia null. notifyMediaChanged and updateTimeLabels then return early.
            ActivityNavigator.back(this)
            return
        }
        currentMedia = mediaList[currentPosition]
    }

    /**
     * 初始化 Presenter
     */
    private fun initPresenter() {
        // May be null; every presenter call in this class uses a safe call.
        presenter = createPresenter()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        controlsView = binding.layoutControls
        binding.ivBack.setOnClickListener {
            ActivityNavigator.back(this)
        }
        binding.ivShare.setOnClickListener {
            shareMedia(getCurrentMediaPath())
        }
        binding.ivDelete.setOnClickListener {
            showDeleteConfirmDialog()
        }
        binding.ivEdit.setOnClickListener {
            notifyMediaChanged()
        }
        adapter = LocalAlbumContentAdapter(
            this,
            createPhotoListener(),
            createVideoCoverListener(),
            createVideoLoadListener()
        ).also {
            // The adapter shares this presenter so pages can call it directly.
            it.presenter = presenter
        }
        adapter?.currentPosition = currentPosition
        adapter?.updateData(mediaList)
        adapter?.setOnAlbumContentAdapterListener(this)

        binding.viewPager.adapter = adapter
        // false jumps straight to the starting page without a scroll animation.
        binding.viewPager.setCurrentItem(currentPosition, false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Holds the page chosen by the last selection until the next drag starts; -1 means no
            // page is waiting to be notified.
            private var lastSelectedPage = -1
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // 开始滑动时通知上一次选中的页面
                if (state != ViewPager2.SCROLL_STATE_IDLE && lastSelectedPage >= 0) {
                    // Copied to a local first because the field is reset to -1 before the posted
                    // block runs.
                    val page = lastSelectedPage
                    binding.viewPager.post {
                        adapter?.notifyItemChanged(page, 100)
                    }
                    lastSelectedPage = -1
                }
            }
            override fun onPageSelected(position: Int) {
                // Captures the previous position before it is overwritten. Moving from page 3 to 4
                // gives 3 here, so the posted block rebinds the page held in lastSelectedPage.
                // Reselecting the same page skips the rebind.
                val tempSelectedPage = currentPosition
                lastSelectedPage = position
                currentPosition = position
                currentMedia = adapter?.mediaAt(currentPosition)
                // Posting defers the adapter notification until after the current pager callback,
                // because RecyclerView rejects change notifications while it is computing a layout
                // or scrolling.
                binding.viewPager.post {
                    if (tempSelectedPage != position) {
                        adapter?.notifyItemChanged(lastSelectedPage)
                    }
                }
                updateTimeLabels()
            }
        })

        val progressChangeListener = object : SeekBar.OnProgressChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Touching the seek bar rebinds the current page with payload 103; releasing it
                // sends 104.
                adapter?.notifyItemChanged(currentPosition, 103)
            }

            override fun onProgressChanged(
                seekBar: SeekBar,
                position: Int,
                fromUser: Boolean
            ) {
                // Only changes made by the user reach the page. The time label is formatted from
                // position with formatDuration in every case.
                if (fromUser) {
                    adapter?.notifyItemChanged(currentPosition, 102)
                }
                CameraLogger.debug("AlbumContentActivity", "position: $position")
                binding.tvCurrentTime.text = DeviceLocalAlbumTools.formatDuration(position.toLong())
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                adapter?.notifyItemChanged(currentPosition, 104)
            }
        }
        // All seek bar parts are white, and the indicator popup is turned off.
        binding.seekBar.apply {
            setScrubberColor(Color.WHITE)
            setTrackColor(Color.WHITE)

            setRippleColor(Color.WHITE)
            setThumbColor(Color.WHITE, Color.WHITE)

            setIndicatorPopupEnabled(false)
            setOnProgressChangeListener(progressChangeListener)
        }
        // First label update for the starting page, which also hides the playback controls.
        updateTimeLabels()
    }

    /**
     * 分享
     */
    private fun shareMedia(mediaPath: String?) {
        // A null or empty path returns without sharing anything.
        if (TextUtils.isEmpty(mediaPath)) {
            return
        }
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // Only type 1 is sent as image/jpeg; any other type, including when currentMedia is
            // null, is sent as video/mp4.
            val myType = when {
                // 1 表示图片
                currentMedia?.type == 1 -> "image/jpeg"
                else -> "video/mp4"
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    putExtra(
                        Intent.EXTRA_STREAM,
                        ThingUniFileProvider.getFileUri(applicationContext, File(mediaPath!!))
                    )
                    type = myType
                    startActivity(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(mediaPath!!)))
                type = myType
                startActivity(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared list so it is not kept after this screen is destroyed.
        ShareBeanListUtil.setList(null)
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back to this screen rebinds the current page with payload 101.
        adapter?.notifyItemChanged(currentPosition, 101)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun showMediaContent(mediaBean: MediaContentBean) {
        // Result code 100 is set before either branch, so the caller receives it whether the
        // screen stays open or closes.
        setResult(100)
        adapter?.apply {
            val position = indexOfMedia(mediaBean)
            // Only a bean before the last item keeps the screen open. With 5 items, removing index
            // 3 stays, while removing index 4 navigates back.
            if (position < itemCount - 1) {
                // 非最后一个时刷新当前 position
                mediaList.remove(mediaBean)
                adapter?.removeMedia(mediaBean)
                // Posted so viewPager.currentItem reflects the removal before it is read.
                // currentMedia is then taken from mediaList, which lost the same bean.
                binding.viewPager.post {
                    currentPosition = binding.viewPager.currentItem
                    currentMedia = mediaList[currentPosition]
                    updateTimeLabels()
                }
            } else {
                // 删除最后一项时返回
                ActivityNavigator.back(this@AlbumContentActivity)
            }
        }
    }

    override fun onProgress(progress: Int, max: Int) {
        binding.seekBar.progress = progress
        binding.seekBar.max = max
    }

    /**
     * 是不是当前的媒体
     */
    override fun isPlayable(mediaBean: MediaContentBean) =
        currentMedia == mediaBean
}
