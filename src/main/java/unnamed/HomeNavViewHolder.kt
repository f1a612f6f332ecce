/*
 * Drives the home screen's top navigation row inside a RecyclerView item: the home name, a row of
 * configured nav icons, a message badge and a vertically scrolling banner that counts down arming
 * modes. bindNavItems turns a list of HomeCameraNavBean items into clickable icons and gives the
 * home name area whatever width the icons leave. A NavViewModel scoped to the hosting activity
 * supplies the home name and a countdown stream. Each countdown value restarts one shared
 * CountDownTimer, whose ticks rewrite the top line of the alarm message list shown in the banner.
 * Construction and bind both need an AppCompatActivity context.
 */
package unnamed

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.armed.widget.marquee.VerticalScrollTextView
import com.calverex.security.dpc.R
import com.calverex.security.dpc.nav.HomeCameraNavBean
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.familylist.api.AbsFamilyListService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.MessageHasNew
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.home.theme.api.DrawableTransformer
import com.calverex.smart.home.theme.api.HomeTheme
import com.calverex.smart.homepage.AbsHomeHubService
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.uibizcomponents.home.nav.UHomeNav
import com.calverex.smart.uibizcomponents.home.nav.api.IHomeNavContainer

class HomeNavViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val homeNav = itemView.findViewById<UHomeNav>(R.id.m)

    private val addIcon = itemView.findViewById<ImageView>(R.id.g)

    private val alarmScrollView = itemView.findViewById<VerticalScrollTextView>(R.id.k)

    val toolbarParent = itemView.findViewById<View>(R.id.j)

    private val iconContainer = itemView.findViewById<LinearLayout>(R.id.h)

    /**
     * Typed nullable, and every use goes through ?., so refreshMessageBadge still works when this
     * view is absent.
     */
    val messageBadge: View? = itemView.findViewById(R.id.o)

    private val homeNameParent: FrameLayout = itemView.findViewById(R.id.d)

    /**
     * Both services are reached through nullable delegates, and the click handlers in bind call
     * them with ?., so an unavailable service turns the tap into a no-op.
     */
    private val familyListServiceHolder = ServiceLocatorDelegate<AbsFamilyListService>(AbsFamilyListService::class.java.name)
    private val familyListService: AbsFamilyListService? by familyListServiceHolder

    private val homeHubServiceHolder = ServiceLocatorDelegate<AbsHomeHubService>(AbsHomeHubService::class.java.name)
    private val homeHubService: AbsHomeHubService? by homeHubServiceHolder

    private var navContainer: IHomeNavContainer? = null

    /**
     * Set once observeViewModel has registered its observer, so repeated bind calls reload the
     * name without stacking observers.
     */
    private var homeNameObserved = false

    /**
     * Created on first access and scoped to the hosting activity's ViewModelStore, so every holder
     * in that activity shares one NavViewModel; the cast throws if the view's context is not an
     * AppCompatActivity.
     */
    private val viewModelLazy: Lazy<NavViewModel> = lazy {
        val owner = itemView.context as AppCompatActivity
        ViewModelLazy(NavViewModel::class, { owner.viewModelStore }, { owner.defaultViewModelProviderFactory })
            .value
    }

    private val viewModel: NavViewModel
        get() = viewModelLazy.value

    /**
     * Built only when the sos route is first tapped, then reused for later taps.
     */
    private val sosDialogLazy: Lazy<SosDialog> = lazy { SosDialog(itemView.context) }

    private val sosDialog: SosDialog
        get() = sosDialogLazy.value

    /**
     * At most one countdown runs per holder; each new armed-count value cancels this one before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Runs at construction, so the view model is touched as soon as the holder exists; the
     * observer follows the activity's lifecycle, not the holder's.
     */
    init {
        viewModel.armedCountLiveData().observe(itemView.context as AppCompatActivity) { countBean ->
            if (countBean == null) return@observe
            // Values without a mode are dropped; a positive time starts a countdown in seconds,
            // while zero or less shows the mode once with time 0.
            val mode = countBean.mode ?: return@observe
            if (countBean.time > 0) {
                showMode(mode, countBean.time)
                countDownTimer?.cancel()
                // Total length is time seconds in milliseconds with one-second ticks; onTick
                // truncates the remaining milliseconds to whole seconds, so with time 5 the shown
                // number falls by one each second until it reaches 1, when showStatusMessage
                // clears the banner instead.
                countDownTimer = object : CountDownTimer((countBean.time * 1000).toLong(), 1000L) {
                    override fun onTick(millisecond: Long) {
                        val second = (millisecond / 1000).toInt()
                        showMode(mode, second)
                    }

                    override fun onFinish() {}
                }
                countDownTimer?.start()
            } else {
                countDownTimer?.cancel()
                showMode(mode, 0)
            }
        }
    }

    /**
     * Strips the countdown lines from the view model's list in place, hands the same list back
     * through setAlarmMessages and hides the banner; a null list only hides it.
     */
    private fun clearAlarms() {
        val alarmList = viewModel.alarmMessages().value
        removeModeMessages(alarmList)
        alarmList?.let { viewModel.setAlarmMessages(it) }
        alarmScrollView.visibility = View.GONE
    }

    /**
     * Maps a mode code to its label string and shows it with the seconds left; mode "0" clears the
     * banner and any other code is ignored.
     */
    private fun showMode(mode: String, time: Int) {
        when (mode) {
            "1" -> showStatusMessage(itemView.resources.getString(R.string.d), time)
            "2" -> showStatusMessage(itemView.resources.getString(R.string.c), time)
            "4" -> showStatusMessage(itemView.resources.getString(R.string.g), time)
            "0" -> clearAlarms()
        }
    }

    /**
     * Text is label, space, seconds, space, suffix, e.g. time 12 gives "<label> 12 <suffix>"; at 1
     * second or less the banner is cleared instead of showing it.
     */
    private fun showStatusMessage(mode: String, time: Int) {
        val countMessage = StringBuilder(mode)
            .append(" ")
            .append(time)
            .append(" ")
            .append(itemView.resources.getString(R.string.h))
        if (time <= 1) {
            clearAlarms()
        } else {
            showScrollText(countMessage.toString())
        }
    }

    // Drops the countdown entries of the arming modes from the alarm list.
    private fun removeModeMessages(alarmList: ArrayList<String>?) {
        // Matching is by substring against the three mode labels, so any alarm text containing one
        // of them is removed as well; removal goes through the iterator so the list can change
        // while it is walked, and a null or empty list is left untouched.
        val count = alarmList?.size ?: 0
        if (count > 0) {
            val iter = alarmList?.iterator()
            while (iter?.hasNext() == true) {
                val alarm = iter.next()
                val arm = itemView.resources.getString(R.string.d)
                val afterarm = itemView.resources.getString(R.string.c)
                val armdisarm = itemView.resources.getString(R.string.g)
                if (alarm.contains(arm) || alarm.contains(afterarm) || alarm.contains(armdisarm)) {
                    iter.remove()
                }
            }
        }
    }

    /**
     * Keeps at most one countdown line, always at index 0, above the other alarms; when the view
     * model holds no list, a fresh one is used for display only. Scrolling restarts only if the
     * banner was hidden, so a visible banner just receives the new data.
     */
    private fun showScrollText(countDown: String) {
        var alarmList = viewModel.alarmMessages().value
        removeModeMessages(alarmList)
        if (alarmList == null) alarmList = arrayListOf()
        alarmList.add(0, countDown)
        alarmScrollView.cancelScroll()
        alarmScrollView.setDataSource(alarmList)
        if (alarmScrollView.visibility != View.VISIBLE) {
            alarmScrollView.visibility = View.VISIBLE
            alarmScrollView.restartScroll()
        }
    }

    /**
     * With no items it reserves one icon plus two margins. Otherwise it sums a leading margin, one
     * icon-plus-margin slot per item, one more slot, and an extra slot per wide item, whose icon
     * is drawn twice as wide. Example: screen 1080, icon 40, margin 8, three items with one wide:
     * 8 + 3*48 + 48 + 48 = 248, leaving 832.
     */
    private fun updateContainerWidth(configItems: ArrayList<HomeCameraNavBean>?) {
        val screenWidth = DialogUtils2.screenWidth(itemView.context as Activity)
        val iconSize = itemView.context.resources.getDimensionPixelSize(R.dimen.a)
        val margin = itemView.context.resources.getDimensionPixelSize(R.dimen.b)
        if (configItems == null || configItems.size == 0) {
            homeNameParent.layoutParams.width = screenWidth - iconSize - margin * 2
        } else {
            var navWidth = margin
            configItems.indices.forEach { _ ->
                navWidth += (iconSize + margin)
            }
            navWidth += (iconSize + margin)
            configItems.forEach { item ->
                if (item.showWidthIcon) {
                    navWidth += (iconSize + margin)
                }
            }
            homeNameParent.layoutParams.width = screenWidth - navWidth
        }
    }

    private fun handleNavItem(item: HomeCameraNavBean) {
        when (item.type) {
            "h5" -> Router.openH5(itemView.context, item.route)
            "mini" -> {
                val params = Bundle()
                params.putString("url", "godzilla://${item.route}")
                Router.open(Router.buildMiniApp(itemView.context, "miniApp", params))
            }
            "native" -> {
                if (TextUtils.equals("sos", item.route)) {
                    sosDialog.show()
                } else if (TextUtils.equals("messageCenter", item.route)) {
                    Router.open(Router.buildRoute(itemView.context, "messageCenter"))
                } else {
                    Router.open(Router.buildRoute(itemView.context, item.route))
                }
            }
        }
    }

    fun bindNavItems(configItems: ArrayList<HomeCameraNavBean>?) {
        // Width is recalculated before the empty check, so a null or empty list still gives the
        // home name area the no-icon width.
        updateContainerWidth(configItems)
        iconContainer.removeAllViews()
        if (configItems == null || configItems.isEmpty()) return
        configItems.forEach { configItem ->
            val iconView = LayoutInflater.from(itemView.context).inflate(R.layout.d, null)
            val navIcon = iconView.findViewById<SimpleDraweeView>(R.id.f)
            navIcon.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            // messageCenter and sos always use bundled drawables, ignoring the item's URLs; other
            // items load widthIconUrl when showWidthIcon is set, else imgUrl.
            if (TextUtils.equals("messageCenter", configItem.route)) {
                navIcon.setActualImageResource(R.drawable.home_nav_icon_message)
            } else if (TextUtils.equals("sos", configItem.route)) {
                navIcon.setActualImageResource(R.drawable.home_nav_icon_sos)
            } else {
                navIcon.setImageURI(if (configItem.showWidthIcon) configItem.widthIconUrl else configItem.imgUrl)
            }
            navIcon.setOnClickListener { handleNavItem(configItem) }

            // A native messageCenter item also triggers a badge refresh on every bind.
            if (TextUtils.equals("native", configItem.type)) {
                if (TextUtils.equals("messageCenter", configItem.route)) {
                    refreshMessageBadge()
                }
            }

            val iconSize = itemView.context.resources.getDimensionPixelSize(R.dimen.a)
            // Wide items get double width but normal height, with the same right margin as the
            // others.
            val widthIconSize = if (configItem.showWidthIcon) {
                iconSize * 2
            } else {
                iconSize
            }
            val params = Toolbar.LayoutParams(widthIconSize, iconSize)
            params.rightMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.b)
            iconView.layoutParams = params
            // Icons from an earlier call were removed above, so each call shows only these items.
            iconContainer.addView(iconView)
        }
    }

    /**
     * Asks the SDK whether new messages exist; the badge shows if any of the alarm, family or
     * notification flags is set and hides otherwise, and each flag is stored in preferences. A
     * null result or an error leaves everything unchanged.
     */
    fun refreshMessageBadge() {
        ThingHomeSdk.getMessageInstance().requestMessageNew(
            object : IThingDataCallback<MessageHasNew> {
                override fun onSuccess(messageHasNew: MessageHasNew?) {
                    if (messageHasNew == null) return
                    if (messageHasNew.isAlarm || messageHasNew.isFamily || messageHasNew.isNotification) {
                        messageBadge?.visibility = View.VISIBLE
                    } else {
                        messageBadge?.visibility = View.GONE
                    }
                    PreferencesUtil.set("message_alarm_has_new", messageHasNew.isAlarm)
                    PreferencesUtil.set("message_family_has_new", messageHasNew.isFamily)
                    PreferencesUtil.set(
                        "message_notification_has_new", messageHasNew.isNotification
                    )
                }

                override fun onError(code: String?, message: String?) {}
            }
        )
    }

    /**
     * Starts a home name load on every call but registers the observer only once. Failure shows
     * the error message as the name, success shows the name and refreshes the badge, and idle or
     * running states keep the current name. Name updates are skipped while navContainer is still
     * null.
     */
    fun observeViewModel() {
        viewModel.loadHomeName()
        if (homeNameObserved) return
        homeNameObserved = true
        viewModel.homeNameLiveData().observe(itemView.context as AppCompatActivity) { result ->
            when {
                result is OperationResult.OperationIdle -> {}

                result is OperationResult.OperationFailure -> {
                    navContainer?.homeNav?.setHomeName(result.errorMessage)
                }

                result is OperationResult.OperationRunning -> {}

                result is OperationResult.OperationSuccess -> {
                    navContainer?.homeNav?.setHomeName(result.homeName)
                    refreshMessageBadge()
                }
            }
        }
    }

    /**
     * observeViewModel runs first, then the nav delegate is adopted as navContainer only when it
     * is a View, and the default home name is set as the shown name.
     */
    fun bind() {
        observeViewModel()
        if (homeNav?.delegate is View) {
            val delegate = homeNav.delegate as View
            homeNav.setDelegateView(delegate)
            // Throws if the View delegate does not also implement IHomeNavContainer.
            navContainer = homeNav.delegate as IHomeNavContainer
        }
        navContainer?.homeNav?.setHomeName(
            FeatureCheck.defaultHomeName
        )
        // The add icon opens the hub with the homepage_add tag and the nav container opens the
        // family list, each passing the tapped view.
        addIcon.setOnClickListener { homeHubService?.showHub(itemView.context, "homepage_add", it) }
        (navContainer as View?)?.setOnClickListener { familyListService?.show(itemView.context as Activity, it) }

        (ServiceLocator.getService(AbsHomeThemeService::class.qualifiedName) as AbsHomeThemeService?)?.applyTheme(
            toolbarParent,
            "security_nav",
            object : DrawableTransformer {
                override fun transform(
                    theme: HomeTheme?,
                    style: Int,
                    dark: Boolean,
                    data: Drawable?
                ): Drawable? {
                    // The transformer only recolours the toolbar: style 1 picks one colour
                    // resource and any other style the other, and null is returned instead of a
                    // drawable.
                    if (style == 1) {
                        toolbarParent.setBackgroundColor(itemView.resources.getColor(R.color.a))
                    } else {
                        toolbarParent.setBackgroundColor(itemView.resources.getColor(R.color.b))
                    }
                    return null
                }
            }
        )
    }
}
