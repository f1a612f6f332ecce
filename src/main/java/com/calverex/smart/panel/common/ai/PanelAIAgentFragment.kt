/*
 * Hosts two optional AI agent entry points over a panel: a floating agent with a seconds
 * countdown, and a pull-down drawer listing agents in a horizontal carousel. The fragment reads
 * its mini-app bundle and agent info from arguments and hands them to ProductAiViewModel in
 * onCreate. After the view exists, three LiveData streams from the view model drive it: the
 * floating config, the pull-down config and one-shot navigation events. The pull-down config also
 * decides whether the floating view is created. Closing the drawer, picking an agent or the
 * countdown running out hides the floating view through AgentSettingManager.
 */
package com.calverex.smart.panel.common.ai

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.Glide
import com.calverex.smart.panel.commons.R
import com.calverex.smart.theme.R.color
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AgentSettingManager
import unnamed.FloatingAgentConfig
import unnamed.MiniAppArgsParser
import unnamed.PanelAiAgentBinding
import unnamed.ProductAiViewModel
import unnamed.PullDownAgentsConfig
import unnamed.Router
import unnamed.RouterEvent
import unnamed.Tracker

class PanelAIAgentFragment : Fragment(), FloatingAgentContainerView.OnFloatingAgentClickListener {

    /**
     * Lazily read from the fragment arguments set by newInstance; null when the fragment was
     * created without them, in which case onCreate skips view model setup.
     */
    private val miniAppArgs by lazy { arguments?.getParcelable<Bundle>(KEY_MINI_APP_ARGS) }
    private val aiAgentInfo by lazy { arguments?.getParcelable<ProductAIInfoBean>(KEY_AI_AGENT) }
    /**
     * Null whenever miniAppArgs is null, so onCreate can test both inputs with one check.
     */
    private val agentArgs by lazy { miniAppArgs?.let { MiniAppArgsParser(it) } }

    /**
     * 是否禁用下拉Agent
     */
    private var pullDownDisabled = false

    /**
     * 是否禁用悬浮Agent
     */
    private var floatingDisabled = false

    /**
     * Set at the end of onCreate; the two public setters only forward to the view model once this
     * is true, because viewModels() cannot be resolved before the fragment is attached.
     */
    private var created = false

    private lateinit var binding: PanelAiAgentBinding

    /**
     * Non-null only between showFloatingAgent adding the view and the end of the hide animation;
     * it doubles as the "already shown" guard.
     */
    private var floatingView: View? = null
    private var countdownJob: Job? = null
    /**
     * Resolved once on first use; if the fragment has no context at that moment, null is cached
     * and later vibrations are silently skipped.
     */
    private val vibrator by lazy { context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? }

    private val viewModel: ProductAiViewModel by viewModels()

    /**
     * LiveData re-delivers its last value to each new observer, for example after the view is
     * recreated, so the consumed flag is what stops the same route from being opened twice.
     */
    private fun consumeRouterEvent(event: RouterEvent?) {
        if (event == null || event.isConsumed) {
            return
        }
        val context: Context? = context
        // With params and a context an explicit intent is built; otherwise only the route is
        // opened, and the context passed may be null.
        if (event.params() != null && context != null) {
            val intent = Router.buildIntent(
                context,
                event.route(),
                event.params()
            )
            Router.start(intent)
        } else {
            Router.open(context, event.route())
        }
        event.isConsumed = true
    }

    /**
     * Starts the countdown as a side effect, so each call restarts the timer on the returned
     * view's hint text.
     */
    private fun createFloatingAgentView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.m, parent, false)
        val imgAgent = view.findViewById<ImageView>(R.id.k)
        Glide.with(this).load(R.raw.a).into(imgAgent)

        val tvCountdown = view.findViewById<TextView>(R.id.tvInAIHint)

        // 开始倒计时
        val durationStr = context.getString(R.string.e)
        // A resource string that does not parse as an integer falls back to 5 seconds.
        val duration = durationStr.toIntOrNull() ?: 5
        startCountdown(tvCountdown, duration)
        return view
    }

    /**
     * Builds the drawer content: title, confirm link, animated agent image and a horizontal list
     * that snaps one page per fling.
     */
    private fun createPullDownView(
        context: Context,
        parent: ViewGroup,
        projectListState: PullDownAgentsConfig
    ): View {
        val view = LayoutInflater.from(context).inflate(R.layout.l, parent, false)

        val tvTitle = view.findViewById<TextView>(R.id.x)
        val tvConfirm = view.findViewById<TextView>(R.id.z)
        val imgAgent = view.findViewById<ImageView>(R.id.j)
        val rvAgentList = view.findViewById<RecyclerView>(R.id.v)

        tvTitle.text = projectListState.title
        tvConfirm.text = context.getString(R.string.b)
        Glide.with(this).load(R.raw.a).into(imgAgent)
        // 初始化Agent列表
        rvAgentList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // A null agent list from the config becomes an empty list, so the adapter is never
            // given null.
            adapter = ProductAIAgentAdapter(activity, projectListState.agents ?: emptyList()).apply {
                setItemClickListener(object : ProductAIAgentAdapter.ItemClickListener {
                    override fun onItemClick(data: ProductAIAgentInfoBean) {
                        val miniAppOptions = miniAppArgs
                        Tracker.track("thing_2MPvD0Zhn8A2uifv1G0v3dGRQGbBcKNG", miniAppOptions)
                        viewModel.onAgentClick(data)

                        // Picking an agent closes the drawer after the click has been tracked and
                        // passed to the view model.
                        binding.pullDownContainer.setOpened(false)
                    }

                })
            }
        }

        tvConfirm.setOnClickListener { showConfirmDialog(context, it) }

        // 设置Snap Helper
        PagerSnapHelper().attachToRecyclerView(rvAgentList)

        return view
    }

    /**
     * Shows a confirm dialog with a checkbox-like image; the local selected flag toggles on each
     * tap and is read only when the user confirms.
     */
    private fun showConfirmDialog(context: Context, anchorView: View) {
        val miniAppOptions = miniAppArgs
        Tracker.track("thing_LyJnCfBzlRHyMQHo9xjhS3d8AXVDEh3z", miniAppOptions)
        var selected = false
        // 创建自定义View
        val confirmContent = View.inflate(context, R.layout.e, null)

        // 设置未选中的Drawable
        val imgSelect = confirmContent.findViewById<ImageView>(R.id.m)
        // The unselected icon is wrapped and tinted here once and reused on every toggle back,
        // while the selected icon is loaded fresh each time.
        val unselectedDrawable = DrawableCompat.wrap(
            ContextCompat.getDrawable(context, R.drawable.miniapp_ai_icon_unselected)!!
        )
        DrawableCompat.setTint(unselectedDrawable, ContextCompat.getColor(context, color.g))
        imgSelect.setImageDrawable(unselectedDrawable)

        imgSelect.setOnClickListener {
            if (selected) {
                //不选中
                imgSelect.setImageDrawable(unselectedDrawable)
            } else {
                //选中
                imgSelect.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.miniapp_ai_icon_selected)
                )
            }
            selected = !selected
        }

        FamilyDialogUtils.showConfirmAndCancel(
            activity,
            // title
            context.getString(R.string.b),
            // contentView
            confirmContent,
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    // Only a confirmed, ticked dialog enables and saves the agent choice; an
                    // unticked confirm records the same event as cancel.
                    if (selected) {
                        AgentSettingManager.instance().enableAgent()
                        AgentSettingManager.instance().saveAgentSelection()
                        Tracker.track("thing_F2lBcn9esNxpTR4BZhmHMgkxNphP5Xcm", miniAppOptions)
                    } else {
                        Tracker.track("thing_cwY8wAc03KTnkt4zEj0ZztOAH70ZQO8x", miniAppOptions)
                    }
                    // The drawer closes on confirm only; cancelling leaves it open.
                    binding.pullDownContainer.setOpened(false)
                }

                override fun onCancelClick() {
                    Tracker.track("thing_cwY8wAc03KTnkt4zEj0ZztOAH70ZQO8x", miniAppOptions)
                }

            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val argsParser = agentArgs
        val aiAgentInfo = aiAgentInfo
        // Both the parsed mini-app args and the agent info are required; if either is missing, the
        // settings manager and view model are left uninitialised.
        if (argsParser != null && aiAgentInfo != null) {
            AgentSettingManager.instance().init(requireContext())
            viewModel.setup(argsParser, aiAgentInfo)
            // Flags stored by the public setters before onCreate are pushed here, so calls made
            // before attach are not lost.
            viewModel.setFloatDisabled(pullDownDisabled)
            viewModel.setProjectDisabled(floatingDisabled)
        }
        created = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val newBinding = PanelAiAgentBinding.inflate(layoutInflater)
        newBinding.floatingContainer.setOnAgentClickListener(this@PanelAIAgentFragment)
        binding = newBinding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown coroutine runs in its own main-thread scope, not a lifecycle scope, so it
        // is cancelled here explicitly.
        cancelCountdown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.run {
            // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
            // before the lateinit binding they use goes stale.
            floatProjectState.observe(viewLifecycleOwner, ::updateFloatingAgentConfig)
            projectListState.observe(viewLifecycleOwner, ::updatePullDownAgentsConfig)
            navigationState.observe(viewLifecycleOwner, ::consumeRouterEvent)
        }
    }

    /**
     * 从悬浮模式进入Agent弹窗
     */
    override fun onAgentClick(agentInfo: FloatingAgentConfig) {
        // Configs without info are ignored.
        val info = agentInfo.info ?: return

        viewModel.onAgentClick(info)
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown(textView: TextView, duration: Int) {
        // 取消之前的倒计时
        countdownJob?.cancel()
        // 开始新的倒计时
        var seconds = duration
        // Example with duration 5: the text shows 5s, 4s, 3s, 2s, 1s one second apart; after the
        // last second the floating view is hidden, seconds reaches 0 and the final hint text is
        // set.
        countdownJob = CoroutineScope(Dispatchers.Main).launch {
            while (seconds > 0) {
                textView.text = "${textView.context.getString(R.string.d)}(${seconds}s)"
                delay(1000)
                if (seconds == 1) {
                    // hideFloatingAgentAnimated cancels this job, but no suspension point follows,
                    // so the loop still ends and the final text is written.
                    hideFloatingAgentAnimated()
                }
                seconds--
            }
            textView.text = activity?.getString(R.string.c)
        }
    }

    /**
     * 取消倒计时
     */
    private fun cancelCountdown() {
        countdownJob?.cancel()
        countdownJob = null
    }

    /**
     * 更新设备Agent配置
     */
    private fun updateFloatingAgentConfig(config: FloatingAgentConfig?) {
        binding.floatingContainer.setAgentInfo(config)
    }

    /**
     * 销毁悬浮Agent
     */
    private fun hideFloatingAgentAnimated() {
        // Nothing to hide if the view was never shown or is already gone.
        if (floatingView == null) return
        // 停止倒计时
        cancelCountdown()
        val context = context
        if (context != null) {
            // 使用消失的动画
            val animation = AnimationUtils.loadAnimation(context, R.anim.c)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // The reference is cleared only when the animation ends, so a second hide during
                // the animation still finds the view and restarts it.
                override fun onAnimationEnd(animation: Animation?) {
                    // 动画结束后隐藏View
                    (floatingView)?.setVisibility(View.GONE)
                    // 释放引用
                    floatingView = null
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            // 应用动画
            floatingView?.startAnimation(animation)
        }
        // Marks the floating agent hidden in the settings manager; showFloatingAgent checks the
        // manager's isVisible() before creating a new view.
        AgentSettingManager.instance().setVisible(false)
    }

    companion object {

        /**
         * Both values go into the arguments bundle so they survive fragment recreation and are
         * read back by the lazy fields above.
         */
        fun newInstance(miniAppArgs: Bundle, aiAgentInfo: ProductAIInfoBean) = PanelAIAgentFragment().apply {
            arguments = bundleOf(
                KEY_MINI_APP_ARGS to miniAppArgs,
                KEY_AI_AGENT to aiAgentInfo
            )
        }

        private const val KEY_MINI_APP_ARGS = "miniAppArgs"
        private const val KEY_AI_AGENT = "aiAgent"
    }

    /**
     * 是否为平板设备
     */
    private fun isTablet(context: Context): Boolean {
        val displayMetrics = context.resources.displayMetrics
        // Example: 1080 x 2400 px at 420 dpi gives about 2.57 x 5.71 inches, a diagonal near 6.27,
        // so the device counts as a phone.
        val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi
        val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi
        val diagonalInches =
            kotlin.math.sqrt((widthInches * widthInches + heightInches * heightInches).toDouble())

        return diagonalInches >= 7.0
    }

    /**
     * 是否需要展示Agent
     */
    private fun shouldShowAgent(context: Context): Boolean {
        // 检查横屏
        if (context.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape, a diagonal of 7 inches or more, or the settings manager reporting the
            // agent unavailable each suppresses the agents.
            return false
        }

        // 检查是否为大屏设备
        if (isTablet(context)) {
            return false
        }

        // 检查用户设置
        if (!AgentSettingManager.instance().isAvailable()) {
            return false
        }

        return true
    }

    /**
     * 显示设备Agent
     */
    private fun showFloatingAgent(context: Context) {
        // 如果已经显示，则不重复显示
        if (floatingView != null) return
        // The view is inserted at index 0, behind any other children of the floating container.
        if (!AgentSettingManager.instance().isVisible()) return

        // 创建悬浮Agent View
        (binding.floatingContainer).let { popupParent ->
            floatingView = createFloatingAgentView(context, popupParent)
            // 添加到悬浮容器
            popupParent.addView(floatingView, 0)
        }
    }

    /**
     * 更新下拉Agent配置
     */
    private fun updatePullDownAgentsConfig(config: PullDownAgentsConfig?) {
        // When agents should not show, the call returns before touching the container, so a drawer
        // set up earlier stays as it was.
        if (!shouldShowAgent(requireContext())) return

        val pullDownView = binding.pullDownContainer
        // A null or disabled config removes both the drawer content and its listener.
        if (config == null || !config.enabled) {
            pullDownView.setPulledView(null)
            pullDownView.setPullListener(null)

        } else {
            // 展示设备Agent
            showFloatingAgent(requireContext())

            pullDownView.setPulledView(createPullDownView(requireContext(), pullDownView, config))
            pullDownView.setPullListener(object : PullDownView.PullStateListener {
                override fun onOpenStateChanged(opened: Boolean) {
                    // On opening, the device vibrates for 200 ms and the agent image and title
                    // views from createPullDownView are hidden while the view with id A is shown;
                    // progress returning to 0 reverses this.
                    if (opened) {
                        vibrator?.vibrate(200)
                        pullDownView.findViewById<View>(R.id.j)?.visibility = View.INVISIBLE
                        pullDownView.findViewById<View>(R.id.x)?.visibility = View.INVISIBLE
                        pullDownView.findViewById<View>(R.id.A)?.visibility = View.VISIBLE
                    }
                }

                override fun onPullStarted() {

                }

                override fun onPullReleased() {
                    // Releasing a pull always hides the floating agent, whether or not the drawer
                    // ended up open.
                    hideFloatingAgentAnimated()
                }

                override fun onPullProgress(progress: Float) {
                    if (progress == 0f) {
                        pullDownView.findViewById<View>(R.id.j)?.visibility = View.VISIBLE
                        pullDownView.findViewById<View>(R.id.x)?.visibility = View.VISIBLE
                        pullDownView.findViewById<View>(R.id.A)?.visibility = View.INVISIBLE
                    }

                    // Example: progress 0.1 gives alpha 0.3, 0.6 stays 0.6 and 1.2 is capped at 1,
                    // so the list and image never fade below 30 percent.
                    val alpha = progress.coerceIn(0.3f, 1f)

                    // 更新列表项透明度
                    (pullDownView.findViewById<RecyclerView>(R.id.v)?.adapter as? ProductAIAgentAdapter)?.setItemAlpha(
                        alpha
                    )

                    // 更新图片透明度
                    pullDownView.findViewById<ImageView>(R.id.i)?.alpha = alpha
                }
            })
        }
    }

    /**
     * 设置是否禁用下拉Agent
     */
    @MainThread
    fun setPullDownDisabled(disabled: Boolean) {
        // Throws IllegalStateException off the main thread, enforcing the annotation at run time.
        check(Thread.currentThread() == Looper.getMainLooper().thread)
        pullDownDisabled = disabled
        // Before onCreate the value is only stored; onCreate forwards it later.
        if (created) {
            viewModel.setFloatDisabled(disabled)
        }
    }

    /**
     * 设置是否禁用悬浮Agent
     */
    @MainThread
    fun setFloatingDisabled(disabled: Boolean) {
        // Same main-thread rule and deferred forwarding as setPullDownDisabled.
        check(Thread.currentThread() == Looper.getMainLooper().thread)
        floatingDisabled = disabled
        if (created) {
            viewModel.setProjectDisabled(disabled)
        }
    }

}
