/*
 * Shows a message center row in the personal center, only when the home-entry visibility check
 * allows it, with a "new" badge that is on when any of three stored message flags is set. onCreate
 * builds the presenter and registers the cell for tab events. Unlike the help cell, it does not
 * read the badge at creation, so the badge stays off until loadNewFlag runs. The presenter is
 * asked to refresh on resume while the tab counts as hidden and whenever the tab is hidden. A
 * click is tracked and opens the message center link only when that link is non-empty.
 */
package com.calverex.smart.personal.center.plug.cell.message

import android.content.Context
import android.view.View
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.core.bean.LinkBean
import unnamed.BusinessRequests
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder
import unnamed.FeatureKey
import unnamed.HomeEntryVisibility
import unnamed.MessageCenterPresenter
import unnamed.ResourceText
import unnamed.Router
import unnamed.ServiceLocator

/**
 * Message Center cell — opens the message center link and shows a new-message flag
 * when alarm, family or notification messages are marked as new.
 * Uses MVP architecture with [MessageCenterPresenter]; the presenter is asked to refresh
 * on resume and from the tab listener callbacks.
 *
 * @see MessageCenterContract For presenter and view interfaces
 * @see MessageCenterPresenter For presenter implementation
 */
@ArcherCell
class MessageCenterCell : PersonalTabCell(CELL_ID), View.OnClickListener,
    MessageCenterContract.IView, ITabChangeListener {
    /**
     * Stays null when onCreate has no context; later calls then skip refreshing.
     */
    private var presenter: MessageCenterContract.IPresenter? = null
    private val linkBean: LinkBean by lazy {
        BusinessRequests.createLinkBean(FeatureKey.MESSAGE_CENTER, ResourceText.get("messageCenter"))
    }
    /**
     * Starts false and is changed only by loadNewFlag, so the first bind shows no badge.
     */
    private var newFlag: Boolean = false
    /**
     * True until onTabShown and set again by onTabHidden; onResume reads it.
     */
    private var tabHidden = true
    /**
     * Cached on first access for the cell's lifetime.
     */
    private val isMessageEnabled: Boolean by lazy { HomeEntryVisibility.isMessageCenterShown() }

    override fun onClick(v: View) {
        trackClick("message", "4OvyEdiLK9KUNq1AQiHZM")
        // A null or empty link makes the click a no-op after tracking.
        if (!linkBean.link.isNullOrEmpty()) {
            Router.open(v.context, linkBean.link)
        }
    }

    override fun loadNewFlag() {
        newFlag = hasNewMessage()
        // Asks for a rebind so the new flag value reaches the row.
        containerControl.notifyCellChanged(this)
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        // Created only when a context is given.
        context?.let { presenter = MessageCenterPresenter(it, this) }
        (ServiceLocator.getService(IPlugPersonalCenterService::class.java.name) as IPlugPersonalCenterService?)
            ?.addTabChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released before the listener is removed; the service is looked up again by class name,
        // so a missing service just skips removal.
        presenter?.onDestroy()
        (ServiceLocator.getService(IPlugPersonalCenterService::class.java.name) as IPlugPersonalCenterService?)
            ?.removeTabChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Example: on a resume after onTabShown, tabHidden is false and no refresh happens.
        if (isMessageEnabled && tabHidden) {
            presenter?.refresh()
        }
    }

    override fun onTabShown() {
        tabHidden = false
    }

    override fun onTabHidden() {
        tabHidden = true
        if (isMessageEnabled) {
            presenter?.refresh()
        }
    }

    /**
     * Returns the cached visibility value.
     */
    override suspend fun show(): Boolean = isMessageEnabled

    override fun onBindViewHolder(viewHolder: PersonalTabCellViewHolder) {
        val model = CellItemModel().apply {
            // The title comes from the base module's strings, while the icons come from this
            // module's resources.
            setTitle(viewHolder.itemView.context.getString(com.calverex.smart.base.R.string.message_center))
            setIconRes(R.drawable.personal_icon_message)
            setSecondaryIconRes(R.drawable.personal_icon_message6)
            setShowNewFlag(newFlag)
        }
        viewHolder.bind(model)
        viewHolder.itemView.setOnClickListener(this)
    }

    /**
     * Any one of the three flags turns the badge on; all three must be false for it to be off.
     */
    private fun hasNewMessage(): Boolean =
        ThingSecurityPreferenceGlobalUtil.getBoolean("message_alarm_has_new")
            || ThingSecurityPreferenceGlobalUtil.getBoolean("message_family_has_new")
            || ThingSecurityPreferenceGlobalUtil.getBoolean("message_notification_has_new")

    companion object {
        const val CELL_ID = "personal_center_message"
    }
}
