/*
 * Shows a help center row in the personal center, only when the home-entry visibility check allows
 * it, with a "new" badge taken from a stored preference flag. onCreate builds the presenter,
 * registers the cell for tab show and hide events and reads the flag once. loadNewFlag, the view
 * method handed to the presenter, re-reads that flag and asks the container to redraw this row.
 * onResume asks for a refresh only while the tab counts as hidden, and hiding the tab asks for one
 * too. A click is tracked, then leads to login or opens a route.
 */
package com.calverex.smart.personal.center.plug.cell.help

import android.content.Context
import android.view.View
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.core.bean.LinkBean
import unnamed.BusinessRequests
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder
import unnamed.EventTracker
import unnamed.FeatureKey
import unnamed.HelpCenterPresenter
import unnamed.HomeEntryVisibility
import unnamed.ResourceText
import unnamed.Router

/**
 * Help Center cell — opens the help center link, or hands over to the login service
 * when [isLogin] reports true.
 * Uses MVP architecture with [HelpCenterPresenter]; the presenter is asked to refresh
 * on resume and from the tab listener callbacks.
 *
 * @see HelpCenterContract For presenter and view interfaces
 * @see HelpCenterPresenter For presenter implementation
 */
@ArcherCell
class HelpCenterCell : PersonalTabCell(CELL_ID), View.OnClickListener,
    HelpCenterContract.IView, ITabChangeListener {
    /**
     * Stays null when onCreate gets a null context; every use goes through a safe call, so such a
     * cell never refreshes.
     */
    private var presenter: HelpCenterContract.IPresenter? = null
    /**
     * Built on first use, which happens only on a click with no configured title.
     */
    private val linkBean: LinkBean by lazy {
        BusinessRequests.createLinkBean(FeatureKey.HELP_CENTER, ResourceText.get("helpCenter"))
    }
    /**
     * Copied into the model on each bind; only loadNewFlag changes it.
     */
    private var newFlag: Boolean = false
    /**
     * Starts true and only onTabShown clears it, so refreshes happen before the tab is first shown
     * and after it is hidden.
     */
    private var tabHidden = true
    /**
     * Computed once and cached, so show, onResume and onTabHidden all use the answer from first
     * access.
     */
    private val isHelpEnabled: Boolean by lazy { HomeEntryVisibility.isHelpCenterShown() }

    override fun onClick(v: View) {
        trackClick("questions", "3d3afeb5377d0eb737f1bbb164f76ec4")
        EventTracker.trackEvent("thing_ijr93pol97n9hqs212qp57lxgklwh71g")
        // The login branch comes first, so a user in that state never reaches the help page from
        // this click.
        if (isLogin()) {
            startLoginActivity(v.context)
        } else {
            // A configured title takes precedence over the link and is opened as the route itself.
            val title = configTitle
            if (title != null) {
                Router.open(v.context, title)
            } else {
                Router.open(v.context, linkBean.link)
            }
        }
    }

    override fun loadNewFlag() {
        newFlag = ThingSecurityPreferenceGlobalUtil.getBoolean("message_feedback_new")
        // Without this the row keeps the badge state from its last bind.
        containerControl.notifyCellChanged(this)
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        // Set before the listener is registered, so tab callbacks that follow find a presenter.
        context?.let { presenter = HelpCenterPresenter(it, this) }
        serviceOf(IPlugPersonalCenterService::class)?.addTabChangeListener(this)
        loadNewFlag()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
        serviceOf(IPlugPersonalCenterService::class)?.removeTabChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Example: a resume before any tab event has tabHidden true and refreshes; after
        // onTabShown, resumes skip refreshing until onTabHidden runs.
        if (isHelpEnabled && tabHidden) {
            presenter?.refresh()
        }
    }

    override fun onTabShown() {
        tabHidden = false
    }

    override fun onTabHidden() {
        tabHidden = true
        if (isHelpEnabled) {
            presenter?.refresh()
        }
    }

    override suspend fun show(): Boolean = isHelpEnabled

    override fun onBindViewHolder(viewHolder: PersonalTabCellViewHolder) {
        val model = CellItemModel().apply {
            setTitle(viewHolder.itemView.context.getString(R.string.help_center))
            setIconRes(R.drawable.personal_icon_helpcenter)
            setSecondaryIconRes(R.drawable.personal_icon_helpcenter6)
            setShowNewFlag(newFlag)
        }
        viewHolder.bind(model)
        // Set on every bind so a reused row view sends its clicks to this cell.
        viewHolder.itemView.setOnClickListener(this)
    }

    private fun startLoginActivity(context: Context) {
        serviceOf(AbsLoginPlugService::class)?.launchLogin(context)
    }

    /**
     * Whether the user must log in first (nobody, or a guest, is signed in); a missing login
     * service sends no one to log in.
     */
    private fun isLogin(): Boolean = serviceOf(AbsLoginPlugService::class)?.needLogin() ?: false

    companion object {
        const val CELL_ID = "personal_center_help"
    }
}
