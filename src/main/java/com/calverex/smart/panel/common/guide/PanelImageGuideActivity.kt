/*
 * Shows a pager of guide images, launched through createIntent with a pid, a fullscreen flag and
 * the image list. onCreate picks a portrait or fullscreen layout through UiBinding and wraps the
 * list in GuidePagerAdapter, which pads it with copies of the last and first images so swiping
 * wraps around. It also wires tab dots and a looping callback. Auto-advance runs on a main-looper
 * Handler and is gated by updateAutoPlay on four conditions: enabled, started, not dragging, and
 * more than one image. Tapping inside the drawn image opens its link or page, calls N1 and closes
 * the activity.
 */
package com.calverex.smart.panel.common.guide

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calverex.smart.panel.commons.R
import unnamed.PanelImageGuideFullScreenBinding
import unnamed.PanelImageGuidePortraitBinding
import unnamed.PanelImageItemBinding
import unnamed.PanelRouter
import unnamed.StatServiceHolder

/**
 * 图片引导界面
 */
class PanelImageGuideActivity : PanelBaseActivity() {

    companion object {
        /**
         * Must stay equal to the key PanelBaseActivity reads for pid, otherwise the base class
         * would see an empty pid.
         */
        private const val KEY_PID = "pid"
        private const val KEY_IS_FULL_SCREEN = "f"
        private const val KEY_IMAGES = "i"

        // 自动轮播消息
        private const val MSG_PLAY_NEXT = 1

        // 自动轮播间隔
        private const val AUTO_PLAY_INTERVAL = 2000L

        /**
         * The list is copied into an ArrayList because putParcelableArrayListExtra takes one, and
         * PanelGuideImage must be Parcelable for this call.
         */
        fun createIntent(
            context: Context,
            pid: String,
            images: List<PanelGuideImage>,
            isFullScreen: Boolean
        ): Intent {
            return Intent(context, PanelImageGuideActivity::class.java).apply {
                putExtra(KEY_PID, pid)
                putExtra(KEY_IS_FULL_SCREEN, isFullScreen)
                putParcelableArrayListExtra(KEY_IMAGES, ArrayList(images))
            }
        }

    }

    /**
     * A missing extra yields an empty list, which makes onCreate finish at once.
     */
    private val images: List<PanelGuideImage> by lazy {
        intent.getParcelableArrayListExtra(KEY_IMAGES) ?: emptyList()
    }

    private val isFullScreen: Boolean by lazy {
        intent.getBooleanExtra(KEY_IS_FULL_SCREEN, false)
    }

    private lateinit var binding: UiBinding

    // 自动轮播状态
    // 被手指拖着时，不能轮播
    private var userDragging = false

    // 是否允许自动轮播，并且可以轮播
    private var autoPlayEnabled = false

    /**
     * 自动轮播总开关，判定是否可以滚动
     */
    private var autoPlayScheduled = false

    /**
     * 前台、后台状态，此页面位于前台时，可以轮播
     */
    private var started = false

    /**
     * Runs on the main looper so page changes happen on the UI thread. After each advance it
     * re-arms itself only while autoPlayScheduled is still true, giving one page every 2000 ms
     * until updateAutoPlay clears the flag.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper()) {
            when (it.what) {
                MSG_PLAY_NEXT -> {
                    scrollToNextPage()
                    if (autoPlayScheduled) {
                        scheduleNext()
                    }
                }
            }
            // Returning true tells Handler the message was consumed.
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onStart still runs after this finish, but updateAutoPlay takes its stop branch for an
        // empty list and never reaches the uninitialized binding.
        if (images.isEmpty()) {
            finish()
            return
        }
        initViews()
        setAutoPlayEnabled(false)
        // Replaces the default window transition with the panel guide enter and exit animations.
        overridePendingTransition(R.anim.panel_guide_enter, R.anim.panel_guide_exit)
    }

    override fun onStart() {
        super.onStart()
        started = true
        // Coming to the foreground lets a pending cycle start; the matching call in onStop removes
        // queued messages while hidden.
        updateAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        started = false
        updateAutoPlay()
    }

    /**
     * 切换自动轮播
     */
    fun setAutoPlayEnabled(enable: Boolean) {
        // The equality check skips redundant updates, so passing the current value has no effect.
        if (autoPlayEnabled != enable) {
            autoPlayEnabled = enable
            updateAutoPlay()
        }
    }

    /**
     * 更新自动轮播
     */
    private fun updateAutoPlay() {
        // Any blocking condition cancels a running cycle by clearing the flag and every pending
        // message. A new cycle starts only when all four allow it and none is scheduled. Example:
        // dragging with three images stops playback, and going idle restarts it with a fresh 2000
        // ms delay.
        if (!autoPlayEnabled || !started || userDragging || images.size <= 1) {
            if (autoPlayScheduled) {
                autoPlayScheduled = false
                handler.removeCallbacksAndMessages(null)
            }
        } else {
            if (!autoPlayScheduled) {
                autoPlayScheduled = true
                scheduleNext()
            }
        }
    }

    private fun scheduleNext() {
        handler.apply {
            // Removing pending messages first keeps at most one MSG_PLAY_NEXT queued, even if
            // scheduleNext is called twice in a row.
            removeCallbacksAndMessages(null)
            if (autoPlayScheduled) {
                sendEmptyMessageDelayed(MSG_PLAY_NEXT, AUTO_PLAY_INTERVAL)
            }
        }
    }

    @MainThread
    private fun scrollToNextPage() {
        binding.let { binding ->
            val viewPager = binding.pager
            val adapter = viewPager.adapter ?: return
            val position = viewPager.currentItem
            val pageCount = adapter.itemCount
            if (pageCount <= 1) {
                return
            }
            // Wraps with modulo over the padded adapter count. With three images (five pages),
            // moving from page 3 lands on page 4, the trailing copy of the first image, and the
            // looping callback then jumps to page 1 once the smooth scroll settles.
            viewPager.setCurrentItem(
                (position + 1) % pageCount, true
            )
        }
    }

    private fun initViews() {
        binding = UiBinding.create(
            layoutInflater,
            isFullScreen
        ).apply {
            closeButton.setOnClickListener { finish() }
            // On tablets only, the container takes the tabletSize width and height; reassigning
            // layoutParams makes the view request a new layout.
            preferredSize?.let {
                guideContainer.layoutParams = guideContainer.layoutParams.apply {
                    width = it[0]
                    height = it[1]
                }
            }
            pager.apply {
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                // The adapter is set before setupTabs because TabLayoutMediator.attach needs the
                // pager to already have an adapter.
                val guideAdapter = GuidePagerAdapter(images)
                adapter = guideAdapter
                guideAdapter.setupTabs(
                    pager = this,
                    tabs = tabs
                )
                // Pauses auto-advance while a finger drags and resumes once scrolling is idle;
                // SETTLING is ignored, so after a fling userDragging stays true until the pager
                // comes to rest.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        when (state) {
                            ViewPager2.SCROLL_STATE_IDLE -> {
                                userDragging = false
                                updateAutoPlay()
                            }
                            // 手指拖动
                            ViewPager2.SCROLL_STATE_DRAGGING -> {
                                userDragging = true
                                updateAutoPlay()
                            }
                        }
                    }
                })
            }
        }
        setContentView(binding.root)
    }


    /**
     * Inner class so it can reach the activity's unpadded images, layoutInflater and pid.
     */
    private inner class GuidePagerAdapter(imgs: List<PanelGuideImage>) :
        RecyclerView.Adapter<GuideImageViewHolder>() {
        // 循环轮播
        val images = if (imgs.size > 1) {
            imgs.toMutableList().let {
                it.add(0, imgs.last())
                it.add(imgs.first())
                it
            }
        } else {
            imgs
        }

        override fun getItemCount(): Int {
            return images.size
        }

        override fun onBindViewHolder(holder: GuideImageViewHolder, position: Int) {
            val image = images[position]
            // The padded index is passed on, so the position reported for the first real image is
            // 1.
            holder.bind(position, image)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideImageViewHolder {
            return GuideImageViewHolder(
                PanelImageItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }

        // 绑定到viewPager
        fun setupTabs(pager: ViewPager2, tabs: TabLayout) {
            // Checks the activity's unpadded list, so a single image hides the tabs and skips both
            // looping and the initial offset.
            tabs.visibility =
                if (this@PanelImageGuideActivity.images.size > 1) View.VISIBLE else View.GONE
            if (this@PanelImageGuideActivity.images.size > 1) {
                addLoopingListener(pager)
                // The mediator makes one tab per padded page; tabs for the two copy pages are
                // hidden so the visible dots match the real images.
                TabLayoutMediator(tabs, pager) { tab, position ->
                    tab.view.visibility =
                        if (position in 1 until images.size - 1) View.VISIBLE else View.GONE
                }.attach()
                // Starts on the first real image rather than the leading copy.
                pager.currentItem = 1
            }
        }

        fun addLoopingListener(viewPager: ViewPager2) {
            // Registered alongside the activity's own callback, and both react to IDLE
            // independently. When a scroll stops on a copy page, it jumps without animation to the
            // matching real page: with five padded pages, index 4 goes to 1 and index 0 goes to 3.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // 因为截断了首位重复的图片，故总数需要做加减
                    val count = images.size
                    // 滚动结束
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // 滚到末尾，跳回第一张
                        if (viewPager.currentItem == count - 1) {
                            viewPager.setCurrentItem(1, false)
                        } else if (viewPager.currentItem == 0) {
                            // 滚到开头，跳到最后一张
                            viewPager.setCurrentItem(count - 2, false)
                        }
                    }
                }
            })
        }

    }

    /**
     * Each holder keeps the last ACTION_DOWN coordinates in touchPoint so its click listener can
     * test them against the drawn image.
     */
    private inner class GuideImageViewHolder(
        private val binding: PanelImageItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val touchPoint = floatArrayOf(Float.MIN_VALUE, Float.MIN_VALUE)
        private val imageRect = RectF()

        /**
         * 判断此次点击位置是否落在图片上
         */
        private fun isClickOnImage(imageView: ImageView, clickPosition: FloatArray): Boolean {
            // Until Glide has set a drawable, clicks are ignored.
            val drawable = imageView.drawable ?: return false
            imageRect.set(drawable.bounds)
            // The drawable bounds are mapped through the image matrix and shifted by the padding
            // to test where the click falls.
            imageView.imageMatrix.mapRect(imageRect)
            imageRect.offset(imageView.paddingLeft.toFloat(), imageView.paddingTop.toFloat())
            return imageRect.contains(
                clickPosition[0], clickPosition[1]
            )
        }

        @SuppressLint("ClickableViewAccessibility")
        fun bind(position: Int, image: PanelGuideImage) {
            val imageView = binding.image
            Glide.with(this@PanelImageGuideActivity).load(image.imageUrl)
                .into(imageView)
            // A click counts only when the press began inside the image's drawn rectangle, which
            // leaves out padding and any empty space around a scaled image.
            imageView.setOnClickListener {
                // 此次点击位置落在图片上，才能处理点击事件
                if (isClickOnImage(imageView, touchPoint)) {
                    val camera = image.linkUrl
                    // A non-blank linkUrl wins and is opened with openUrl; otherwise pageUrl is
                    // opened with openPage. If linkUrl is blank and pageUrl is null, nothing is
                    // reported, opened or finished.
                    val link = if (camera?.isNotBlank() == true) {
                        image.linkUrl
                    } else {
                        image.pageUrl
                    }
                    link?.let {
                        StatServiceHolder.statService?.N1(
                            "thing_fE8la4v8ea8oVI1AivTGVI4fjoGL865K", mapOf(
                                KEY_PID to pid,
                                "position" to position.toString()
                            )
                        )
                        if (camera?.isNotBlank() == true) {
                            PanelRouter.instance.openUrl(this@PanelImageGuideActivity, link)
                        } else {
                            PanelRouter.instance.openPage(this@PanelImageGuideActivity, link)
                        }
                        // The guide closes after navigation has been requested.
                        finish()
                    }
                }
            }
            // Returning false leaves the event to the view's normal handling, so the click
            // listener still fires; this listener only stores the down position.
            imageView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    touchPoint[0] = event.x
                    touchPoint[1] = event.y
                }
                false
            }
        }
    }

    /**
     * Lets initViews work with either inflated layout through the same five views.
     */
    interface UiBinding {
        val pager: ViewPager2
        val tabs: TabLayout
        val closeButton: View
        val root: View
        val guideContainer: View

        companion object {
            /**
             * isFullScreen selects the fullscreen layout, otherwise the portrait one; both are
             * inflated without a parent.
             */
            fun create(layoutInflater: LayoutInflater, isFullScreen: Boolean): UiBinding {
                return if (isFullScreen) {
                    FullScreenUiBinding(PanelImageGuideFullScreenBinding.inflate(layoutInflater))
                } else {
                    PortraitUiBinding(PanelImageGuidePortraitBinding.inflate(layoutInflater))
                }
            }

        }

        /**
         * The overrides narrow the return types to the concrete view classes of the layout.
         */
        private class PortraitUiBinding(
            private val binding: PanelImageGuidePortraitBinding
        ) : UiBinding {
            override val pager: ViewPager2
                get() = binding.pager
            override val tabs: TabLayout
                get() = binding.tabs
            override val closeButton: ImageView
                get() = binding.close
            override val root: FrameLayout
                get() = binding.root
            override val guideContainer: ConstraintLayout
                get() = binding.guideContainer
        }

        private class FullScreenUiBinding(
            private val binding: PanelImageGuideFullScreenBinding
        ) : UiBinding {
            override val pager: ViewPager2
                get() = binding.pager
            override val tabs: TabLayout
                get() = binding.tabs
            override val closeButton: ImageView
                get() = binding.close
            override val root: FrameLayout
                get() = binding.root
            override val guideContainer: ConstraintLayout
                get() = binding.guideContainer
        }
    }
}
