/*
 * Shows a swipeable full-screen preview of the photos passed in the launching intent, with an
 * optional page indicator, up to three bottom action buttons and optional drag-to-close. onCreate
 * runs its steps in a fixed order: the status bar and toolbar are set up first, then initView
 * finds the views and attaches an empty adapter to the pager, initActionViews wires the buttons,
 * and initData reads the extras, finishes the screen when no pictures arrive, and fills the
 * adapter. currentPosition is the shared page index; the page listener keeps it current, and the
 * action clicks and the permission callback read it. A tap on an image shows or hides the toolbar,
 * bottom bar and status bar together.
 */
package com.calverex.smart.gallery.preview.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.gallery.preview.R
import com.calverex.smart.gallery.preview.adapter.ImagePreviewAdapter
import com.calverex.smart.gallery.preview.contract.ImagePreviewContract
import com.calverex.smart.gallery.preview.tool.util.DragCloseHelper
import com.calverex.smart.gallery.preview.viewpager.PreviewViewPager
import com.calverex.smart.gallery.preview.widget.bar.FuncItemView
import com.calverex.smart.gallery.preview.widget.indicatorView.ThingCirclePageIndicator
import com.calverex.smart.gallerypick.bean.PhotoInfo
import unnamed.BaseActivity
import unnamed.ImagePreviewPresenter
import unnamed.PreviewActionHelper

/**
 * 图片预览页面
 */
class ImagePreviewActivity : BaseActivity(), ImagePreviewContract.View, ImagePreviewAdapter.OnGalleryViewClickListener {
    /**
     * Created on first use with this activity as its view. Both the action clicks and onDestroy
     * reach it, so it exists by the time the screen closes.
     */
    private val presenter: ImagePreviewPresenter by lazy { ImagePreviewPresenter(this) }
    /**
     * Assigned once in initStatusBar; hideStatusBar and showStatusBar reuse it and do nothing
     * while it is null.
     */
    private var immersionBar: ImmersionBar? = null

    private var viewPager: PreviewViewPager? = null
    private var adapter: ImagePreviewAdapter? = null
    private var pageIndicator: ThingCirclePageIndicator? = null
    private var bottomBar: LinearLayout? = null
    private var firstAction: FuncItemView? = null
    private var secondAction: FuncItemView? = null
    private var thirdAction: FuncItemView? = null
    private var toolbarContainer: FrameLayout? = null
    private var contentLayout: RelativeLayout? = null  // 根布局
    private var imageContainer: FrameLayout? = null    // 图片容器
    /**
     * Index of the page on screen. It stays -1 until initData syncs it with the pager, and the
     * action clicks use it as an index into the adapter's data.
     */
    private var currentPosition = -1

    private var mediaUrl: String? = null
    private var mediaType: String? = null
    /**
     * Filled from the "picture_content" extra; when it is null or empty, initData closes the
     * screen.
     */
    private var pictures: ArrayList<PhotoInfo>? = null
    private var showIndicator = false
    private var containAction = false           // 是否显示底部操作按钮
    /**
     * Default used when the intent has no "maxZoomScale" extra; it is passed to the adapter.
     */
    private var maxZoomScale = 3.0f              // 最大放大倍数
    private var dragCloseEnabled = false             // 是否拖拽关闭预览
    private var displayTitle = false             // 是否显示操作标题
    private var pageSpace = 30                   // 图片间隙

    // 拖拽关闭
    private var dragCloseHelper: DragCloseHelper? = null

    // 更新底部操作按钮的显示
    private fun updateActions() {
        // Each configured action, up to three, gets one button, which takes that action's icon
        // and, when displayTitle is set, its title. Buttons beyond the number of actions are not
        // touched: with two actions, the first and second become visible and the third keeps its
        // layout visibility.
        if (containAction) {
            // The list index is also the slot index that the matching button passes to
            // onActionClick, so button order follows action order.
            val actions = PreviewActionHelper.getInstance().actions
            if (actions == null || actions.isEmpty()) {
                firstAction?.visibility = View.GONE
                secondAction?.visibility = View.GONE
                thirdAction?.visibility = View.GONE
                return
            }
            // minOf caps the loop at three even when more actions are registered, so i never goes
            // past 2.
            for (i in 0 until minOf(actions.size, 3)) {
                when (i) {
                    0 -> {
                        firstAction?.visibility = View.VISIBLE
                        // Each shown action must have a non-null actionResId, or the !! throws
                        // here.
                        firstAction?.setIconImageResource(actions[0].actionResId!!)
                        if (displayTitle) {
                            firstAction?.titleView?.visibility = View.VISIBLE
                            firstAction?.setTitle(actions[0].actionTitle)
                        } else {
                            firstAction?.titleView?.visibility = View.GONE
                        }
                    }

                    1 -> {
                        secondAction?.visibility = View.VISIBLE
                        secondAction?.setIconImageResource(actions[1].actionResId!!)
                        if (displayTitle) {
                            secondAction?.titleView?.visibility = View.VISIBLE
                            secondAction?.setTitle(actions[1].actionTitle)
                        } else {
                            secondAction?.titleView?.visibility = View.GONE
                        }
                    }

                    2 -> {
                        thirdAction?.visibility = View.VISIBLE
                        thirdAction?.setIconImageResource(actions[2].actionResId!!)
                        if (displayTitle) {
                            thirdAction?.titleView?.visibility = View.VISIBLE
                            thirdAction?.setTitle(actions[2].actionTitle)
                        } else {
                            thirdAction?.titleView?.visibility = View.GONE
                        }
                    }

                    else -> {
                        firstAction?.visibility = View.GONE
                        secondAction?.visibility = View.GONE
                        thirdAction?.visibility = View.GONE
                    }
                }
            }
        } else {
            firstAction?.visibility = View.GONE
            secondAction?.visibility = View.GONE
            thirdAction?.visibility = View.GONE
        }
    }

    private fun hideStatusBar() {
        immersionBar?.hideBar(BarHide.FLAG_HIDE_BAR)?.init()
    }

    private fun refreshLayout() {
        // Drag-close is set up only when the "isDragClose" extra was true. Otherwise
        // dragCloseHelper stays null and dispatchTouchEvent passes every event straight through.
        if (dragCloseEnabled) {
            initDragClose()
        }
        updateActions()
    }

    private fun initActionViews() {
        bottomBar = findViewById(R.id.gallery_bottom_bar)
        firstAction = findViewById(R.id.function_icon_first)
        secondAction = findViewById(R.id.function_icon_second)
        thirdAction = findViewById(R.id.function_icon_third)
        // Each button sends its fixed slot index (0, 1 or 2) to the shared action helper, the same
        // index updateActions used to pick its icon.
        firstAction?.setOnClickListener { onFirstActionClick(it) }
        secondAction?.setOnClickListener { onSecondActionClick(it) }
        thirdAction?.setOnClickListener { onThirdActionClick(it) }
    }

    private fun onFirstActionClick(view: View) {
        // The action runs only when checkPermission returns true; when it returns false, the click
        // does nothing here.
        if (presenter.checkPermission(this)) {
            // Sends the slot, the current page and its photo. The data is indexed without a bounds
            // check, so currentPosition must be a valid index at this point.
            PreviewActionHelper.getInstance().onActionClick(
                this,
                0,
                currentPosition,
                adapter!!.data[currentPosition]
            )
        }
    }

    private fun onSecondActionClick(view: View) {
        if (presenter.checkPermission(this)) {
            PreviewActionHelper.getInstance().onActionClick(
                this,
                1,
                currentPosition,
                adapter!!.data[currentPosition]
            )
        }
    }

    private fun onThirdActionClick(view: View) {
        if (presenter.checkPermission(this)) {
            PreviewActionHelper.getInstance().onActionClick(
                this,
                2,
                currentPosition,
                adapter!!.data[currentPosition]
            )
        }
    }

    // 初始化拖拽关闭功能
    private fun initDragClose() {
        // 创建DragCloseHelper实例
        dragCloseHelper = DragCloseHelper(this)
        // 配置拖拽关闭功能
        dragCloseHelper!!.setEnableDrag(true)                    // 启用拖拽功能
        dragCloseHelper?.setDragRatio(0.2f)                    // 设置触发关闭的拖拽比例
        dragCloseHelper?.setDuration(200)                       // 设置动画持续时间
        // 初始化目标View
        dragCloseHelper?.setTargetViews(
            contentLayout,     // 主要目标：contentLayout
            imageContainer     // 辅助目标：imageContainer
        )
        // 拖拽关闭监听器实现
        dragCloseHelper?.setOnDragCloseListener(object : DragCloseHelper.OnDragCloseListener {
            /**
             * 拖拽关闭事件回调
             * @param isShareElementMode 是否为共享元素模式
             */
            override fun onDragClose(isShareElementMode: Boolean) {
                // 如果是共享元素模式，调用系统返回
                if (isShareElementMode) {
                    // Only the shared-element case closes through back handling; when
                    // isShareElementMode is false, this callback does nothing.
                    onBackPressed()
                }
            }

            // The bottom bar is hidden for the drag and shown again in onDragEnd. As a result it
            // is visible after a drag even if toggleBars had hidden it beforehand.
            override fun onDragStart() {
                // 拖拽开始：隐藏底部操作栏
                bottomBar?.visibility = View.GONE
            }

            override fun onDragProgress(progress: Float) {
            }

            override fun onDragEnd() {
                // 拖拽结束：恢复底部操作栏显示
                bottomBar?.visibility = View.VISIBLE
            }

            override fun shouldIntercept(): Boolean {
                // 是否应该拦截触摸事件，让DragCloseHelper处理, 这里默认不拦截
                return false
            }
        })
    }

    private fun initStatusBar() {
        immersionBar = ImmersionBar.with(this)
        // Uses the same color that setupToolbar gives the toolbar container, so the status bar and
        // toolbar match.
        immersionBar?.statusBarColor(BaseR.color.bar_background)?.init()
    }

    private fun setupToolbar() {
        initToolbar()
        setDisplayHomeAsUpEnabled(R.drawable.icon_preview_back, null)
        mToolBar?.setNavigationIcon(R.drawable.icon_preview_back)
        findViewById<View>(BaseR.id.toolbar_container)?.setBackgroundResource(BaseR.color.bar_background)
        hideTitleBarLine()
    }


    private fun showStatusBar() {
        immersionBar?.hideBar(BarHide.FLAG_SHOW_BAR)?.init()
    }

    private fun toggleBars() {
        // The toolbar container's visibility alone decides the state: if it is visible, the
        // toolbar, bottom bar and status bar are all hidden; otherwise all three are shown.
        if (toolbarContainer?.visibility == View.VISIBLE) {
            toolbarContainer?.visibility = View.GONE
            bottomBar?.visibility = View.GONE
            hideStatusBar()
        } else {
            showStatusBar()
            bottomBar?.visibility = View.VISIBLE
            toolbarContainer?.visibility = View.VISIBLE
        }
    }

    private fun initData() {
        // Every extra has a default, so a missing key gives null, false, 30, 3.0 or 0. Only a
        // missing or empty picture list stops the screen.
        mediaUrl = intent.getStringExtra("media_url")
        mediaType = intent.getStringExtra("media_type")
        pictures = intent.getParcelableArrayListExtra("picture_content")
        showIndicator = intent.getBooleanExtra("isShowIndicator", false)
        displayTitle = intent.getBooleanExtra("isDisplayTitle", false)
        dragCloseEnabled = intent.getBooleanExtra("isDragClose", false)
        pageSpace = intent.getIntExtra("pageSpace", 30)
        maxZoomScale = intent.getFloatExtra("maxZoomScale", 3.0f)
        containAction = intent.getBooleanExtra("isContainAction", false)
        val position = intent.getIntExtra("position", 0)
        if (pictures == null || pictures!!.size == 0) {
            // Returning right after finish() leaves the adapter empty and currentPosition at -1.
            finish()
            return
        }
        refreshLayout()
        // initView has already created the adapter and set its click listener by this point in
        // onCreate, so the existing instance receives the data.
        if (adapter == null) {
            adapter = ImagePreviewAdapter(this, ArrayList(), maxZoomScale).apply {
                setOnGalleryViewClickListener(this@ImagePreviewActivity)
            }
        }
        adapter?.setData(pictures!!)
        // The indicator is visible only when it was requested and there is more than one picture.
        if (showIndicator){
            if (pictures!!.size == 1) {
                pageIndicator?.visibility = View.GONE
            } else {
                pageIndicator?.visibility = View.VISIBLE
            }
        } else {
            pageIndicator?.visibility = View.GONE
        }
        // Assigned after setData, so the pager builds its pages from the filled list.
        viewPager?.adapter = adapter
        // An out-of-range position is ignored and the pager keeps its current item; for example,
        // position 5 with 3 pictures leaves the first page showing.
        if (position in 0 until pictures!!.size) {
            viewPager?.currentItem = position
        }
        // 初始页不会回调 onPageSelected，这里同步当前页
        currentPosition = viewPager?.currentItem ?: 0
        adapter?.notifyDataSetChanged()
    }

    private fun initView() {
        contentLayout = findViewById(R.id.gallery_flRoot)               // 获取根布局引用
        imageContainer = findViewById(R.id.flImageContainer)            // 获取图片容器引用
        viewPager = findViewById(R.id.viewPager)
        toolbarContainer = findViewById(BaseR.id.toolbar_container)  // 标题toolbar
        pageIndicator = findViewById(R.id.gallery_pageIndicator) // 页码指示器
        // This adapter is created before initData reads the intent, so it reads the "maxZoomScale"
        // extra directly.
        adapter = ImagePreviewAdapter(this, ArrayList(), intent.getFloatExtra("maxZoomScale", 3.0f))
        // After initData's one-time sync, this listener is the only code that moves
        // currentPosition as the user swipes.
        viewPager?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        adapter?.setOnGalleryViewClickListener(this)
        viewPager?.adapter = adapter
        // Binds the indicator after the pager already has its adapter.
        pageIndicator?.setViewPager(viewPager)
    }

    override fun initSystemBarColor() {
        // 状态栏在 initStatusBar 中设置
    }

    override fun getPageName(): String {
        return "ImagePreviewActivity"
    }

    /**
     * setContentView must come first, since every later step calls findViewById. initView must
     * also run before initData, which fills the adapter and pager that initView sets up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_preview)
        initStatusBar()
        setupToolbar()
        initView()
        initActionViews()
        initData()
    }

    override fun onGalleryViewClick() {
        toggleBars()
    }

    /**
     * While drag-close is enabled, every touch goes to the helper first. If the helper claims the
     * event, normal dispatch is skipped, and the pager and its views never receive it.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // 获取触摸事件，并传递给DragCloseHelper处理
        dragCloseHelper?.apply {
            // 给DragCloseHelper处理触摸事件
            if (shouldInterceptTouch(event)) {
                return true  // 事件被拖拽处理，拦截
            }
        }

        // 正常分发
        return super.dispatchTouchEvent(event)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled; results for any other code are ignored here.
        if (requestCode == 1) {
            var i = 0
            val len = permissions.size
            // Each granted entry passes the current photo's original URL to onPermissionGranted.
            // Two granted permissions in one result therefore produce two calls with the same URL.
            while (i < len) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    val photos = adapter?.data
                    if (photos != null) {
                        // An invalid currentPosition, such as the initial -1, falls back to the
                        // first photo.
                        if (currentPosition >= 0 && currentPosition < photos.size) {
                            val url = photos[currentPosition].originalUrl
                            // A photo without an originalUrl is skipped, and the presenter is not
                            // called.
                            if (url != null) {
                                presenter.onPermissionGranted(url)
                            }
                        } else {
                            val url = photos[0].originalUrl
                            if (url != null) {
                                presenter.onPermissionGranted(url)
                            }
                        }
                    }
                }
                i++
            }
        }
    }

    @Suppress("ktlint:standard:property-naming")
    companion object {

    }
}
