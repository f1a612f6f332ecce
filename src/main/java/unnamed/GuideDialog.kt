/*
 * Shows a full-screen guide that cannot be cancelled and walks through three pages with one
 * button, dismissing after the third page. It also sets up three tip lines: a no-network tip
 * linking to network diagnosis, a tourist tip linking to user-information completion, and a
 * server-switch notice whose text comes from an asynchronous service-area request. All setup runs
 * in the init block, so creating the dialog already starts that request and registers LiveData
 * observers on the given lifecycle owner. Tip visibility follows LiveData from the
 * MixHomeViewModel scoped to the host activity.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.android.base.database.StorageHelper
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.databinding.LayoutMixhomeRoomTabGuideDialogBinding
import com.calverex.smart.home.adv.isTemporaryUser
import com.calverex.smart.home.adv.logHomeMix
import com.calverex.smart.mix.home.MixHomeViewModel
import com.calverex.smart.personal.change.service.area.api.AbsSwitchServiceAreaService
import com.calverex.smart.personal.change.service.area.api.ISwitchServiceResultListener
import com.calverex.smart.theme.ThingTheme

/**
 * 家庭空间Tab指引
 */
class GuideDialog(
    val hostActivity: FragmentActivity, val lifecycleOwner: LifecycleOwner
) : Dialog(hostActivity, R.style.GuideDialog) {

    /**
     * Inflated when the dialog is constructed, before the init block below uses it as the content
     * view.
     */
    private val binding = LayoutMixhomeRoomTabGuideDialogBinding.inflate(hostActivity.getLayoutInflater())

    /**
     * Comes from the host activity's ViewModelProvider, so the dialog shares the activity-scoped
     * instance rather than owning one. It is first created during init.
     */
    private val mixHomeViewModel: MixHomeViewModel by lazy {
        ViewModelProvider(this.hostActivity, MixHomeViewModelFactory(this.hostActivity))
            .get(MixHomeViewModel::class.java)
    }

    /**
     * Current guide page, from 1 to 3. Only the button click in initGuide advances it and nothing
     * resets it, so the pages run once.
     */
    private var guideStep = 1

    /**
     * Builds the no-network message followed by a Help link that opens the network-diagnosis
     * route. Both spans start where the message ends, so only the Help part is coloured and
     * clickable. A null string counts as length 0 in the offsets.
     */
    private fun buildNetworkTip(): SpannableStringBuilder {
        val mobileString: String? = this.hostActivity?.getString(R.string.thing_no_net_info)
        val helpString: String? = this.hostActivity?.getString(R.string.Help)
        val mobileStringLen = mobileString?.length ?: 0
        val helpStringLen = helpString?.length ?: 0
        val builder = SpannableStringBuilder()
        builder.append(mobileString).append(helpString)
        val span = ForegroundColorSpan(ThingTheme.m4)
        builder.setSpan(span, mobileStringLen, builder.length - 1, 34)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Router.open(Router.createRoute(this@GuideDialog.hostActivity, "netdiagnosis_home"))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(ThingTheme.m4)
                ds.setUnderlineText(false)
            }
        }
        // Example: a 20-character message and a 4-character Help give a clickable range of 20 to
        // 24, which is exactly the Help text.
        builder.setSpan(clickableSpan, mobileStringLen, helpStringLen + mobileStringLen, 34)

        return builder
    }

    /**
     * 游客，补全信息提示文案
     */
    private fun buildTouristTip(): SpannableStringBuilder {
        // Same shape as the network tip: a notice followed by an action word that is coloured and
        // opens the complete-user-information route. Both spans cover the action word only.
        val completeInformationString: String? = this.hostActivity?.getString(R.string.anonymous_completion_notice)
        val completeString: String? = this.hostActivity?.getString(R.string.anonymous_completion_notice_action)
        val completeInformationStringLen = completeInformationString?.length ?: 0
        val completeStringLen = completeString?.length ?: 0
        val builder = SpannableStringBuilder()
        builder.append(completeInformationString).append(completeString)
        val span = ForegroundColorSpan(ThingTheme.m4)
        builder.setSpan(span, completeInformationStringLen, completeInformationStringLen + completeStringLen, 34)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                hostActivity?.let { Router.open(Router.createRoute(it, "complete_user_information")) }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(ThingTheme.m4)
                ds.setUnderlineText(false)
            }
        }
        builder.setSpan(clickableSpan, completeInformationStringLen, completeInformationStringLen + completeStringLen, 34)

        return builder
    }

    /**
     * 是否展示游客信息不全提示
     *
     * 需要同时满足以下条件：
     * 1. 当前为游客标识（匿名注册）
     * 2. [MixHomeViewModel.isTouristTipEnabled] 为 true
     * 3. 首页数据不为空
     * @return true 显示
     */
    private fun shouldShowTouristTip(): Boolean =
        isTemporaryUser() && mixHomeViewModel.isTouristTipEnabled() && !mixHomeViewModel.getHomeItemMap().isNullOrEmpty()

    /**
     * Works asynchronously. It asks the service-area switch service for a string for the current
     * user's region code. On success it formats that string into the notice, appends a clickable
     * action and only then starts observing the change-server LiveData. With no region code
     * nothing is requested and the tip keeps its layout defaults.
     */
    private fun updateChangeServerTip() {
        val changeServerTip = binding.changeServerTip
        var arg = ""
        val user = CurrentUserProvider.getUserModel()?.user
        val regionCode = user?.domain?.regionCode
        // The lookup runs even without a region code. The cast throws if the locator returns null
        // or another type.
        val service = ServiceLocator.findServiceByInterface(AbsSwitchServiceAreaService::class.java.name) as AbsSwitchServiceAreaService
        if (regionCode != null) {
            service.requestServiceAreaSwitch(regionCode, object : ISwitchServiceResultListener<String> {
                override fun onSuccess(result: String?) {
                    if (result != null) {
                        arg = result
                    }
                    if (hostActivity != null) {
                        val frontString: String? = this@GuideDialog.hostActivity?.getString(R.string.server_switch_notice_text, arg)
                        val behindString: String? = this@GuideDialog.hostActivity?.getString(com.calverex.smart.base.R.string.E)
                        val frontLength = frontString?.length ?: 0
                        val behindLength = behindString?.length ?: 0
                        logHomeMix("MixHomeFragment frontLength:$frontLength,behindLength:$behindLength")
                        val spannableString1 = SpannableStringBuilder()
                        spannableString1.append(frontString ?: "")
                        logHomeMix("MixHomeFragment spannableString1.length:${spannableString1.length}")
                        spannableString1.append(behindString ?: "")
                        logHomeMix("MixHomeFragment spannableString2.length:${spannableString1.length}")
                        // Returns without setting text or an observer when either string is empty,
                        // so the span offsets below always fall inside the text.
                        if (frontLength <= 0 || behindLength <= 0 || spannableString1.length - 1 < frontLength) {
                            return
                        }
                        // Example: a 30-character front and a 5-character action make 35
                        // characters. The colour span then covers 30 to 34 and the click span 30
                        // to 35.
                        spannableString1.setSpan(
                            ForegroundColorSpan(ThingTheme.m4),
                            frontLength,
                            spannableString1.length - 1,
                            34
                        )
                        val clickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // A tap hides the tip and stores a false needShowTip flag for the
                                // current user.
                                binding.changeServerTip.visibility = View.GONE
                                saveNeedShowTipFlag()
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.setColor(ThingTheme.m4)
                                ds.setUnderlineText(false)
                            }
                        }
                        spannableString1.setSpan(
                            clickableSpan,
                            frontLength,
                            behindLength + frontLength,
                            34
                        )
                        changeServerTip.movementMethod = LinkMovementMethod.getInstance()
                        changeServerTip.highlightColor = Color.TRANSPARENT
                        changeServerTip.text = spannableString1
                        // Registered only after the text is set. True makes the tip INVISIBLE and
                        // false makes it GONE.
                        mixHomeViewModel.getChangeServerTipLiveData().observe(lifecycleOwner, Observer<Boolean> { isShow ->
                            binding.changeServerTip.visibility = if (isShow) View.INVISIBLE else View.GONE
                        })
                    }
                }

                // A failed request leaves the tip without text and without the visibility
                // observer.
                override fun onFailure(code: String?, message: String?) {
                }
            })
        }
    }

    /**
     * The text is set once; afterwards only visibility changes, through onNetworkChanged. If
     * getNetworkLiveData returns null, no observer is added.
     */
    private fun initNetworkTip() {
        val netTip = binding.networkTip
        netTip.movementMethod = LinkMovementMethod.getInstance()
        netTip.highlightColor = Color.TRANSPARENT
        netTip.text = buildNetworkTip()

        // The emitted Boolean is ignored; onNetworkChanged asks NetworkUtil directly each time.
        mixHomeViewModel.getNetworkLiveData()?.observe(lifecycleOwner, Observer<Boolean> { this.onNetworkChanged() })
    }

    /**
     * Applies the tip once straight away, so it is correct before any emission, then reapplies it
     * on each tourist-state change.
     */
    private fun observeTouristState() {
        updateTouristTip()
        mixHomeViewModel.getTouristLiveData().observe(lifecycleOwner) {
            updateTouristTip()
        }
    }

    /**
     * Shows page 1 and wires the single button. A click on page 1 or 2 advances to the next page,
     * and a click on page 3 dismisses. Example: starting at 1, two clicks reach page 3 and a third
     * click dismisses.
     */
    private fun initGuide() {
        with(binding) {
            tvRoomTabTip.visibility = View.VISIBLE
            guideLineIcon.visibility = View.VISIBLE
            ivPopViewTriangle.visibility = View.VISIBLE
            clGuideText1.visibility = View.VISIBLE
            btKnow.text = hostActivity.getString(R.string.diyhome_adv_guide_button, 1, 3)
            btKnow.setOnClickListener {
                if (guideStep < 3) {
                    showGuideStep(++guideStep)
                } else {
                    dismiss()
                }
            }
        }
    }

    /**
     * Hides the previous page's views and shows the next page's. Page 2 shows the menu highlight
     * and page 3 shows the normal-tip views. Any other index only relabels the button, so pages
     * must come in order for the right views to be hidden.
     */
    private fun showGuideStep(index: Int) {
        binding.btKnow.text = hostActivity.getString(R.string.diyhome_adv_guide_button, index, 3)
        when (index) {
            2 -> {
                binding.tvRoomTabTip.visibility = View.GONE
                binding.guideLineIcon.visibility = View.GONE
                binding.ivPopViewTriangle.visibility = View.GONE
                binding.clGuideText1.visibility = View.GONE

                binding.menusBg.visibility = View.VISIBLE
                binding.menus2.visibility = View.VISIBLE
                binding.guideLineIcon2.visibility = View.VISIBLE
                binding.ivPopViewTriangle2.visibility = View.VISIBLE
                binding.clGuideText2.visibility = View.VISIBLE
            }
            3 -> {
                binding.menusBg.visibility = View.GONE
                binding.menus2.visibility = View.GONE
                binding.guideLineIcon2.visibility = View.GONE
                binding.ivPopViewTriangle2.visibility = View.GONE
                binding.clGuideText2.visibility = View.GONE

                binding.tvNormalTip.visibility = View.VISIBLE
                binding.guideLineIcon3.visibility = View.VISIBLE
                binding.ivPopViewTriangle3.visibility = View.VISIBLE
                binding.clGuideText3.visibility = View.VISIBLE
            }
        }
    }

    /**
     * When offline the tip keeps its layout space (INVISIBLE); when online it takes none (GONE).
     */
    private fun onNetworkChanged() {
        binding.networkTip.visibility = if (NetworkUtil.networkAvailable(hostActivity)) View.GONE else View.INVISIBLE
    }

    /**
     * Visibility is decided first and then read back. The clickable text is rebuilt only when the
     * tip is kept (INVISIBLE) and is left unchanged when the tip goes GONE.
     */
    private fun updateTouristTip() {
        val touristTip = binding.touristTip
        touristTip.visibility = if (shouldShowTouristTip()) View.INVISIBLE else View.GONE
        if (touristTip.visibility == View.INVISIBLE) {
            touristTip.movementMethod = LinkMovementMethod.getInstance()
            touristTip.highlightColor = Color.TRANSPARENT
            touristTip.text = buildTouristTip()
        }
    }

    /**
     * 保存当前用户是否需要显示登录提示
     */
    private fun saveNeedShowTipFlag() {
        // The flag is stored in the private SwitchLogin preferences, under a key made from the
        // login user's username. With no user, the string template writes the literal text null in
        // place of the name.
        hostActivity?.let {
            val sp = it.getSharedPreferences("SwitchLogin", Context.MODE_PRIVATE)
            val uid = LoginUserProvider.getUserModel()?.user?.username
            val editor = sp.edit()
            editor.putBoolean("${uid}_needShowTip", false)
            editor.apply()
            editor.apply()
        }
    }

    /**
     * Stretches the window to full width and height so the overlay covers the screen. This runs at
     * the first show, after init.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Skips showing when the host activity is destroyed or finishing. Otherwise it stores false
     * under no_showed_home_room_merge_guide before showing.
     */
    override fun show() {
        logHomeMix("HomeRoomTabGuideDialog show")
        if (hostActivity.isDestroyed || hostActivity.isFinishing) return
        StorageHelper.setBooleanValue("no_showed_home_room_merge_guide", false)
        logHomeMix("set no_showed_home_room_merge_guide false")
        super.show()
    }

    fun setToolbarTopHeight(height: Int) {
        binding.toolbarTopView.layoutParams.height = height
    }

    /**
     * Runs after the property initializers above it, because Kotlin runs initializers and init
     * blocks in textual order. Placed above binding, it would see binding as null.
     */
    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initNetworkTip()
        updateChangeServerTip()
        observeTouristState()
        initGuide()
    }

    /**
     * The dialog is created, and its init work started, as soon as the Builder is constructed.
     * build returns that same instance every time.
     */
    class Builder(context: FragmentActivity, lifecycleOwner: LifecycleOwner) {
        private val dialog = GuideDialog(hostActivity = context, lifecycleOwner = lifecycleOwner)

        fun build() = dialog

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener): Builder {
            dialog.setOnDismissListener(listener)
            return this
        }

        fun setToolbar(toolbar: View): Builder {
            // A MATCH_PARENT or WRAP_CONTENT constant is not a pixel height, so the laid-out height is used then.
            dialog.setToolbarTopHeight(toolbar.layoutParams.height.takeIf { it >= 0 } ?: toolbar.height)
            return this
        }
    }
}
