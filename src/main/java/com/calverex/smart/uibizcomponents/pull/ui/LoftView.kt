/*
 * Shows a pull-down panel of AI agent entries at the top of a host screen, plus a separate
 * draggable floating icon. init reads the device and product ids from the Bundle and skips
 * landscape and tablet-sized screens. It then queries product info. On success, setupViews builds
 * the panel, with an optional countdown hint, and setupFloatingView builds the floating control.
 * The host forwards its touches to handleTouchEvent, which moves the panel by changing topLayout's
 * top padding and tracks the gesture through stateView and stateMove. Two Scrollers animate the
 * settling, and computeScroll applies their positions as negative top padding. AiConfigStore holds
 * the hint flags, the floating flags and the floating position, and several of these paths share
 * them.
 */
package com.calverex.smart.uibizcomponents.pull.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Scroller
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.floatingx.listener.IFxTouchListener
import com.calverex.smart.floatingx.listener.IFxViewLifecycle
import com.calverex.smart.floatingx.listener.control.IFxScopeControl
import com.calverex.smart.uibizcomponents.pull.ProductAIAgentAdapter
import com.calverex.smart.uibizcomponents.pull.R
import com.calverex.smart.uibizcomponents.pull.bean.ProductAIAgentInfoBean
import com.calverex.smart.uibizcomponents.pull.bean.ProductAIInfoBean
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AiConfigStore
import unnamed.DensityUtil2
import unnamed.DisplayHelper
import unnamed.DisplayMode
import unnamed.DrawableTint
import unnamed.EventTracker
import unnamed.FloatingHelper
import unnamed.ProductAIBusiness
import unnamed.Router

/**
 * The panel geometry comes from headlayout's measured height. It starts fully hidden at top
 * padding -subViewHeight and rests open at -hideHeight. mPaddingTop follows only drags and
 * collapse; scroller animations set the padding directly and leave mPaddingTop at its last drag
 * value.
 */
class LoftView : RelativeLayout {

    /**
     * Measured height of the inflated head layout, set in a post after layout; it stays zero until
     * then, so earlier threshold checks compare against zero.
     */
    var subViewHeight = 0

    /**
     * Five sixths of subViewHeight. When the panel is open, a DOWN below this height schedules a
     * collapse. Example: a 600 px head gives showHeight 500 and hideHeight 100.
     */
    var showHeight = 0

    /**
     * One sixth of the head height. The open panel rests with this much clipped above, collapse
     * starts its scroll from here, and it offsets the close button's margin in fullscreen windows.
     */
    var hideHeight = 0

    /**
     * Bottom padding passed again on every setPadding call, so that only the top padding changes;
     * it is captured from topLayout's top padding once the head is measured.
     */
    var mpaddingBottom = 0

    /**
     * Current top padding during a drag. Any negative value hides that many pixels of the head
     * above the view; 0 means it is fully pulled down.
     */
    var mPaddingTop = 0

    /**
     * Y of the last DOWN handled by handleTouchEvent; each MOVE distance is measured from it, not
     * from the previous MOVE.
     */
    var mlastY = 0f

    /**
     * Y of the last DOWN delivered to topLayout's own touch listener.
     */
    var mLastTopY = 0f

    /**
     * A negative value means the finger moved up on topLayout, which collapses an open panel.
     */
    var scrollTopYValue = 0f

    /**
     * In the open state, DOWNs within 80 ms of the last handled one are ignored.
     */
    var mLastDownTime = 0L

    /**
     * Time of the last DOWN; in the open state a MOVE can start a blink only once 60 ms have
     * passed since it.
     */
    var mLastDownTimeForMove = 0L

    var topLayout: LinearLayout? = null

    var tip: TextView? = null

    var tvCloseAI: TextView? = null

    var ivPull: ImageView? = null

    var tvInAI: TextView? = null

    var tvInAIHint: TextView? = null

    var ivLight: ImageView? = null

    var ivPullHint: ImageView? = null

    /**
     * Horizontal list of agent entries inside the head layout.
     */
    var rvAIInfo: RecyclerView? = null

    var adapter: ProductAIAgentAdapter? = null

    /**
     * Floating control created in setupFloatingView; it stays null unless the product info enables
     * the floating icon, which is why every use of it is null-guarded.
     */
    var activityFx: IFxScopeControl? = null

    /**
     * Set in init; the methods that dereference it with !! rely on init having run first.
     */
    var activity: Activity? = null

    /**
     * True only after a successful product query with a non-empty project list; handleTouchEvent
     * ignores all touches while it is false.
     */
    private var show = false

    /**
     * Becomes true once vibrateOnce fires, blocking further vibration until collapse clears it
     * after 500 ms.
     */
    private var vibrate = false

    /**
     * Set when the first qualifying downward drag starts fading out the hint, so that the fade and
     * the hint scroll run only once.
     */
    var hintLayoutHide: AtomicBoolean = AtomicBoolean(false)

    /**
     * Read 80 ms after an open-state DOWN below the panel. If it is true the panel collapses; if a
     * blink cleared it in the meantime, the collapse is skipped and the flag is restored.
     */
    val immediatelyClosePull = AtomicBoolean(true)

    /**
     * Marks a pending delayed-collapse check, so a second DOWN cannot schedule another one; a
     * downward MOVE also needs it set before it can start a blink.
     */
    private val reopenScheduled = AtomicBoolean(false)

    /**
     * True while no blink is running; blinkInAiText clears it for 500 ms.
     */
    val onlyOneTextBlink = AtomicBoolean(true)

    /**
     * The id fields are filled from the Bundle in init and are appended to every agent link that
     * is opened.
     */
    var deviceId = ""

    var pid: String = ""

    var homeId: Long = 0

    /**
     * Becomes true after the first touch that gets past the show and hint checks, so the
     * fullscreen margin adjustment of the close button is evaluated once.
     */
    private var changeCloseTv = false

    var headlayout: FrameLayout? = null

    var hintlayout: LinearLayout? = null

    /**
     * Screen size read in init, used to place and snap the floating icon.
     */
    var screenWidth = 0
    var screenHeight = 0
    /**
     * Last known top-left of the floating icon. Drags update it, releasing snaps it, and
     * handleFloatTouch uses it to hit-test touches.
     */
    var mFloatingLastY = 0f
    var mFloatingLastX = 0f
    /**
     * True while the floating icon is being dragged; during that time handleTouchEvent ignores
     * MOVE and UP.
     */
    private var dragging = false
    /**
     * The Bundle from init, passed along with every tracking event.
     */
    var bundle: Bundle? = null

    fun setShow(show: Boolean) {
        this.show = show
    }

    fun setVibrate(vibrate: Boolean) {
        this.vibrate = vibrate
    }

    fun setChangeCloseTv(changeCloseTv: Boolean) {
        this.changeCloseTv = changeCloseTv
    }

    fun setDragIng(dragIng: Boolean) {
        dragging = dragIng
    }

    /**
     * Reads the platform's status_bar_height dimension; returns 150 px when the context is null.
     */
    private fun statusBarHeight(context: Context?): Int {
        if (context == null) {
            return 150
        }
        val res = context.resources
        val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
        return res.getDimensionPixelSize(resourceId)
    }

    /**
     * Returns early unless floatProject is present and floatEnabled is non-zero. floatingBottomH
     * also serves as the icon width in the snap rule. When no y is stored, the default y is the
     * screen height minus both offsets. Example: 2400 px height at density 3 gives 2400 - 210 -
     * 324 = 1866.
     */
    private fun setupFloatingView(productAIInfoBean: ProductAIInfoBean) {
        if (productAIInfoBean.floatProject == null || productAIInfoBean.floatEnabled == 0) {
            return
        }
        val floatingBottomH = activity!!.let { activity ->
            DensityUtil2.dip2px(
                activity, 70f
            )
        }
        val floatingBottomHeight = activity!!.let { activity ->
            DensityUtil2.dip2px(
                activity, 108f
            )
        }
        // A stored y of 0 is treated as no stored position, so an icon saved at the very top is
        // moved to the default height.
        AiConfigStore.getInstance().run {
            val (xx, yy) = getFloatingPosition()
            mFloatingLastX = xx
            mFloatingLastY = yy
            if (yy == 0f) {
                mFloatingLastY = (screenHeight - floatingBottomH - floatingBottomHeight).toFloat()
            }
        }

        val touchEvent = object : IFxTouchListener {
            // On release the icon snaps to the edge nearer its left position. Example: width 1080
            // and icon 210 give a threshold of 540 - 105 = 435, so x 400 snaps to 0 and x 500
            // snaps to 870. The snapped position is then saved and the drag flag cleared.
            override fun onUp() {
                super.onUp()
                // 根据手指抬起时 控件位置 设置靠左或者靠右
                mFloatingLastX =
                    if (mFloatingLastX < (screenWidth / 2 - floatingBottomH / 2)) {
                        0f
                    } else {
                        (screenWidth - floatingBottomH).toFloat()
                    }
                AiConfigStore.getInstance().saveFloatingPosition(mFloatingLastX, mFloatingLastY)

                dragging = false
            }

            // The override marks a drag in progress and stores the reported coordinates as the
            // icon's latest position.
            override fun b(
                event: MotionEvent,
                x: Float,
                y: Float
            ) {
                super.b(event, x, y)
                dragging = true
                mFloatingLastX = x
                mFloatingLastY = y
            }
        }
        val floatingListener = object : IFxViewLifecycle {
            // When the view becomes visible, it reloads the stored position, using the same
            // default rule for y 0, and passes it to fxScope.a. The default icon shows if the
            // floating-shown flag is set; otherwise the right tip shows for any x above 0 and the
            // left tip shows at x 0.
            override fun c(visibility: Int) {
                super.c(visibility)
                if (visibility == View.VISIBLE) {
                    val (xx, yy) = AiConfigStore.getInstance().run {
                        getFloatingPosition()
                    }
                    var yyCalc = yy
                    if (yy == 0f) {
                        yyCalc = (screenHeight - floatingBottomH - floatingBottomHeight).toFloat()
                    }
                    activityFx?.let { fxScope ->
                        fxScope.a(
                            xx,
                            yyCalc,
                            false
                        )
                        // 修改图标显隐
                        fxScope.c { holder ->
                            val leftTip = holder.requireView(R.id.iv_left) as ImageView
                            val rightTip =
                                holder.requireView(R.id.iv_right) as ImageView
                            val defaultTip =
                                holder.requireView(R.id.iv_default) as ImageView
                            if (AiConfigStore.getInstance().isFloatingShown()) {
                                defaultTip.visibility = View.VISIBLE
                                leftTip.visibility = View.INVISIBLE
                                rightTip.visibility = View.INVISIBLE
                            } else {
                                defaultTip.visibility = View.INVISIBLE
                                if (xx > 0) {
                                    leftTip.visibility = View.INVISIBLE
                                    rightTip.visibility = View.VISIBLE
                                } else {
                                    leftTip.visibility = View.VISIBLE
                                    rightTip.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                }
            }
        }
        // The control is built at the last known position and then shown through runOnUiThread,
        // which keeps the view work on the main thread whatever thread delivered the query result.
        activityFx = FloatingHelper.Builder()
            .setPosition(mFloatingLastX, mFloatingLastY)
            .setLayout(R.layout.layout_ai_floating)
            .setTag(true, "activityFx")
            .build()
            .createControl(activity!!)
        activity?.runOnUiThread {
            showFloatingScope(this, productAIInfoBean, floatingListener, touchEvent)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    /**
     * Reads the place attribute into PLACE, with 0 as the default.
     */
    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // 读取自定义属性 place
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.LoftView)
        PLACE = typedArray.getInt(R.styleable.LoftView_place, 0)
        typedArray.recycle()
    }

    var mTouchEvent = false

    /**
     * mScroller drives topLayout's top padding and mScrollerHint drives the hint layout's; both
     * decelerate toward the end.
     */
    var mScroller = Scroller(context, DecelerateInterpolator())
    var mScrollerHint = Scroller(context, DecelerateInterpolator())

    var scrollYValue = 0f

    var PLACE = 0

    /**
     * Multiplier applied to the drag distance before the screen-height threshold is subtracted.
     */
    var decay_ratio = 1.2

    /**
     * stateView is the resting state. stateMove is the gesture phase: NORMAL when idle,
     * DOWN_NO_OVER while pulling without full reveal, DOWN_OVER once fully revealed, UP while
     * settling.
     */
    var stateView = ViewState.CLOSE
    var stateMove = MoveState.NORMAL

    var showInterval = 5000L

    enum class ViewState {
        CLOSE, OPEN
    }

    enum class MoveState {
        DOWN_NO_OVER, DOWN_OVER, UP, NORMAL
    }

    /**
     * 判断设备是否为平板
     */
    private fun isTablet(context: Context): Boolean {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        val widthInches = metrics.widthPixels / metrics.xdpi
        val heightInches = metrics.heightPixels / metrics.ydpi
        val diagonalInches = sqrt((widthInches * widthInches + heightInches * heightInches).toDouble())
        // 假设尺寸大于7英寸的设备为平板
        return diagonalInches >= 7.0
    }

    /**
     * The scroller's y runs from start to start + addition over 400 ms, and computeScroll applies
     * -currY as top padding, so larger values hide more of the head.
     */
    private fun startTopScroll(start: Int, addition: Int) {
        mScroller.startScroll(
            0,
            // 起点 x,y
            start,
            0,
            // 距离 x,y
            addition,
            // 时间
            400
        )
        invalidate()
    }

    /**
     * The hint's scroll starts at 0 and adds the given distance over 300 ms, pushing the hint
     * upward through negative top padding.
     */
    private fun startHintScroll(addition: Int) {
        mScrollerHint.startScroll(
            0,
            // 起点 x,y
            0,
            0,
            // 距离 x,y
            addition,
            // 时间
            300
        )
        invalidate()
    }

    // 初始化：读取参数并请求数据
    fun init(context: Activity, bundle: Bundle?) {
        // In landscape or on tablet-sized screens it returns before setting activity or loading
        // anything, so show stays false and every touch passes through.
        val configuration = context.resources?.configuration
        if (configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return
        }
        // 检查是否为平板设备
        if (isTablet(context)) {
            return
        }
        this.bundle = bundle
        screenWidth = DisplayHelper.getScreenWidth()
        screenHeight = DisplayHelper.getScreenHeight()
        AiConfigStore.getInstance().init(context)
        activity = context
        // Ids fall back from extraId to devId and from productId to extra_panel_pid; without a pid
        // nothing is loaded.
        deviceId = bundle?.getString("extraId") ?: ""
        pid = bundle?.getString("productId") ?: ""
        homeId = bundle?.getLong("homeId", 0) ?: 0
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = bundle?.getString("devId") ?: ""
        }
        if (TextUtils.isEmpty(pid)) {
            pid = bundle?.getString("extra_panel_pid") ?: ""
        }
        if (TextUtils.isEmpty(pid)) {
            return
        }
        loadProductInfo(context, pid)
    }

    fun setupViews(context: Activity, dataList: ArrayList<ProductAIAgentInfoBean>, inAITip: String) {
        // The hint layout is added before topLayout, so the panel draws above the hint in this
        // RelativeLayout.
        headlayout = View.inflate(context, R.layout.layout_loft_head, null) as FrameLayout

        hintlayout = View.inflate(context, R.layout.layout_loft_hint, null) as LinearLayout
        tvInAIHint = hintlayout?.findViewById(R.id.tv_in_ai_hint)

        ivPullHint = hintlayout?.findViewById(R.id.iv_pull_hint)

        tip = headlayout?.findViewById(R.id.tv_tip)
        tvCloseAI = headlayout?.findViewById(R.id.tv_close_ai)
        ivPull = headlayout?.findViewById(R.id.iv_pull)
        tvInAI = headlayout?.findViewById(R.id.tv_in_ai)
        ivLight = headlayout?.findViewById(R.id.iv_light)
        rvAIInfo = headlayout?.findViewById(R.id.rv_ai_info)

        tip?.text = inAITip
        tvCloseAI?.text = context.getString(R.string.close_ai)
        // The animated pull resource is loaded with Glide; any exception is printed and the image
        // is left empty.
        try {
            ivPull?.let {
                Glide.with(this)
                    .load(
                        R.raw.pull_down_anim
                    ).into(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        rvAIInfo?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = ProductAIAgentAdapter(activity, dataList, deviceId, pid)
        rvAIInfo?.adapter = adapter
        // Tapping an agent entry tracks the tap, opens its link and collapses the panel.
        adapter?.setItemClickListener(object : ProductAIAgentAdapter.ItemClickListener {
            override fun onItemClick(data: ProductAIAgentInfoBean) {
                EventTracker.track("thing_2MPvD0Zhn8A2uifv1G0v3dGRQGbBcKNG", bundle)
                openAgentLink(data)
                collapse()
            }
        })
        // Each tap on the close button inflates a fresh dialog view with its own isSelected
        // toggle. Confirming while the box is checked records the pull-hint and floating times in
        // AiConfigStore. Confirming either way collapses the panel.
        tvCloseAI?.setOnClickListener {
            EventTracker.track("thing_LyJnCfBzlRHyMQHo9xjhS3d8AXVDEh3z", bundle)
            var isSelected = false
            val view = View.inflate(context, R.layout.layout_close_ai_dialog, null)
            val selectIcon: ImageView = view.findViewById(R.id.iv_select)
            // 设置初始未选中状态的图标
            val setIcon = DrawableTint.wrap(ContextCompat.getDrawable(context, R.mipmap.ic_unselected)!!)
            DrawableTint.setTint(setIcon, ContextCompat.getColor(context, com.calverex.smart.theme.R.color.icon_tint))
            selectIcon.setImageDrawable(setIcon)
            // 添加点击事件
            selectIcon.setOnClickListener {
                if (isSelected) {
                    selectIcon.setImageDrawable(setIcon)
                } else {
                    selectIcon.setImageDrawable(context.getDrawable(R.mipmap.ic_selected))
                }
                isSelected = !isSelected
            }
            FamilyDialogUtils.showCustomViewDialog(
                activity,
                context.getString(R.string.close_ai),
                view,
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onCancelClick() {
                        EventTracker.track("thing_cwY8wAc03KTnkt4zEj0ZztOAH70ZQO8x", bundle)
                    }

                    override fun onConfirmClick() {
                        if (isSelected) {
                            AiConfigStore.getInstance().run { recordPullHintTime() }
                            AiConfigStore.getInstance().run { recordFloatingTime() }
                            EventTracker.track("thing_F2lBcn9esNxpTR4BZhmHMgkxNphP5Xcm", bundle)
                        } else {
                            EventTracker.track("thing_cwY8wAc03KTnkt4zEj0ZztOAH70ZQO8x", bundle)
                        }
                        collapse()
                    }
                }
            )
        }
        // The snap helper settles the horizontal list on one item after a fling.
        LinearSnapHelper().attachToRecyclerView(rvAIInfo)
        topLayout = LinearLayout(this.context)
        topLayout?.isClickable = true
        topLayout?.isFocusable = true
        topLayout?.isFocusableInTouchMode = true
        topLayout?.setBackgroundColor(Color.TRANSPARENT)
        topLayout?.orientation = LinearLayout.VERTICAL
        // Runs after layout, so headlayout has its measured height. The padding is set to the full
        // negative height so that the head starts out of sight.
        topLayout?.post {
            subViewHeight = headlayout!!.height
            showHeight = subViewHeight * 5 / 6
            hideHeight = subViewHeight * 1 / 6
            // 初始化paddingTop为负数，保持不可见
            mPaddingTop = -subViewHeight
            val topPaddingLeft = topLayout!!.paddingLeft
            val topPaddingRight = topLayout!!.paddingRight
            mpaddingBottom = topLayout!!.paddingTop

            // 设置paddingTop为负数高度，保持不可见
            topLayout?.setPadding(topPaddingLeft, mPaddingTop, topPaddingRight, mpaddingBottom)
        }
        topLayout?.addView(headlayout)
        // The panel stays invisible until the first handled touch or the end of the hint
        // countdown.
        topLayout?.visibility = View.INVISIBLE
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (AiConfigStore.getInstance().isPullHintShown()) addView(hintlayout, layoutParams)
        addView(topLayout)
        if (AiConfigStore.getInstance().isPullHintShown()) {
            topLayout?.visibility = View.INVISIBLE
            hintlayout?.visibility = View.VISIBLE
            try {
                ivPullHint?.let {
                    Glide.with(this)
                        .load(
                            R.raw.pull_down_anim
                        ).into(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The countdown length comes from a string resource and falls back to 5 seconds when
            // that string is not an integer.
            var time = 5
            try {
                val duration = this.context.getString(R.string.app_pull_in_ai_countdown)
                time = duration.toInt()
            } catch (e: Exception) {
            }
            tvInAIHint?.let {
                startCountdown(time, it)
            }
            // After the countdown, the panel replaces the hint and the hint flag is cleared, so
            // later setups skip the hint.
            postDelayed({
                topLayout?.visibility = View.VISIBLE
                hintlayout?.visibility = View.GONE
                AiConfigStore.getInstance().setPullHintShown(false)
            }, time * 1000L)
        }
        // On topLayout itself, an upward move while the panel is open collapses it. The listener
        // then returns this view's onInterceptTouchEvent result for the event.
        topLayout?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(
                v: View?,
                event: MotionEvent?
            ): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        mLastTopY = event!!.y
                    }

                    MotionEvent.ACTION_MOVE -> {
                        scrollTopYValue = event!!.y - mLastTopY
                        if (stateView == ViewState.OPEN && scrollTopYValue < 0) {
                            collapse()
                        }
                    }

                    else -> {
                    }
                }
                return onInterceptTouchEvent(event)
            }
        })
    }

    /**
     * Expanding and collapsing the floating icon uses three views: two edge tips and a default
     * icon. Tapping either tip shows the default icon, sets the floating-shown flag and switches
     * to DisplayMode.Normal. Tapping the default icon collapses it to a tip, tracks the tap and
     * opens floatProject's link.
     */
    private fun showFloatingScope(
        view: LoftView,
        productAIInfoBean: ProductAIInfoBean,
        lifecycleListener: IFxViewLifecycle,
        listener: IFxTouchListener,
    ) {
        val iFx = view.activityFx
        iFx?.apply {
            show()
            b().b(DisplayMode.ClickOnly)
            c { holder ->
                val leftTip = holder.requireView(R.id.iv_left) as ImageView
                val rightTip = holder.requireView(R.id.iv_right) as ImageView
                val defaultTip = holder.requireView(R.id.iv_default) as SimpleDraweeView
                // The default icon's image is replaced only when floatProject has a non-empty icon
                // URL.
                if (!TextUtils.isEmpty(productAIInfoBean.floatProject.icon)) defaultTip.setImageURI(
                    productAIInfoBean.floatProject.icon
                )
                leftTip.setOnClickListener {
                    leftTip.visibility = View.INVISIBLE
                    rightTip.visibility = View.INVISIBLE
                    defaultTip.visibility = View.VISIBLE
                    AiConfigStore.getInstance().setFloatingShown(true)
                    b().e(false)
                    b().d(true)
                    b().b(DisplayMode.Normal)
                }
                rightTip.setOnClickListener {
                    leftTip.visibility = View.INVISIBLE
                    rightTip.visibility = View.INVISIBLE
                    defaultTip.visibility = View.VISIBLE
                    AiConfigStore.getInstance().setFloatingShown(true)
                    b().e(false)
                    b().d(true)
                    b().b(DisplayMode.Normal)
                }
                // When AiConfigStore reports the floating icon as due, the default icon shows for
                // 3000 ms. It then changes to the left tip, the shown flag is cleared and the
                // floating time is recorded.
                if (AiConfigStore.getInstance().isFloatingDue()) {
                    defaultTip.visibility = View.VISIBLE
                    leftTip.visibility = View.INVISIBLE
                    rightTip.visibility = View.INVISIBLE
                    holder.rootView.postDelayed({
                        leftTip.visibility = View.VISIBLE
                        rightTip.visibility = View.INVISIBLE
                        defaultTip.visibility = View.INVISIBLE
                        AiConfigStore.getInstance().setFloatingShown(false)
                        // 收起图标刷新显示时间
                        AiConfigStore.getInstance().recordFloatingTime()
                        b().b(DisplayMode.ClickOnly)
                    }, 3000)
                } else {
                    // Otherwise the icon starts collapsed, on the tip that matches its side: the
                    // right tip for any x above 0.
                    AiConfigStore.getInstance().setFloatingShown(false)
                    defaultTip.visibility = View.INVISIBLE
                    if (view.mFloatingLastX > 0) {
                        leftTip.visibility = View.INVISIBLE
                        rightTip.visibility = View.VISIBLE
                    } else {
                        leftTip.visibility = View.VISIBLE
                        rightTip.visibility = View.INVISIBLE
                    }
                }
                defaultTip.setOnClickListener {
                    AiConfigStore.getInstance().setFloatingShown(false)
                    b().b(DisplayMode.ClickOnly)
                    defaultTip.visibility = View.INVISIBLE
                    if (view.mFloatingLastX > 0) {
                        leftTip.visibility = View.INVISIBLE
                        rightTip.visibility = View.VISIBLE
                    } else {
                        leftTip.visibility = View.VISIBLE
                        rightTip.visibility = View.INVISIBLE
                    }
                    EventTracker.track("thing_pgFMrMeVTZWNgXCubnEya45RIMK2RFLJ", bundle)
                    //点击事件
                    openAgentLink(productAIInfoBean.floatProject)
                }
                // Hands over the two listeners built in setupFloatingView.
                b().a(lifecycleListener)
                //控制手势
                b().c(listener)
            }
        }
    }

    /**
     * A failure or a null result leaves show false. A non-empty projectList builds the panel and
     * sets show true. The floating icon is set up for every non-null result, even one with an
     * empty list.
     */
    private fun loadProductInfo(activity: Activity, pid: String) {
        ProductAIBusiness().queryProductAIInfo(pid,
            object : Business.ResultListener<ProductAIInfoBean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: ProductAIInfoBean?,
                    apiName: String?
                ) {
                    show = false
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: ProductAIInfoBean?,
                    apiName: String?
                ) {
                    bizResult?.let {
                        if (bizResult.projectList != null && bizResult.projectList.size > 0) {
                            val list = arrayListOf<ProductAIAgentInfoBean>()
                            list.addAll(bizResult.projectList)
                            setupViews(activity, list, bizResult.dropDownText)
                            show = true
                        }
                        setupFloatingView(bizResult)
                    } ?: run { show = false }
                }
            })
    }

    // 处理触摸事件
    fun handleTouchEvent(event: MotionEvent?, from: Int): Boolean {
        if (topLayout?.visibility == View.INVISIBLE) {
            topLayout?.visibility = View.VISIBLE
        }
        if (!show) return false // 如果没有展示则不处理滑动
        // Touches are ignored unless AiConfigStore reports the pull hint as due.
        if (!AiConfigStore.getInstance().run { isPullHintDue() }) return false
        if (!changeCloseTv) {
            // In a fullscreen window the close button's top margin becomes the status bar height +
            // hideHeight - 15 px, with a 14 dp right margin. The check itself runs only once,
            // because changeCloseTv is set whether or not the window is fullscreen.
            if ((activity!!.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN
                || (activity!!.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) {
                val params = tvCloseAI?.layoutParams as ViewGroup.MarginLayoutParams?
                params?.let {
                    it.setMargins(0, statusBarHeight(activity) + hideHeight - 15, DensityUtil2.dip2px(activity, 14f)
                        , 0)
                    tvCloseAI?.layoutParams = it
                }
            }
            changeCloseTv = true
        }
        // Touches inside the floating icon's box are left to the icon and never move the panel.
        if (handleFloatTouch(event)) return false
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                mlastY = event!!.y
                // When open, a DOWN below the visible panel schedules an 80 ms check, unless one
                // is already pending. Example: showHeight 500, status bar 80, from 1: a DOWN at y
                // 600 is past 580 and schedules the check. A blink that starts before the check
                // cancels the collapse.
                if (stateView == ViewState.OPEN) {
                    if (System.currentTimeMillis() - mLastDownTime > 80) {
                        mLastDownTime = System.currentTimeMillis()
                        var height = showHeight
                        if (from == 1) {
                            height += statusBarHeight(context)
                        }
                        if (event.y.toInt() > height && !reopenScheduled.get()) {
                            reopenScheduled.set(true)
                            postDelayed({ if (immediatelyClosePull.get()) collapse() else { immediatelyClosePull.set(true);reopenScheduled.set(false) }  }, 80)
                        }
                    }
                } else {
                    // When closed, a DOWN restores the tip text and pull animation in place of the
                    // in-AI text.
                    showDefaultIcons()
                }
                mLastDownTimeForMove = System.currentTimeMillis()
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragging) return false
                scrollYValue = event!!.y - mlastY
                if (stateView == ViewState.OPEN) {
                    // When open, a downward move after 60 ms, while settling and with a check
                    // pending, blinks the in-AI text; blinkInAiText clears immediatelyClosePull,
                    // so the pending check skips the collapse.
                    if (System.currentTimeMillis() - mLastDownTimeForMove > 60) {
                        if (scrollYValue > 0 && stateMove == MoveState.UP && reopenScheduled.get()) {
                            blinkInAiText()
                        }
                    }
                } else if (abs(scrollYValue) > ViewConfiguration.get(context).scaledTouchSlop) {
                    if (scrollYValue > 0) {
                        if (stateView == ViewState.CLOSE
                            && (stateMove == MoveState.NORMAL || stateMove == MoveState.DOWN_NO_OVER)
                        ) {

                            // The pull starts only after a tenth of the screen height. Example:
                            // ratio 1.2, a 400 px drag and a 2400 px screen give 480 - 240 = 240,
                            // so a 600 px head gets padding -360; full reveal needs a drag of 700
                            // px.
                            val ctrlAxle =
                                decay_ratio * scrollYValue - screenHeight / 10
                            if (ctrlAxle < 0) return false
                            // Padding is updated only while the head is partly hidden and is
                            // capped at 0; the next MOVE after reaching 0 vibrates and marks
                            // DOWN_OVER.
                            if (mPaddingTop < 0) {
                                mPaddingTop = (ctrlAxle - subViewHeight).toInt()
                                if (mPaddingTop >= 0) mPaddingTop = 0
                                topLayout?.setPadding(
                                    paddingLeft,
                                    mPaddingTop,
                                    paddingRight,
                                    mpaddingBottom
                                )
                                stateMove = MoveState.DOWN_NO_OVER
                                // Over the lower half of the pull, alpha rises from 0.3 toward
                                // 1.0. With a 600 px head, padding -300 gives 0.3 and -150 gives
                                // 0.65.
                                if (mPaddingTop > -subViewHeight / 2 && mPaddingTop < 0) {
                                    val step =
                                        (mPaddingTop + subViewHeight / 2) * 0.7 / (subViewHeight / 2)
                                    ivLight?.alpha =  step.toFloat() + 0.3f
                                    adapter?.setItemAlpha( step.toFloat() + 0.3f )
                                }
                                // Within the last fifth of the pull (above -120 px for a 600 px
                                // head), the tip and pull animation give way to the in-AI text.
                                if (mPaddingTop > -subViewHeight / 5 && mPaddingTop <= 0) {
                                    tip?.visibility = View.GONE
                                    ivPull?.visibility = View.GONE
                                    tvInAI?.visibility = View.VISIBLE
                                }
                            } else if (mPaddingTop >= 0) {
                                vibrateOnce()
                                stateMove = MoveState.DOWN_OVER
                            }
                            // The first qualifying drag fades out the hint, hides it when the fade
                            // ends, and scrolls it up by 75 dp.
                            if (hintlayout != null && hintlayout?.visibility == VISIBLE && !hintLayoutHide.get()) {
                                hintLayoutHide.set(true)
                                val animation: Animation =
                                    AnimationUtils.loadAnimation(context, R.anim.fade_out)
                                animation.setAnimationListener(object : Animation.AnimationListener{
                                    override fun onAnimationStart(anim: Animation?) {

                                    }

                                    override fun onAnimationEnd(anim: Animation?) {
                                        hintlayout?.visibility = GONE
                                    }

                                    override fun onAnimationRepeat(anim: Animation?) {

                                    }

                                })
                                hintlayout?.startAnimation(animation)
                                val dp75 = activity!!.let { activity -> DensityUtil2.dip2px(activity, 75f) }
                                startHintScroll(dp75)
                            }
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // UP does nothing while the icon is being dragged or the panel is already open;
                // otherwise the drag origin is reset.
                if (dragging || stateView == ViewState.OPEN) return false
                scrollYValue = 0f
                mlastY = 0f
                // Released past halfway, the panel opens to rest at -hideHeight. Example: head
                // 600, padding -200: the scroll starts at 200 and adds 600 - 200 - 500 = -100,
                // ending at padding -100. Setting UP keeps the later branches, which check
                // DOWN_NO_OVER or DOWN_OVER, from also running.
                if (mPaddingTop > -subViewHeight / 2 && mPaddingTop <= 0 && stateMove == MoveState.DOWN_NO_OVER) {
                    EventTracker.track("thing_iBFGExXWJqfeknZDbOj9zKrdI1lJ4Jby", bundle)
                    // 上移展示
                    stateMove = MoveState.UP
                    startTopScroll(-mPaddingTop, subViewHeight + mPaddingTop - showHeight)
                    stateView = ViewState.OPEN
                    tip?.visibility = View.GONE
                    ivPull?.visibility = View.GONE
                    tvInAI?.visibility = View.VISIBLE
                    adapter?.setItemAlpha( 1.0f )
                    ivLight?.alpha = 1f
                    vibrateOnce()
                }

                // Released short of halfway, the panel retracts. Example: padding -400 scrolls
                // from 400 by 600 to padding -1000, out of sight. The state returns to CLOSE and
                // NORMAL after the 400 ms scroll.
                if (mPaddingTop <= -subViewHeight / 2 && mPaddingTop < 0 && stateMove == MoveState.DOWN_NO_OVER) {
                    EventTracker.track("thing_RmHnjKcr4c4R2F42xpJ4nSjp0OGu1QM3", bundle)
                    // 缩回
                    stateMove = MoveState.UP
                    startTopScroll(-mPaddingTop, subViewHeight)
                    hideIcons()
                    adapter?.setItemAlpha( 0.3f )
                    ivLight?.alpha = 0.3f
                    postDelayed({
                        stateView = ViewState.CLOSE
                        stateMove = MoveState.NORMAL
                    }, 400)
                }

                // After a full pull, padding 0 scrolls from 0 by 100 to -100, the same resting
                // position; there is no vibration here, because the full pull already vibrated.
                if (stateMove == MoveState.DOWN_OVER) {
                    EventTracker.track("thing_iBFGExXWJqfeknZDbOj9zKrdI1lJ4Jby", bundle)
                    // 上移展示
                    stateMove = MoveState.UP
                    startTopScroll(-mPaddingTop, subViewHeight + mPaddingTop - showHeight)
                    stateView = ViewState.OPEN
                    tip?.visibility = View.GONE
                    ivPull?.visibility = View.GONE
                    tvInAI?.visibility = View.VISIBLE
                    adapter?.setItemAlpha( 1.0f )
                    ivLight?.alpha = 1f
                }
            }
        }
        return false
    }

    /**
     * The hit box is the icon's last position plus 70 dp + 50 px in each direction. Example: an
     * icon at x 870 with 70 dp as 210 px covers x 870 to 1130. A touch outside it collapses an
     * expanded, non-dragged default icon to the tip on its side, using an on-screen x above 200 px
     * as the right side.
     */
    private fun handleFloatTouch(event: MotionEvent?): Boolean {
        val dp75 = activity!!.let { activity -> DensityUtil2.dip2px(activity, 70f) }.toFloat()
        event?.apply {
            val x = event.x
            val y = event.y
            // 触点落在悬浮框区域内时不处理
            if (x > mFloatingLastX &&
                x < mFloatingLastX + dp75 + 50F) {
                if (y > mFloatingLastY && y < mFloatingLastY + dp75 + 50F) {
                    return true
                }
            }
            activityFx?.c { holder ->
                val leftTip = holder.requireView(R.id.iv_left) as ImageView
                val rightTip = holder.requireView(R.id.iv_right) as ImageView
                val defaultTip = holder.requireView(R.id.iv_default) as ImageView
                val location = IntArray(2)
                defaultTip.getLocationOnScreen(location)
                val locationX = location[0]
                if (defaultTip.visibility == View.VISIBLE && !dragging) {
                    AiConfigStore.getInstance().setFloatingShown(false)
                    defaultTip.visibility = View.INVISIBLE
                    if (locationX > 200) {
                        leftTip.visibility = View.INVISIBLE
                        rightTip.visibility = View.VISIBLE
                    } else {
                        leftTip.visibility = View.VISIBLE
                        rightTip.visibility = View.INVISIBLE
                    }
                    //收起图标到一侧后，设置为 ClickOnly 模式
                    activityFx?.b()?.b(DisplayMode.ClickOnly)
                }
            }
        }
        return false
    }

    /**
     * The countdown runs on the main dispatcher. Each second shows the countdown text with the
     * remaining seconds, for example "(5s)" down to "(1s)", and the end text follows.
     */
    private fun startCountdown(seconds: Int, textView: TextView) {
        CoroutineScope(Dispatchers.Main).launch { //Coroutine body
            for (i in seconds downTo 1) {
                textView.text = "${activity?.getString(R.string.in_ai_countdown_text)}($i"+"s)"

                delay(1000)
            }

            // 倒计时结束，更新TextView
            textView.text = activity?.getString(R.string.in_ai_countdown_end)
        }
    }

    /**
     * 闪动动画效果，500毫秒后停止
     */
    private fun blinkInAiText() {
        // Only one blink can run at a time. immediatelyClosePull is restored after 80 ms, which is
        // after the pending collapse check, since a blink starts at least 60 ms after the DOWN.
        // The repeating fade is cleared after 500 ms, one cycle.
        if (onlyOneTextBlink.get()) {
            immediatelyClosePull.set(false)
            onlyOneTextBlink.set(false)
            val animation = AlphaAnimation(1f, 0.3f).apply {
                duration = 500
                repeatCount = Animation.INFINITE
            }
            tvInAI?.startAnimation(animation)
            postDelayed({ onlyOneTextBlink.set(true); tvInAI?.clearAnimation() }, 500)
            postDelayed({ immediatelyClosePull.set(true) }, 80)
        }
    }

    /**
     * 触发震动一次
     */
    private fun vibrateOnce() {
        // Vibrates for 200 ms at most once per open cycle, unless setVibrate(true) has already
        // suppressed it.
        if (vibrate) return
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.apply {
            vibrate(200)
        }
        vibrate = true
    }

    private fun showDefaultIcons() {
        tip?.visibility = View.VISIBLE
        ivPull?.visibility = View.VISIBLE
        tvInAI?.visibility = View.INVISIBLE
    }

    /**
     * Unlike showDefaultIcons, this keeps the in-AI text visible while the tip and pull animation
     * are hidden without giving up their space.
     */
    private fun hideIcons() {
        tip?.visibility = View.INVISIBLE
        ivPull?.visibility = View.INVISIBLE
        tvInAI?.visibility = View.VISIBLE
    }

    private fun collapse() {
        // Resets mPaddingTop to fully hidden. The scroll starts at hideHeight + 2 and adds
        // showHeight: with a 600 px head it runs from 102 to 602, ending at padding -602.
        // stateMove resets at once, but stateView stays OPEN, and the flags stay set, until 500 ms
        // later.
        mPaddingTop = -subViewHeight
        startTopScroll(hideHeight + 2, showHeight)
        hideIcons()
        adapter?.setItemAlpha( 0.3f )
        ivLight?.alpha = 0.3f
        stateMove = MoveState.NORMAL
        postDelayed({
            vibrate = false
            immediatelyClosePull.set(true)
            reopenScheduled.set(false)
            stateView = ViewState.CLOSE
        }, 500)
    }

    private fun openAgentLink(data: ProductAIAgentInfoBean) {
        // With a link, the pid, homeId and deviceId query parameters are appended and the URL is
        // opened. Without one, a URI with a custom scheme and miniProgramId as authority is routed
        // to miniApp along with the ids and the channel.
        if (!TextUtils.isEmpty(data.link)) {
            val uBuilder = Uri.parse(data.link).buildUpon()
            uBuilder.appendQueryParameter("pid", pid)
            uBuilder.appendQueryParameter("homeId", homeId.toString())
            uBuilder.appendQueryParameter("deviceId", deviceId)
            val url = uBuilder.build().toString()
            Router.openUrl(context, url)
        } else {
            val builder = Uri.Builder()
                .scheme("godzilla")
                .authority(data.miniProgramId)
            val args = Bundle()
            args.putString("url", builder.toString())
            args.putString("deviceId", deviceId)
            args.putString("pid", pid)
            args.putLong("homeId", homeId)
            args.putString("aiPtChannel", data.aiPtChannel)
            Router.route(Router.buildRequest(context, "miniApp", args))
        }
    }

    // 计算视图实际位置
    override fun computeScroll() {
        // Both scrollers advance independently, so the panel and the hint can animate together;
        // both apply this view's left and right padding and mpaddingBottom.
        if (mScroller.computeScrollOffset()) {
            // 获取当前的y坐标
            val currY: Int = mScroller.currY
            // 设置View的新位置
            topLayout?.setPadding(paddingLeft, -currY, paddingRight, mpaddingBottom)
        }
        if (mScrollerHint.computeScrollOffset()) {
            val currY: Int = mScrollerHint.currY
            // 设置View的新位置
            hintlayout?.setPadding(paddingLeft, -currY, paddingRight, mpaddingBottom)
        }
        // 由于startScroll()没有直接影响UI状态，所以这里调用invalidate()以触发onDraw()从而让滑动效果展示出来
        invalidate()
    }
}
