/*
 * Shows the loading screen that covers a mini app while it launches, and closes it when the launch
 * ends or the user backs out. The companion's start picks the HD or the regular screen, starts it,
 * and turns on the shared loading overlay. onCreate reads the intent extras, plays the entry
 * transition and builds the layout. It then subscribes to the error, close and loading-close
 * events on ThingLiveBus and applies a dark or light theme. onResume reads the loading-shown flag
 * of LoadingLauncher.defaultInstance: it closes the page when the flag is false and otherwise
 * refreshes the icon or panel view, and finishLoading and onBackPressed reset that same flag.
 */
package com.zenlanex.smart.gzlminiapp.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager
import com.zenlanex.smart.gzlminiapp.core.check.IStepInfo
import com.zenlanex.smart.gzlminiapp.core.event.LoadingPageCloseEvent
import com.zenlanex.smart.gzlminiapp.core.event.LoadingPageShowErrorEvent
import com.zenlanex.smart.gzlminiapp.core.event.MiniAppCloseEvent
import com.zenlanex.smart.gzlminiapp.core.event.MiniAppCloseModel
import com.zenlanex.smart.gzlminiapp.core.event.UpdateMiniAppInfoEvent
import com.zenlanex.smart.gzlminiapp.core.view.navigatorbar.GZLCapsuleView
import com.zenlanex.smart.gzlminiapp.smart_api.R.color
import com.calverex.android.eventbus.ThingLiveBus

import java.util.Locale

import unnamed.ActivityTracker
import unnamed.AppExitManager
import unnamed.ExitTracker
import unnamed.HdDeviceChecker
import unnamed.LoadingLauncher
import unnamed.LoadingOverlayManager
import unnamed.MiniAppLogger
import unnamed.MiniAppDebugHelper
import unnamed.MiniAppRepository
import unnamed.MiniAppThemeConfig
import unnamed.MiniAppUtils
import unnamed.LoadingViewStyler
import unnamed.ThemeColorUtils
import unnamed.MoreActionDialog
import unnamed.DurationUtils
import unnamed.MiniAppStatusBarUtils
import unnamed.StepInfoManager
import unnamed.TransitionHelper

/**
 * Holds launch parameters read from the intent, plus the views and timing values used by the
 * theme, the status panel and the quick-exit check on back.
 */
open class GZLLoadingActivity : GZLBaseActivity() {

    companion object Launcher {

        /**
         * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity, and
         * SINGLE_TOP reuses an instance already on top instead of stacking another. startActivity
         * returns before the activity is created, so the overlay is enabled before onCreate runs.
         */
        fun start(context: Context, bundle: Bundle) {
            val targetActivity = if (HdDeviceChecker.isHdDevice()) {
                GZLLoadingHDActivity::class.java
            } else {
                GZLLoadingActivity::class.java
            }
            val intent = Intent(context, targetActivity)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtras(bundle)
            context.startActivity(intent)

            LoadingOverlayManager.getInstance().enable()
        }
    }

    /**
     * Value 3 selects panel mode: refreshLoadingView shows the Lottie panel animation instead of
     * the launch icon, and the overlay is put into panel mode. onCreate defaults it to 1.
     */
    private var devType: Int? = null
    private var miniAppId: String? = null
    private var aiPtChannel: String? = null
    private var extraId: String? = null
    private var path: String? = null
    private var productId: String? = null
    private var timestamp: Long? = null
    /**
     * Set near the end of onCreate; the quick-exit duration on back is measured from this point,
     * not from start().
     */
    private var startTime: Long? = null
    private var backPressTime: Long? = null
    /**
     * When this stays null, onBackPressed skips the quick-exit report entirely.
     */
    private var timeoutMillis: Long? = null
    /**
     * When true, refreshLoadingView does not replace the launch icon with the icon from the
     * looked-up mini app info.
     */
    private var hideLoadIcon = false
    /**
     * Selects the lookup in refreshLoadingView: non-empty means a lookup by version, empty means a
     * lookup by id, channel and path.
     */
    private var miniappPreToken: String? = null
    private var cardView: androidx.cardview.widget.CardView? = null
    private var contentLayout: LinearLayout? = null
    private var titleView: TextView? = null
    private var detailView: TextView? = null
    private var buttonView: TextView? = null
    /**
     * Filled from a LoadingPageShowErrorEvent; when set, onBackPressed sends the close
     * notification for this id instead of miniAppId.
     */
    private var errorMiniAppId: String? = null
    /**
     * onCreate accepts this key as either a boolean extra or the string "true".
     */
    private val hideLoadIconKey = "miniapp_hide_load_icon"

    /**
     * Several triggers can reach this method (close event, loading-close event, onResume), so the
     * isFinishing check avoids a second finish call. The loading-shown flag is reset on every
     * call, even when the activity is already finishing.
     */
    private fun finishLoading() {
        if (!isFinishing) {
            finish()
        }
        LoadingLauncher.defaultInstance.resetLoadingShown()
        MiniAppLogger.info("GZLLoading", "finishMyActivity")
    }

    /**
     * Registered with observeForever, so it is not tied to the lifecycle. The lazy keeps one
     * instance, so onDestroy removes the same observer that onCreate added; otherwise the close
     * event would still reach a destroyed activity.
     */
    private val closeObserver: Lazy<Observer<MiniAppCloseModel>> = lazy {
        Observer<MiniAppCloseModel> {
            MiniAppLogger.info("GZLLoading", "finishMyActivity-closeObserve")
            finishLoading()
        }
    }


    /**
     * With animationType 1, the icon starts invisible at zero scale and grows to full size and
     * opacity over 500 ms. The launchIcon extra, when present, overrides the icon that
     * refreshLoadingView set just before. Any other type only makes the icon visible. This runs on
     * every resume, so the animation replays each time.
     */
    private fun showLaunchIcon() {
        when (intent.getIntExtra("animationType", 0)) {
            1 -> {
                findViewById<SimpleDraweeView>(R.id.launch_icon)?.apply {
                    alpha = 0f
                    visibility = android.view.View.VISIBLE
                    scaleX = 0f
                    scaleY = 0f
                    animate().setDuration(500).alpha(1f).scaleX(1f).scaleY(1f)
                    intent.getStringExtra("launchIcon")?.let {
                        setImageURI(it)
                    }
                }
            }
            else -> {
                findViewById<SimpleDraweeView>(R.id.launch_icon)?.visibility = android.view.View.VISIBLE
            }
        }
    }

    /**
     * Both branches set the same views from a paired dark or light color set. The overlay
     * background gets the same color, so the overlay and the page match. The flag passed to the
     * status bar helpers is the inverse of isDark.
     */
    private fun applyTheme(isDark: Boolean) {
        LoadingViewStyler.applyDarkStyle(findViewById(R.id.loading_anim), isDark)
        if (isDark) {
            cardView?.setCardBackgroundColor(ContextCompat.getColor(this, color.dark_background))
            contentLayout?.setBackgroundColor(ContextCompat.getColor(this, color.dark_background))
            titleView?.setTextColor(ContextCompat.getColor(this, color.dark_title))
            detailView?.setTextColor(ContextCompat.getColor(this, color.dark_detail))
            buttonView?.setTextColor(ContextCompat.getColor(this, color.dark_button_text))
            MiniAppStatusBarUtils.setStatusBar(this, false, ContextCompat.getColor(this, color.dark_background))
            MiniAppStatusBarUtils.setCardStatusBar(this, cardView, false)
            LoadingOverlayManager.getInstance().setBackgroundColor(ContextCompat.getColor(this, color.dark_background))
        } else {
            cardView?.setCardBackgroundColor(ContextCompat.getColor(this, color.light_background))
            contentLayout?.setBackgroundColor(ContextCompat.getColor(this, color.light_background))
            titleView?.setTextColor(ContextCompat.getColor(this, color.light_title))
            detailView?.setTextColor(ContextCompat.getColor(this, color.light_detail))
            buttonView?.setTextColor(ContextCompat.getColor(this, color.light_button_text))
            MiniAppStatusBarUtils.setStatusBar(this, true, ContextCompat.getColor(this, color.light_background))
            MiniAppStatusBarUtils.setCardStatusBar(this, cardView, true)
            LoadingOverlayManager.getInstance().setBackgroundColor(ContextCompat.getColor(this, color.light_background))
        }
        findViewById<GZLCapsuleView>(R.id.capsule_view).setCapsuleStyle(isDark)
    }

    /**
     * The panel is looked up again on every call. A null title or detail shows as empty text. A
     * null or empty buttonText hides the button, and the click listener is only attached when the
     * button is shown.
     */
    private fun showStatusPanel(
        isError: Boolean,
        title: String?,
        detail: String?,
        buttonText: String?,
        btnClickListener: android.view.View.OnClickListener?
    ) {
        findViewById<android.view.View>(R.id.status_panel)?.visibility = android.view.View.VISIBLE
        val iconView = findViewById<android.view.View>(R.id.status_panel)?.findViewById<android.widget.ImageView>(R.id.status_icon)
        if (isError) {
            iconView?.setImageResource(R.drawable.gzl_exception)
        } else {
            iconView?.setImageResource(R.drawable.gzl_empty)
        }
        val titleView = findViewById<android.view.View>(R.id.status_panel)?.findViewById<TextView>(R.id.status_title)
        titleView?.text = title ?: ""
        val detailViews = findViewById<android.view.View>(R.id.status_panel)?.findViewById<TextView>(R.id.status_detail)
        detailViews?.text = detail ?: ""
        val button = findViewById<android.view.View>(R.id.status_panel)?.findViewById<TextView>(R.id.status_button)
        if (TextUtils.isEmpty(buttonText)) {
            button?.visibility = android.view.View.GONE
        } else {
            button?.visibility = android.view.View.VISIBLE
            button?.text = buttonText
            button?.setOnClickListener(btnClickListener)
        }
    }

    /**
     * Example: token "Version_2" lowercases to "version_2" and uses channel 1, while "abc" uses
     * channel 2; the locale is the device default. When no info is found, or hideLoadIcon is set,
     * the icon keeps whatever image it already has. Overlay panel mode follows devType in both
     * branches.
     */
    private fun refreshLoadingView() {
        if (devType != 3) {
            findViewById<LottieAnimationView>(R.id.panel_loading_anim)?.visibility = android.view.View.GONE
            val info = if (!TextUtils.isEmpty(miniappPreToken)) {
                val s = miniappPreToken?.lowercase(Locale.getDefault())

                val msgChannel = if (s?.startsWith("version_") == true) {
                    1
                } else {
                    2
                }
                MiniAppRepository.findByVersion(miniAppId, aiPtChannel, msgChannel)
            } else {
                MiniAppUtils.findMiniAppInfo(miniAppId, aiPtChannel, path)
            }

            if (info != null && !hideLoadIcon) {
                findViewById<SimpleDraweeView?>(R.id.launch_icon)?.let {
                    it.setImageURI(Uri.parse(info.icon))
                }
                LoadingOverlayManager.getInstance().setImageUrl(info.icon)
            }
            showLaunchIcon()
        } else {
            findViewById<SimpleDraweeView>(R.id.launch_icon)?.let { it.visibility = android.view.View.GONE }
            findViewById<LottieAnimationView>(R.id.panel_loading_anim)?.let { it.visibility = android.view.View.VISIBLE }
        }
        LoadingOverlayManager.getInstance().setPanelMode(devType == 3)
    }

    /**
     * Public so the retry listener in onCreate can hide the panel once the launch resumes.
     */
    fun hideStatusPanel() {
        findViewById<android.view.View>(R.id.status_panel)?.visibility = android.view.View.GONE
    }

    override fun onBackPressed() {

        // Recorded before the base handling runs, so the duration does not include the close work
        // that follows.
        backPressTime = System.currentTimeMillis()
        val app = MiniAppManager.getInstance().getMiniApp(miniAppId, extraId)
        // Within the timeout and with the status panel hidden, back also reports a quick exit
        startTime?.let { start ->
            if (start > 0 && (backPressTime ?: 0L) > 0) {
                // With no timeout set, the quick-exit check is skipped. For example, if the timeout
                // were 3500 and back came 2000 ms after start, the exit would be reported and the
                // page then closes as usual.
                timeoutMillis?.let { timeout ->
                    val panelHidden = findViewById<android.view.View>(R.id.status_panel)?.visibility == android.view.View.GONE
                    if (panelHidden) {
                        val duration = (backPressTime ?: 0L) - start
                        if (duration < timeout) {
                            ExitTracker.reportQuickExit(miniAppId, extraId, duration)
                        }
                    }
                }
            }
        }
        super.onBackPressed()


        MiniAppLogger.info("TrackUtil:", "onBackPressed---111---")
        // An id from an error event takes precedence, so a close for the app that failed is sent
        // even when miniAppId differs.
        if (!errorMiniAppId.isNullOrEmpty()) {
            MiniAppManager.getInstance().notifyClose(errorMiniAppId, extraId)
        } else {
            MiniAppManager.getInstance().notifyClose(miniAppId, extraId)
        }
        // With neither id known, no single mini app can be closed, so the whole exit path is
        // taken.
        if (miniAppId.isNullOrEmpty() && errorMiniAppId.isNullOrEmpty()) {
            AppExitManager.getInstance().exit()
        }


        val type = devType
        val lastRoute = app?.getLastRoute()
        // Falls back to 0 when the app or its bundle is missing.
        val animType = app?.getBundleData()?.getInt("animationType", 0) ?: 0
        TransitionHelper.reportBack(this, type, lastRoute, animType)

        // A visible status panel means an error is shown; only when no error is shown is the back
        // tracker marked handled.
        val isError = findViewById<android.view.View>(R.id.status_panel)?.visibility == android.view.View.VISIBLE
        if (!isError) {
            val backTracker = StepInfoManager.getBackTracker()
            backTracker?.setBackHandled(true)
            MiniAppLogger.info("TrackUtil:", "onBackPressed---222---")
        }
        LoadingLauncher.defaultInstance.resetLoadingShown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read inside try, so a bad extra leaves the remaining fields null instead of
        // crashing onCreate.
        try {
            devType = intent?.getIntExtra("devType", 1)
            miniAppId = intent?.getStringExtra("miniAppId")
            aiPtChannel = intent?.getStringExtra("aiPtChannel")
            extraId = intent?.getStringExtra("extraId")
            path = intent?.getStringExtra("path")
            productId = intent?.getStringExtra("productId")
            timestamp = intent?.getLongExtra("timestamp", 0)
            miniappPreToken = intent?.getStringExtra("miniapp_pre_token")
            intent?.extras?.let {
                if (it.containsKey(hideLoadIconKey)) {
                    // getBooleanExtra returns the default false when the extra is stored as a
                    // String, so the string comparison covers that form. The value is only changed
                    // when the key exists.
                    hideLoadIcon = intent?.getBooleanExtra(hideLoadIconKey, false) ?: false ||
                            "true" == intent?.getStringExtra(hideLoadIconKey)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val app = MiniAppManager.getInstance().getMiniApp(miniAppId, extraId)
        // When an earlier loading screen was already shown, this screen appears without an
        // animation. Otherwise the transition follows the app's last route, falling back to the
        // miniAppTransition extra.
        if (intent.getBooleanExtra("has_pre_loading_showed", false)) {
            MiniAppLogger.info("launch step", "one-loading GZLLoadingActivity.onCreate anim == no Anim")
            TransitionHelper.showWithoutAnim(this)
        } else {
            MiniAppLogger.info("launch step", "one-loading GZLLoadingActivity.onCreate anim == right in")
            TransitionHelper.showWithAnim(
                this,
                devType,
                app?.getLastRoute() ?: intent.getStringExtra("miniAppTransition")
            )
        }
        when (intent.getIntExtra("animationType", 0)) {
            1 -> TransitionHelper.playLaunchAnim(this)
            else -> {}
        }
        ActivityTracker.getInstance().register(this)

        supportActionBar?.hide()
        // The transition and tracker calls above run before super.onCreate and setContentView.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gzl_loading)
        cardView = findViewById(R.id.card_view)
        contentLayout = findViewById(R.id.content_layout)
        titleView = findViewById(R.id.status_title)
        detailView = findViewById(R.id.status_detail)
        buttonView = findViewById(R.id.status_button)
        // In debug mode, launch step messages are written into the step_info text view; onDestroy
        // unregisters the callback.
        if (MiniAppDebugHelper.isMiniAppDebug(miniAppId ?: "")) {
            findViewById<TextView>(R.id.step_info).visibility = android.view.View.VISIBLE
            StepInfoManager.registerStepInfo(object : IStepInfo{
                @SuppressLint("SetTextI18n")
                override fun onStepInfo(info: String?) {
                    findViewById<TextView>(R.id.step_info).text = info
                }
            })
        } else {
            findViewById<TextView>(R.id.step_info).visibility = android.view.View.GONE
        }
        // The value used by the quick-exit check in onBackPressed.
        timeoutMillis = DurationUtils.timeoutOf(3500L)
        startTime = System.currentTimeMillis()
        val launchIcon = intent.getStringExtra("launchIcon")
        // Without an icon from the intent, later app info updates supply the icon, both to this
        // page and to the overlay.
        if (launchIcon.isNullOrEmpty()) {
            ThingLiveBus.of(UpdateMiniAppInfoEvent::class.java).a().observe(this,
                Observer {
                    it?.let { updatedInfo ->
                        findViewById<SimpleDraweeView?>(R.id.launch_icon)?.setImageURI(
                            Uri.parse(
                                updatedInfo.icon
                            )
                        )
                        LoadingOverlayManager.getInstance().setImageUrl(updatedInfo.icon)
                    }
                }
            )
        }
        // Runs even when launchIcon is null or empty.
        LoadingOverlayManager.getInstance().setImageUrl(launchIcon)
        // The id of the failing app is only recorded when it is non-empty. Retry resumes the
        // launch and then hides the panel.
        ThingLiveBus.of(LoadingPageShowErrorEvent::class.java)
            .loadingPageShowError().observe(this, Observer { model ->
            if (!model.miniAppId.isNullOrEmpty()) {
                errorMiniAppId = model.miniAppId
            }
            runOnUiThread {
                showStatusPanel(
                    isError = true,
                    title = null,
                    detail = model.checkResult?.getErrorDetail(this),
                    buttonText = getString(R.string.retry),
                    btnClickListener = android.view.View.OnClickListener {
                        LoadingLauncher.defaultInstance.resumeLaunch(this)
                        hideStatusPanel()
                    }
                )
            }
        })
        // Unlike the other two subscriptions, this one is not lifecycle-bound and is removed in
        // onDestroy.
        ThingLiveBus.of(MiniAppCloseEvent::class.java).a()
            .observeForever(closeObserver.value)
        ThingLiveBus.of(LoadingPageCloseEvent::class.java)
            .loadingPageClose().observe(this, Observer {
                MiniAppLogger.info("GZLLoading", "finishMyActivity-LoadingPageCloseEvent")
                finishLoading()
            })

        // Stops the system from force-darkening the page on API 29 and above, so only the colors
        // set by applyTheme apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.decorView.isForceDarkAllowed = false
        }
        // Closing through the capsule runs the back logic, so the quick-exit report and the close
        // notification apply here too.
        findViewById<GZLCapsuleView>(R.id.capsule_view)
            .setOnCloseClickListener { onBackPressed() }
        findViewById<GZLCapsuleView>(R.id.capsule_view)
            .setOnCloseLongClickListener {
                MiniAppUtils.showAppInfo(this, MiniAppManager.getInstance().getMiniApp(miniAppId, extraId), "");
                true
            }
        // The more-actions dialog only opens while the status panel is visible, canShowMore allows
        // it, and the app found at onCreate time is non-null.
        findViewById<GZLCapsuleView>(R.id.capsule_view)
            .setOnMoreClickListener {
                with(findViewById<android.view.View>(R.id.status_panel)) {
                    if (visibility == android.view.View.VISIBLE && MiniAppUtils.canShowMore()) {
                        app?.let {
                            MoreActionDialog(this@GZLLoadingActivity,
                                it,
                                null
                            ).show()
                        }
                    }
                }
            }
        // The theme color is looked up by miniAppId first, then by extraId, and otherwise the
        // default dark setting is used.
        val isDark = when {
            !miniAppId.isNullOrEmpty() -> {
                ThemeColorUtils.isDarkColor(MiniAppThemeConfig.getInstance().getThemeColor(miniAppId.orEmpty()))
            }
            !extraId.isNullOrEmpty() -> {
                ThemeColorUtils.isDarkColor(MiniAppThemeConfig.getInstance().getThemeColor(extraId.orEmpty()))
            }
            else -> {
                ThemeColorUtils.isDefaultDark()
            }
        }
        applyTheme(isDark)
        MiniAppLogger.info("GZLLoading", "GZLLoadingActivity-onCreate")
    }

    /**
     * Removes the forever observer, resets the launcher and clears the step info callback by
     * passing null.
     */
    override fun onDestroy() {
        ThingLiveBus.of(MiniAppCloseEvent::class.java).a()
            .removeObserver(closeObserver.value)
        LoadingLauncher.defaultInstance.reset()
        StepInfoManager.registerStepInfo(null)
        super.onDestroy()
    }

    /**
     * A cleared loading-shown flag (reset by finishLoading, onBackPressed or elsewhere) means
     * loading is over, so the page closes. Otherwise the view is refreshed on every resume, which
     * repeats the info lookup.
     */
    override fun onResume() {
        super.onResume()
        if (!LoadingLauncher.defaultInstance.getLoadingShown().get()) {
            MiniAppLogger.info("GZLLoading", "finishMyActivity-resume")
            finishLoading()
        } else {
            MiniAppLogger.info("GZLLoading", "GZLLoadingActivity-onResume")

            refreshLoadingView()
        }
    }
}
