/*
 * Drives a full-screen alarm page that shows a live alarm and lets the user act on it. onCreate
 * first registers a data callback on the alarm service, then wires every view-model observer,
 * finds the views, binds clicks and finally asks the view model to load data. Each LiveData
 * emission updates one part of the screen: the message list, the description and countdown, the
 * icon, the action and cancel buttons, the mute state, the loading dialog or a toast. Clicks go
 * back to the view model, mostly behind a confirm dialog. The background starts as a yellow
 * gradient with a ripple and fades to red the first time an action result reports dispatched == 1.
 */
package com.calverex.security.armed.alarming

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.alarm.R.drawable
import com.calverex.security.alarm.bean.AlarmMessageBean
import com.calverex.security.alarm.listener.ISecurityAlarmDataCallback
import com.calverex.security.alarm.service.AbsSecurityAlarmService
import com.calverex.security.armed.R
import com.calverex.security.base.adapter.entity.MultiItemEntity
import com.calverex.smart.homearmed.camera.api.AbsCameraViewService
import com.calverex.smart.uispecs.component.RippleBackground
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AlarmAdapter
import unnamed.AlarmMessageMapper
import unnamed.AlarmRepository
import unnamed.AlarmingViewModel as AlarmViewModel
import unnamed.BaseActivity
import unnamed.AlarmCancelOption
import unnamed.FeatureCheck
import unnamed.GlobalLoadingDialog
import unnamed.ServiceDelegate
import unnamed.ServiceLocator
import unnamed.StatusBarUtils
import unnamed.ToastUtils2

/**
 * The activity is its own click listener, so one onClick dispatches by view id for the four views
 * bound in bindClickListeners.
 */
class SecurityNewAlarmingActivity : BaseActivity(), View.OnClickListener {

    private var cancelButton: View? = null

    private var messageScrollView: NestedScrollView? = null

    private var alarmIcon: AppCompatImageView? = null

    private var messageRecyclerView: RecyclerView? = null

    /**
     * Holds the last non-null list from messageList so the expand toggle can re-map and re-render
     * it; it stays null until the first emission.
     */
    private var alarmMessages: List<AlarmMessageBean>? = null

    private var bottomPanel: ConstraintLayout? = null

    /**
     * Set at the start of startAlarmFrame so that later dispatched results do not restart the
     * yellow-to-red fade.
     */
    private var redFrameShown = false

    private var gradientLayout: ConstraintLayout? = null

    /**
     * Assigned in setupGradients during initView; the animations that read it run from observers,
     * which LiveData only calls once the activity is started, after onCreate has finished.
     */
    private lateinit var redGradient: GradientDrawable

    private lateinit var yellowGradient: GradientDrawable

    private var rippleBackground: RippleBackground? = null

    private var muteButton: AppCompatImageView? = null

    private var actionContainer: View? = null

    private var expandButton: View? = null

    private var expandArrow: ImageView? = null

    /**
     * Starts false, so a list of more than two messages first shows only its first two items.
     */
    private var expanded = false

    private var descriptionText: TextView? = null

    private var actionText: TextView? = null

    private var secondaryActionText: TextView? = null

    private val viewModelLazy = viewModels<AlarmViewModel>()

    /**
     * Looked up by class name on first access; the nullable cast gives null when the locator
     * returns nothing, and every caller checks for that.
     */
    private val alarmServiceLazy = lazy {
        ServiceLocator.getInstance()
            .findService(AbsSecurityAlarmService::class.java.name) as AbsSecurityAlarmService?
    }

    private val cameraServiceDelegate = ServiceDelegate<AbsCameraViewService>(
        AbsCameraViewService::class.java.name
    )
    private val cameraService by cameraServiceDelegate

    /**
     * Raises the red gradient's alpha from 0 to 255 over 500 ms and reassigns it as the background
     * on every frame.
     */
    private fun animateRedGradient() {
        val animator = ValueAnimator.ofInt(0, 255)
        animator.setDuration(500).addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Int
            redGradient.alpha = value
            gradientLayout?.background = redGradient
        }
        animator.start()
    }

    private val viewModel: AlarmViewModel?
        get() = viewModelLazy.value

    /**
     * Kept in a field because it is registered with observeForever, which is not bound to the
     * lifecycle, so onDestroy must remove this exact instance.
     */
    private val finishObserver = Observer { it: Boolean ->
        if (it) {
            finish()
        }
    }

    /**
     * Builds two gradients running from top-left to bottom-right, shows the yellow one first and
     * starts the ripple; the red one stays in reserve for startAlarmFrame.
     */
    private fun setupGradients() {
        val startRedColor = ContextCompat.getColor(this, R.color.alarm_red_gradient_start)
        val endRedColor = ContextCompat.getColor(this, R.color.alarm_red_gradient_end)
        val startYellowColor = ContextCompat.getColor(this, R.color.alarm_yellow_gradient_start)
        val endYellowColor = ContextCompat.getColor(this, R.color.alarm_yellow_gradient_end)

        val redColors = intArrayOf(startRedColor, endRedColor)
        val yellowColors = intArrayOf(startYellowColor, endYellowColor)

        redGradient =
            GradientDrawable(GradientDrawable.Orientation.TL_BR, redColors)
        yellowGradient =
            GradientDrawable(GradientDrawable.Orientation.TL_BR, yellowColors)

        gradientLayout?.background = yellowGradient

        rippleBackground?.startRippleAnimation()
    }

    override fun getPageName(): String {
        return SecurityNewAlarmingActivity::class.java.name
    }

    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBar(this, 0, false, false)
    }

    private fun bindClickListeners() {
        muteButton?.setOnClickListener(this)
        actionContainer?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
        expandButton?.setOnClickListener(this)
    }

    /**
     * The repository and service are handed to the view model only when the alarm service was
     * found; otherwise the observers are still registered.
     */
    private fun observeViewModel() {
        val alarmService = alarmService
        if (alarmService != null) {
            viewModel?.setRepository(AlarmRepository(alarmService))
            viewModel?.setAlarmService(alarmService)
        }

        viewModel?.messageList?.observe(this) { list ->
            if (list != null) {
                this.alarmMessages = list
                updateMessageList(AlarmMessageMapper.toItems(list))
            }
        }

        // The description is written even when the result or its info is null, which clears it;
        // the red frame starts only for dispatched == 1 and only once.
        viewModel?.alarmActionResult()?.observe(this) { alarmActionBean ->
            descriptionText?.text = alarmActionBean?.info?.desc
            if (alarmActionBean != null && alarmActionBean.info != null) {
                if (alarmActionBean.info!!.dispatched == 1 && !redFrameShown) {
                    startAlarmFrame()
                }
            }
        }

        viewModel?.finishEvent()?.observeForever(finishObserver)

        // Swaps the mute icon on every change, but showMuteToast toasts only when the change
        // followed a user tap.
        viewModel?.muteState()?.observe(this) { on ->
            if (on) {
                muteButton?.setImageResource(drawable.protection_ic_alarm_mute)
            } else {
                muteButton?.setImageResource(drawable.protection_ic_alarm_cancel_mute)
            }
            showMuteToast(on)
        }

        viewModel?.toastMessage()?.observe(this) { message ->
            ToastUtils2.showShort(this, message)
        }

        // Maps alarm type 1, 2 and 3 to the triangle, bell and shield icons; any other value
        // leaves the current icon as it is.
        viewModel?.alarmType()?.observe(this) { alarmState ->
            if (alarmState == 1) {
                alarmIcon?.setImageResource(drawable.homepage_ic_alarm_triangle)
            } else if (alarmState == 2) {
                alarmIcon?.setImageResource(drawable.homepage_ic_alarm_bell)
            } else if (alarmState == 3) {
                alarmIcon?.setImageResource(drawable.homepage_ic_alarm_shield)
            }
        }

        val countdown = viewModel?.countdown()
        // Each tick rebuilds the text as description, newline, label, colon, count and unit; for a
        // description "Door" and a count of 5 it reads "Door", then the label, ":5" and the unit.
        // At a count of 1 or less the plain description replaces it, so the last tick shows no
        // countdown.
        countdown?.observe(this) { aLong ->
            val desc = viewModel?.alarmActionResult()?.value?.info?.desc
            val text = StringBuilder()
                .append(desc ?: "")
                .append("\n")
                .append(getString(R.string.alarm_countdown))
                .append(":")
                .append(aLong)
                .append(getString(R.string.alarm_countdown_unit))
            descriptionText?.text = text.toString()
            if (aLong <= 1) {
                descriptionText?.text = viewModel?.alarmActionResult()?.value?.info?.desc
            }
        }

        // The map is keyed by Boolean: a null map or any false key hides the action button, even
        // when a true key is present too; otherwise the true entry's action is shown, or the
        // default action string when that is null.
        viewModel?.alarmAction()?.observe(this) { mHashMap ->
            if (mHashMap == null || mHashMap.containsKey(false)) {
                actionContainer?.visibility = View.GONE
            } else {
                actionContainer?.visibility = View.VISIBLE
                val actionName = mHashMap[true]?.action ?: getString(R.string.alarm_default_action)
                actionText?.text = actionName
            }
        }

        // Same rule as the action button, but with no fallback text, so a null action leaves the
        // label empty.
        viewModel?.cancelAction()?.observe(this) { mHashMap ->
            if (mHashMap == null || mHashMap.containsKey(false)) {
                cancelButton?.visibility = View.GONE
            } else {
                cancelButton?.visibility = View.VISIBLE
                secondaryActionText?.text = mHashMap[true]?.action
            }
        }

        viewModel?.loadingState()?.observe(this) { on ->
            if (on) {
                GlobalLoadingDialog.show(this)
            } else {
                GlobalLoadingDialog.dismiss()
            }
        }

        // Toasts only when the current action info has mcState == 2, choosing the dispatched tip
        // for dispatched == 1 and the other tip otherwise.
        viewModel?.mcTipsEvent()?.observe(this) {
            if (it) {
                val alarmActionBean = viewModel?.alarmActionResult()?.value?.info
                if (alarmActionBean != null && alarmActionBean.mcState == 2) {
                    if (alarmActionBean.dispatched == 1) {
                        ToastUtils2.showShort(
                            this@SecurityNewAlarmingActivity,
                            getString(R.string.alarm_mc_dispatched_tips)
                        )
                        return@observe
                    }
                    ToastUtils2.showShort(
                        this@SecurityNewAlarmingActivity,
                        getString(R.string.alarm_mc_not_dispatched_tips)
                    )
                }
            }
        }

        viewModel?.delayedTipsEvent()?.observe(this) {
            // Each emission starts its own coroutine, so two quick events give two toasts; if the
            // activity is destroyed during the delay, the lifecycle scope cancels the coroutine.
            lifecycleScope.launch {
                // The tip appears 3 s after the event; it runs on the activity's lifecycle scope.
                delay(3000)
                ToastUtils2.showShort(
                    this@SecurityNewAlarmingActivity,
                    getString(R.string.alarm_delayed_tips)
                )
            }
        }
    }

    /**
     * A null list returns at once. An empty list only hides the expand button and leaves the
     * adapter data unchanged. INVISIBLE rather than GONE keeps the button's space in the layout.
     */
    private fun updateMessageList(items: List<MultiItemEntity>?) {
        items ?: return
        if (items.size <= 2) {
            expandButton?.visibility = View.INVISIBLE
        } else {
            expandButton?.visibility = View.VISIBLE
        }
        if (items.isNotEmpty()) {
            val size = items.size
            // size == 1 或者 size == 2 不展开
            if (size != 1 && size != 2) {
                // For example, five items give all five when expanded and items 0 and 1 when
                // collapsed.
                if (expanded) {
                    adapter.setNewData(items)
                } else {
                    // Scrolls back to the top before the list shrinks to two items, so the view is
                    // not left scrolled past its new content.
                    messageScrollView?.scrollTo(0, 0)
                    adapter.setNewData(items.subList(0, 2))
                }
                return
            }
            adapter.setNewData(items)
        }
    }

    private fun initData() {
        viewModel?.loadData()
    }

    private val alarmService: AbsSecurityAlarmService?
        get() = alarmServiceLazy.value

    /**
     * Created on first use with an empty list; updateMessageList replaces its data through
     * setNewData.
     */
    private val adapter: AlarmAdapter by lazy {
        AlarmAdapter(ArrayList())
    }

    /**
     * Finds every view first, because the gradient, slide-in and click setup that follow all reach
     * these fields.
     */
    private fun initView() {
        messageRecyclerView = findViewById(R.id.rv_alarm_message)
        bottomPanel = findViewById(R.id.cl_bottom_panel)
        gradientLayout = findViewById(R.id.cl_alarm_gradient)
        rippleBackground = findViewById(R.id.ripple_alarm)
        muteButton = findViewById(R.id.iv_alarm_mute)
        actionContainer = findViewById(R.id.ll_alarm_action)
        cancelButton = findViewById(R.id.ll_alarm_cancel)
        expandButton = findViewById(R.id.ll_alarm_expand)
        expandArrow = findViewById(R.id.iv_alarm_expand_arrow)
        descriptionText = findViewById(R.id.tv_alarm_desc)
        alarmIcon = findViewById(R.id.iv_alarm_icon)
        actionText = findViewById(R.id.tv_alarm_action)
        messageScrollView = findViewById(R.id.nsv_alarm_message)
        secondaryActionText = findViewById(R.id.tv_alarm_cancel)

        val cameraFragment = cameraService?.createCameraFragment()
        // The camera container is filled only when the camera service exists and returns a
        // fragment. commitAllowingStateLoss lets the commit go ahead even after the state has been
        // saved.
        if (cameraFragment != null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_alarm_camera, cameraFragment, "uniqueTag")
                .commitAllowingStateLoss()
        }

        messageRecyclerView?.adapter = this.adapter
        adapter.openLoadAnimation(1)
        adapter.isFirstOnly(false)
        startSlideInAnimation()
        setupGradients()
    }

    /**
     * After one second the bottom panel is made visible and slid from its own height below its
     * place up to zero over 500 ms; the lifecycle scope cancels the wait if the activity goes away
     * first.
     */
    private fun startSlideInAnimation() {
        lifecycleScope.launch {
            delay(1000)
            bottomPanel?.visibility = View.VISIBLE
            val bottomPanelHeight = bottomPanel?.height!!
            val animator = ObjectAnimator.ofFloat(
                bottomPanel,
                "translationY",
                bottomPanelHeight.toFloat(),
                0f
            )
            animator.setDuration(500)
            animator.start()
        }
    }

    /**
     * initData runs last, so the data load starts only after the observers are registered and the
     * views are found.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_new_alarming)
        val alarmService = alarmService
        if (alarmService != null) {
            // Gives the alarm service a callback that reads its current value from FeatureCheck,
            // before the view model receives the service in observeViewModel.
            alarmService.setAlarmDataCallback(object : ISecurityAlarmDataCallback {
                override fun currentValue(): Long {
                    return FeatureCheck.instance.currentValue()
                }
            })
        }
        observeViewModel()
        initView()
        bindClickListeners()
        initData()
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, because the forever observer would otherwise keep this
        // activity referenced and could call finish on it later.
        viewModel?.finishEvent()?.removeObserver(finishObserver)
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Marks the tap as user-initiated, then picks the confirm text: with mcState == 2 the
            // pending or the sent message, depending on isMcPending, and otherwise the general SOS
            // tip.
            R.id.ll_alarm_action -> {
                viewModel?.setUserOperated(true)
                val info = viewModel?.alarmActionResult()?.value?.info
                if (info != null && info.mcState == 2) {
                    if (viewModel?.isMcPending() == true) {
                        showCancelConfirm(getString(R.string.hs_alarm_not_sended_mc_tips))
                    } else {
                        showCancelConfirm(getString(R.string.hs_alarm_sended_mc_tips))
                    }
                    return
                }
                showCancelConfirm(getString(R.string.hs_sos_alarm_tips))
            }

            R.id.ll_alarm_cancel -> {
                FamilyDialogUtils.showConfirmAndCancelDialog(
                    this, getString(R.string.hs_sos_alarm_tips), "",
                    getString(R.string.alarm_dialog_confirm), getString(R.string.alarm_dialog_cancel),
                    object : BooleanConfirmAndCancelListener {
                        override fun onCancel(confirmDialog: Any): Boolean {
                            return true
                        }

                        // Disables the cancel button before cancelAlarm, so a second tap cannot
                        // send another cancel while the first is running.
                        override fun onConfirm(confirmDialog: Any): Boolean {
                            cancelButton?.isEnabled = false
                            viewModel?.cancelAlarm()
                            return true
                        }
                    }
                )
            }

            R.id.iv_alarm_mute -> {
                // The flag is set before the toggle so the muteState observer shows its toast;
                // showMuteToast clears it again.
                viewModel?.setUserOperated(true)
                viewModel?.toggleMute()
            }

            R.id.ll_alarm_expand -> {
                // Flips the flag and re-renders from the stored raw messages, so updateMessageList
                // shows the full list or just its first two items.
                expanded = !expanded
                if (expanded) {
                    expandArrow?.setImageResource(drawable.protection_ic_white_down_arrow)
                } else {
                    expandArrow?.setImageResource(drawable.protection_ic_white_down_arrow)
                }
                updateMessageList(AlarmMessageMapper.toItems(alarmMessages))
                return
            }

            else -> return
        }
    }

    private fun showCancelConfirm(message: String) {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this, message, "",
            getString(R.string.alarm_dialog_confirm), getString(R.string.alarm_dialog_cancel),
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(confirmDialog: Any): Boolean {
                    return true
                }

                // A cancelMode of 1 sends the plain cancel action; any other value, or a null view
                // model, takes the cancel-and-disarm branch.
                override fun onConfirm(confirmDialog: Any): Boolean {
                    if (viewModel != null && viewModel?.cancelMode() == 1) {
                        viewModel?.performAction(AlarmCancelOption.ACTION_CANCEL_ALARM)
                    } else {
                        viewModel?.performAction(AlarmCancelOption.ACTION_CANCEL_ALARM_DISARM)
                    }
                    return true
                }
            }
        )
    }

    /**
     * The toast reads as the mute title, a colon, then the on or off string. Clearing the flag
     * afterwards means later mute changes that no tap caused show no toast.
     */
    private fun showMuteToast(on: Boolean) {
        if (viewModel != null && viewModel?.isUserOperated() == true) {
            if (on) {
                ToastUtils2.showShort(
                    this,
                    getString(R.string.alarm_mute_title) + ":" + getString(R.string.alarm_mute_on)
                )
            } else {
                ToastUtils2.showShort(
                    this,
                    getString(R.string.alarm_mute_title) + ":" + getString(R.string.alarm_mute_off)
                )
            }
            viewModel?.setUserOperated(false)
        }
    }

    /**
     * The flag is set first so that any further dispatched result skips this method. The red frame
     * background on the action container is applied at once, without waiting for the fade.
     */
    private fun startAlarmFrame() {
        redFrameShown = true

        alarmIcon?.setImageResource(drawable.homepage_ic_alarm_shield)
        val yellowToRedAnimator = ValueAnimator.ofInt(0, 255)
        yellowToRedAnimator.setDuration(500).addUpdateListener { animation: ValueAnimator ->
            val value =
                animation.animatedValue as Int
            if (value >= 254) {
                animateRedGradient()
            } else {
                // The yellow layer fades as the animated value rises: a value of 100 gives an
                // alpha of 155. At 254 or above, the red fade-in takes over from the yellow fade.
                val alpha = 255 - value
                yellowGradient.alpha = alpha
                gradientLayout?.background = yellowGradient
            }
        }
        yellowToRedAnimator.start()
        actionContainer?.setBackgroundResource(drawable.protection_security_alarm_red_frame)
    }

    // 报警中屏蔽返回键
    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }
}
