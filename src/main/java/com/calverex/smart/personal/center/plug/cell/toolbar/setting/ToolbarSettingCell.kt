/*
 * Shows a settings shortcut with a new-version badge in the personal-center toolbar. Visibility
 * comes from a link bean for the setting feature, fetched lazily. The presenter created in
 * onCreate is asked to refresh and reports back through onNewVersionChecked, which stores the flag
 * for onBindView to show or hide the badge. The cell registers as a tab-change listener in
 * onCreate and unregisters in onDestroy. Refreshes run on resume and on onTabHidden, and only
 * while the setting is visible.
 */
package com.calverex.smart.personal.center.plug.cell.toolbar.setting

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import com.calverex.smart.personal.center.plug.widget.PersonalProfileViewStub
import com.calverex.smart.personal.core.bean.LinkBean
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import com.calverex.smart.uibizcomponents.profilePicture.bean.ProfilePictureFeatureBean
import com.calverex.smart.widget.ThingBadge
import com.calverex.smart.widget.ThingTextView
import unnamed.PersonalCenterAnalytics
import unnamed.BusinessRequests
import unnamed.ColorSet
import unnamed.ExposureTracker
import unnamed.FeatureKey
import unnamed.IconfontTextBinder
import unnamed.PersonalTabCellViewHolder
import unnamed.ResourceText
import unnamed.RouteBuilder
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.ToolbarSettingPresenter

@ArcherCell
class ToolbarSettingCell : DefaultArcherCell(),
    View.OnClickListener, ToolbarSettingContract.IView, ITabChangeListener {

    companion object

    /**
     * Fetches the link bean on the first read and caches the answer. It also fills linkBean, so
     * linkBean stays null until isSettingVisible or show() is first read. A missing bean, or an
     * isShow that is not true, yields false.
     */
    private val settingLazy = lazy {
        linkBean = BusinessRequests.getLinkBean(
            FeatureKey.SETTING,
            ResourceText.of("setting")
        )
        linkBean?.isShow == true
    }

    private fun profileStyle(): ProfilePictureFeatureBean = PersonalProfileViewStub.getProfilePictureFeatureBean()

    private var linkBean: LinkBean? = null
    private var presenter: ToolbarSettingContract.IPresenter? = null
    private var hasNewVersion = false
    /**
     * Gates the refresh in onResume. onTabShown sets it to false and onTabHidden sets it back to
     * true.
     */
    private var isActive = true
    private val isSettingVisible: Boolean
        get() = settingLazy.value

    private fun cardStyle(): ThingPersonalCardFeatureBean = PersonalTabCellViewHolder.getStyleConfig()

    override fun onNewVersionChecked(hasNewVersion: Boolean) {
        this.hasNewVersion = hasNewVersion
        // The flag is stored before notifying, so any redraw that notifyCellChanged causes reads
        // the new value.
        containerControl.notifyCellChanged(this)
    }

    override fun onTabShown() {
        isActive = false
    }

    override fun onTabHidden() {
        isActive = true
        if (isSettingVisible) {
            presenter?.refresh()
        }
    }

    override fun onBindView(view: View): IThingBaseData? {
        val viewStub = view.findViewById<ThingBadge>(R.id.badge_setting)
        if (hasNewVersion) {
            viewStub?.setThingBadgeVisibility(View.VISIBLE)
            // The offset is applied only when the badge is shown.
            viewStub?.setBadgeOffset(-5, 6)
        } else {
            viewStub?.setThingBadgeVisibility(View.GONE)
        }
        return super.onBindView(view)
    }

    override fun onClick(view: View) {
        PersonalCenterAnalytics.logEvent("thing_7kw5doroybxg97o99y8bct8kfaonzhit")
        Router.navigate(RouteBuilder(view.context, "setting"))
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        context?.let {
            // With a null context no presenter exists, and every later presenter call is skipped.
            presenter = ToolbarSettingPresenter(context, this)
        }
        ServiceLocator.findService<IPlugPersonalCenterService>(IPlugPersonalCenterService::class.java.name)
                ?.addTabChangeListener(this)
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.personal_toolbar_setting, parent,
            false
        )
        // The badge starts hidden until onBindView applies hasNewVersion.
        view.findViewById<ThingBadge>(R.id.badge_setting)?.setThingBadgeVisibility(View.GONE)
        val tvSetting = view.findViewById<ThingTextView>(R.id.tv_setting)
        IconfontTextBinder.bind(tvSetting, cardStyle().getIconfontStyle(), "popover_management_IC3_N1")
        tvSetting.gravity = Gravity.CENTER
        tvSetting.visibility = View.VISIBLE
        tvSetting.setOnClickListener(this)
        tvSetting.setTextColor(ColorSet(profileStyle().navBackgroundColor).n1)
        ExposureTracker.track(tvSetting)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
        // Undoes the registration from onCreate. The service is looked up again and may be null,
        // in which case nothing is removed.
        ServiceLocator.findService<IPlugPersonalCenterService>(IPlugPersonalCenterService::class.java.name)
            ?.removeTabChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only when the setting entry is visible and isActive is true, so resumes after
        // onTabShown skip it until onTabHidden sets isActive back to true.
        if (isSettingVisible && isActive) {
            presenter?.refresh()
        }
    }

    override suspend fun show(): Boolean {
        return isSettingVisible
    }

}
