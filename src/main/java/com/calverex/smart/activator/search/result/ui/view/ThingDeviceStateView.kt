/*
 * Shows a device's activation status as a single centered control, with at most one of eight child
 * views visible at a time. The host hands over a ThingDisplayActiveBean through bindDisplayBean,
 * which stores the bean and its state and then calls updateState. updateState switches the
 * visibilities, starts or stops the loading animation, and resets or starts the progress polling.
 * In the processing state, a coroutine on the lifecycle owner's scope copies the bean's progress
 * into the circular progress view every second. Taps on each child are passed to
 * DeviceStateClickListener, and progress at or above 999 triggers DeviceTimeOutListener.
 */
package com.calverex.smart.activator.search.result.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.DeviceStateType
import unnamed.LogUtil
import unnamed.Logger
import com.calverex.smart.common.ktx.dp as dpf
import unnamed.tinted

/**
 * All children are created and added once, in init. A state change only toggles their visibility
 * and never adds or removes views.
 */
class ThingDeviceStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Each callback belongs to one visible child. onFailClick is fired by both the fail icon and
     * the strong-bind error text, and onCancelClick is fired by tapping the progress circle.
     */
    interface DeviceStateClickListener {
        fun onAddClick()
        fun onSecondaryClick()

        fun onCompleteClick()
        fun onFailClick()
        fun onCancelClick()
        fun onRetryClick()
    }

    /**
     * Called from the polling loop on every tick where the progress read from the bean is at or
     * above 999, so it can fire more than once in a single run.
     */
    interface DeviceTimeOutListener {
        fun onTimeout()
    }

    private val addText: TextView = TextView(context)
    private val secondaryText: TextView = TextView(context)
    private val completeIcon: ImageView = ImageView(context)
    private val failIcon: ImageView = ImageView(context)
    private val bindErrorText: TextView = TextView(context)
    /**
     * Shows the value copied from activeBean.process and is visible only in the processing and
     * process states. startPolling uses that visibility as its gate.
     */
    private val progressView: ThingCircleProgressView = ThingCircleProgressView(context)
    private val retryText: TextView = TextView(context)
    private val loadingAnimation: LottieAnimationView = LottieAnimationView(context)

    private var clickListener: DeviceStateClickListener? = null
    private var timeOutListener: DeviceTimeOutListener? = null

    /**
     * Holds the most recent polling coroutine. startPolling checks it so that a second loop does
     * not start, and resetProgress cancels it.
     */
    private var pollingJob: Job? = null
    /**
     * Stays null until setLifecycleOwner is called. Without it, the launch in startPolling yields
     * null and no polling happens.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Read only by the complete-state branch of updateState.
     */
    private var showSuccessEditBtn = true
    /**
     * Source of timeOut, deviceState and process for the polling loop. resetProgress writes its
     * process back to 0.
     */
    private var activeBean: ThingDisplayActiveBean? = null
    /**
     * The default state falls into updateState's else branch, so a freshly built view shows the
     * add text.
     */
    private var deviceState: DeviceStateType = DeviceStateType.DEVICE_ADD_STATE

    init {
        // Keeps whichever single child is visible centered in the cell.
        gravity = Gravity.CENTER
        // Shared 24dp square size used by the fail icon, progress view and loading animation. The
        // complete icon uses its own 18dp size.
        val imgLayoutParams =
            LayoutParams(24.dpf().toInt(), 24.dpf().toInt())
        addText.apply {
            setPadding(12.dpf().toInt(), 5.dpf().toInt(), 12.dpf().toInt(), 5.dpf().toInt())
            setTextColor(resources.getColor(ThemeR.color.state_button_text))
            text = ThingSdk.getApplication().getString(R.string.add_device)
            maxWidth = 102.dpf().toInt()
            setSingleLine(true)
            // Auto-sizes the text between the themed minimum and maximum sizes in 2px steps, so a
            // long label shrinks to fit the 102dp max width.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, resources.getDimensionPixelOffset(ThemeR.dimen.state_text_min_size), resources.getDimensionPixelOffset(ThemeR.dimen.state_text_max_size), 2, TypedValue.COMPLEX_UNIT_PX)
            setBackgroundResource(R.drawable.activator_background_device_status_add_item_bg)
            setOnClickListener {
                clickListener?.onAddClick()
            }
        }
        addView(addText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        secondaryText.apply {
            setPadding(12.dpf().toInt(), 5.dpf().toInt(), 12.dpf().toInt(), 5.dpf().toInt())
            setTextColor(resources.getColor(ThemeR.color.state_button_text))
            text = ThingSdk.getApplication().getString(R.string.device_scan)
            maxWidth = 102.dpf().toInt()
            setSingleLine(true)
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, resources.getDimensionPixelOffset(ThemeR.dimen.state_text_min_size), resources.getDimensionPixelOffset(ThemeR.dimen.state_text_max_size), 2, TypedValue.COMPLEX_UNIT_PX)
            setBackgroundResource(R.drawable.activator_background_device_status_add_item_bg)
            setOnClickListener {
                clickListener?.onSecondaryClick()
            }
        }
        addView(secondaryText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        completeIcon.also {
            // requireNotNull throws if the drawable cannot be resolved, which makes construction
            // of the view fail.
            val drawable = requireNotNull(
                ContextCompat.getDrawable(context, R.drawable.activator_item_device_complete)
            )
            val layoutParams = LayoutParams(18.dpf().toInt(), 18.dpf().toInt())
            // Tinted with the theme colour n3, while the fail icon uses n4.
            it.setImageDrawable(drawable.tinted(ThingTheme.B3().n3))
            it.setOnClickListener {
                clickListener?.onCompleteClick()
            }
            it.setContentDescription(resources.getString(R.string.device_complete_description))
            addView(it, layoutParams)
        }

        failIcon.also {
            val drawable = requireNotNull(
                ContextCompat.getDrawable(context, R.drawable.activator_item_device_fail)
            )
            it.setImageDrawable(drawable.tinted(ThingTheme.B3().n4))
            it.setOnClickListener {
                clickListener?.onFailClick()
            }
            addView(it, imgLayoutParams)
        }

        bindErrorText.also {
            it.apply {
                setPadding(12.dpf().toInt(), 5.dpf().toInt(), 12.dpf().toInt(), 5.dpf().toInt())
                setTextColor(resources.getColor(ThemeR.color.state_button_text))
                text = ThingSdk.getApplication().getString(R.string.strong_bind_error)
                maxWidth = 102.dpf().toInt()
                setSingleLine(true)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, resources.getDimensionPixelOffset(ThemeR.dimen.state_text_min_size), resources.getDimensionPixelOffset(ThemeR.dimen.state_text_max_size), 2, TypedValue.COMPLEX_UNIT_PX)
                setBackgroundResource(R.drawable.activator_background_device_status_add_item_bg)
                // Starts hidden; only the strong-bind branch of the fail state shows it.
                visibility = View.GONE
                setOnClickListener {
                    // Shares onFailClick with the fail icon, so the listener gets the same
                    // callback for both kinds of failure.
                    clickListener?.onFailClick()
                }
            }

            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }

        progressView.also {
            it.setOnClickListener {
                clickListener?.onCancelClick()
            }
            addView(it, imgLayoutParams)
        }

        retryText.also {
            it.apply {
                setPadding(12.dpf().toInt(), 5.dpf().toInt(), 12.dpf().toInt(), 5.dpf().toInt())
                setTextColor(resources.getColor(ThemeR.color.state_button_text))
                text = ThingSdk.getApplication().getString(R.string.retry)
                maxWidth = 102.dpf().toInt()
                setOnClickListener { clickListener?.onRetryClick() }
                setBackgroundResource(R.drawable.activator_background_device_status_add_item_bg)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, resources.getDimensionPixelOffset(ThemeR.dimen.state_text_min_size), resources.getDimensionPixelOffset(ThemeR.dimen.state_text_max_size), 2, TypedValue.COMPLEX_UNIT_PX)
            }
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }

        loadingAnimation.also {
            // Loads the animation from assets, with its images taken from the images folder.
            // INFINITE repeat keeps it looping until a branch calls cancelAnimation.
            it.setAnimation("activator_search_device_loading_old.json")
            it.setImageAssetsFolder("images")
            it.repeatCount = LottieDrawable.INFINITE
            addView(it, imgLayoutParams)
        }

        // Applies the default add state. With no job and no bean yet, resetProgress's null-aware
        // calls do nothing here.
        updateState(deviceState)
    }

    /**
     * Must be called before a processing state is bound, or polling never starts.
     */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        this.lifecycleOwner = owner
    }

    fun getDeviceState(): DeviceStateType {
        return deviceState
    }

    /**
     * Takes effect only at the next complete-state update, not on what is already shown.
     */
    fun setIsShowSuccessEditBtn(isShow: Boolean) {
        this.showSuccessEditBtn = isShow
    }

    fun setOnDeviceStateClickListener(listener: DeviceStateClickListener) {
        this.clickListener = listener
    }

    fun setOnDeviceTimeOutListener(listener: DeviceTimeOutListener) {
        this.timeOutListener = listener
    }

    /**
     * Only runs while the progress view is visible, and returns if a job is still active so that
     * repeated binds do not stack loops. updateState calls it only for the processing state, but a
     * caller can also start it while in the process state.
     */
    fun startPolling() {
        if (progressView.visibility == View.GONE) return

        val job = pollingJob
        if (job != null && job.isActive) {
            return
        }
        // Refreshes the progress once per second, up to the bean's timeout count
        pollingJob =
            lifecycleOwner?.lifecycleScope?.launch {
                // Requires a bound bean. The loop runs timeOut iterations, for example 60
                // iterations at about one second each, and zero or a negative value runs none.
                repeat(activeBean!!.timeOut) {
                    // The state is re-read from the bean on every tick, so setting the bean's
                    // deviceState to pause stops the loop without rebinding.
                    if (activeBean!!.deviceState == DeviceStateType.DEVICE_PAUSE_STATE) {
                        Logger.log("cancel")
                        pollingJob?.cancel()
                        return@launch
                    }

                    if (isActive) {
                        // The view does not compute progress itself; it mirrors whatever value
                        // other code has written into bean.process.
                        progressView.setProgress(activeBean!!.process)
                        progressView.refresh()

                        // Example: a process value of 999.5 passes this check and calls the
                        // timeout listener on that tick and on every later tick.
                        if (progressView.getProgress() >= 999f) {
                            LogUtil.info("isActive --------- timeout")
                            timeOutListener?.onTimeout()
                        }
                        // This suspension point is where a cancel from resetProgress takes effect
                        // and ends the loop.
                        delay(1000L)
                    }
                }
            }
    }

    /**
     * The bean is stored before updateState so that startPolling, reached from the processing
     * branch, can read it. The strong-bind flag only matters in the fail state.
     */
    fun bindDisplayBean(itemData: ThingDisplayActiveBean) {
        activeBean = itemData
        deviceState = itemData.deviceState
        updateState(deviceState, itemData.isStrongBindError)
    }

    /**
     * Zeroes both the view and the bean's stored progress, so the next processing run starts from
     * 0, then stops any polling.
     */
    private fun resetProgress() {
        LogUtil.debug("resetCircleProgress ${pollingJob?.isCancelled},${pollingJob == null}")
        progressView.setProgress(0f)
        progressView.refresh()
        activeBean?.process = 0f
        pollingJob?.cancel()
    }

    /**
     * Every branch sets all eight visibilities explicitly, so nothing from the previous state
     * stays on screen. Every branch except processing calls resetProgress, so leaving processing
     * always stops polling.
     */
    private fun updateState(state: DeviceStateType, isStrongBindFailure: Boolean = false) {
        when (state) {
            DeviceStateType.DEVICE_COMPLETE_STATE -> {
                resetProgress()
                // When this is false, the complete state leaves every child hidden.
                if (showSuccessEditBtn) {
                    completeIcon.visibility = View.VISIBLE
                } else {
                    completeIcon.visibility = View.GONE
                }
                bindErrorText.visibility = View.GONE
                addText.visibility = View.GONE
                failIcon.visibility = View.GONE
                progressView.visibility = View.GONE
                retryText.visibility = View.GONE
                loadingAnimation.visibility = View.GONE
                secondaryText.visibility = View.GONE
                if (loadingAnimation.isAnimating) {
                    loadingAnimation.cancelAnimation()
                }
            }

            // Does not reset progress, so binding processing again continues from the bean's
            // current value and the active job is reused.
            DeviceStateType.DEVICE_PROCESSING_STATE -> {
                LogUtil.debug("DEVICE_PROCESSING_STATE --------  ")
                bindErrorText.visibility = View.GONE
                progressView.visibility = View.VISIBLE
                failIcon.visibility = View.GONE
                completeIcon.visibility = View.GONE
                addText.visibility = View.GONE
                retryText.visibility = View.GONE
                loadingAnimation.visibility = View.GONE
                secondaryText.visibility = View.GONE
                if (loadingAnimation.isAnimating) {
                    loadingAnimation.cancelAnimation()
                }
                // Must come after the progress view is made visible, because startPolling returns
                // early while that view is GONE.
                startPolling()
            }

            DeviceStateType.DEVICE_FAIL_STATE -> {
                resetProgress()
                // A strong-bind failure shows the error text in place of the fail icon.
                if (isStrongBindFailure) {
                    bindErrorText.visibility = View.VISIBLE
                    failIcon.visibility = View.GONE
                } else {
                    failIcon.visibility = View.VISIBLE
                    bindErrorText.visibility = View.GONE
                }
                completeIcon.visibility = View.GONE
                addText.visibility = View.GONE
                progressView.visibility = View.GONE
                retryText.visibility = View.GONE
                loadingAnimation.visibility = View.GONE
                secondaryText.visibility = View.GONE
                if (loadingAnimation.isAnimating) {
                    loadingAnimation.cancelAnimation()
                }
            }

            DeviceStateType.SCAN_STATE -> {
                resetProgress()
                bindErrorText.visibility = View.GONE
                addText.visibility = View.GONE
                completeIcon.visibility = View.GONE
                failIcon.visibility = View.GONE
                progressView.visibility = View.GONE
                retryText.visibility = View.GONE
                loadingAnimation.visibility = View.GONE
                secondaryText.visibility = View.VISIBLE
                if (loadingAnimation.isAnimating) {
                    loadingAnimation.cancelAnimation()
                }
            }

            // Loading and warning share the looping animation, and playAnimation is called on
            // every entry to these states.
            DeviceStateType.DEVICE_LOADING_STATE, DeviceStateType.WARNING_STATE -> {
                resetProgress()
                bindErrorText.visibility = View.GONE
                retryText.visibility = View.GONE
                progressView.visibility = View.GONE
                failIcon.visibility = View.GONE
                completeIcon.visibility = View.GONE
                addText.visibility = View.GONE
                loadingAnimation.visibility = View.VISIBLE
                secondaryText.visibility = View.GONE
                loadingAnimation.playAnimation()
            }

            DeviceStateType.DEVICE_RETRY_STATE, DeviceStateType.DEVICE_WIFI_RETRY_STATE -> {
                resetProgress()
                bindErrorText.visibility = View.GONE
                retryText.visibility = View.VISIBLE
                progressView.visibility = View.GONE
                failIcon.visibility = View.GONE
                completeIcon.visibility = View.GONE
                addText.visibility = View.GONE
                loadingAnimation.visibility = View.GONE
                secondaryText.visibility = View.GONE
                if (loadingAnimation.isAnimating) {
                    loadingAnimation.cancelAnimation()
                }
            }

            // Shows the progress circle reset to zero but starts no polling loop.
            DeviceStateType.DEVICE_PROCESS_STATE -> {
                resetProgress()
                bindErrorText.visibility = View.GONE
                progressView.visibility = View.VISIBLE
                failIcon.visibility = View.GONE
                completeIcon.visibility = View.GONE
                addText.visibility = View.GONE
                retryText.visibility = View.GONE
                loadingAnimation.visibility = View.GONE
                secondaryText.visibility = View.GONE
                if (loadingAnimation.isAnimating) {
                    loadingAnimation.cancelAnimation()
                }
            }

            else -> {
                resetProgress()
                bindErrorText.visibility = View.GONE
                addText.visibility = View.VISIBLE
                completeIcon.visibility = View.GONE
                failIcon.visibility = View.GONE
                progressView.visibility = View.GONE
                retryText.visibility = View.GONE
                loadingAnimation.visibility = View.GONE
                secondaryText.visibility = View.GONE
                if (loadingAnimation.isAnimating) {
                    loadingAnimation.cancelAnimation()
                }
            }
        }
    }
}
