/*
 * Shows a temporary-exit button cell only while the user is logged in anonymously. On click, it
 * logs an analytics position and asks the login plug service to leave the experience. Binding
 * styles the row from the shared personal-card style config: a rounded solid background, side
 * margins from the padding, a bottom margin from the section space, and a fixed 56dp height. The
 * login service is looked up again through ServiceLocator on each show and each click. If the
 * service is missing, the cell is hidden and a click only logs.
 */
package com.calverex.smart.personal.center.plug.cell

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.login.plug.api.IPlugLoginApi
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.ButtonTextCell
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import unnamed.PersonalCenterAnalytics
import unnamed.BaseInfoItem
import unnamed.ButtonTextViewHolder
import unnamed.PersonalTabCellViewHolder
import unnamed.CountryPickerTracker
import unnamed.ContextDensityUtils
import unnamed.ContextDeviceUtils
import unnamed.ExposureTracker
import unnamed.ServiceLocator
import unnamed.TextCellModel

@ArcherCell
class TemporaryExitCell : ButtonTextCell(), View.OnClickListener {

    /**
     * Reads the shared style config each time the cell binds, so style changes show up on the next
     * bind.
     */
    private fun getFeatureBean(): ThingPersonalCardFeatureBean {

        return PersonalTabCellViewHolder.getStyleConfig()
    }

    /**
     * Position is tracked only for a non-empty jumpPage. A url starting with "event_" goes to
     * CountryPickerTracker and is dropped when no Application is available; any other non-empty
     * url goes to PersonalCenterAnalytics.
     */
    private fun handleClick(jumpPage: String?, url: String?) {
        jumpPage?.takeIf { it.isNotEmpty() }?.let {
            val hashMap = HashMap<String, String>()
            hashMap["position"] = it
            PersonalCenterAnalytics.logEvent("thing_x78rcce69gfr3j6m0lk6ha2wns8e3lzy", hashMap)
        }

        // onClick always passes a null url, so this branch is never reached from this class.
        url?.takeIf { it.isNotEmpty() }?.let {

            if (it.startsWith("event_")) {
                val application: Application? = ServiceLocator.getApplication()
                if (application != null) {
                    CountryPickerTracker.track(application, it)
                }
            } else {
                PersonalCenterAnalytics.logEvent(it)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: ButtonTextViewHolder) {
        val context: Context = viewHolder.itemView.context

        val itemView = viewHolder.itemView
        // The cell itself handles clicks, through onClick below.
        itemView.setOnClickListener(this)
        val featureBean = getFeatureBean()

        // The float padding and section space are turned into Int by truncation. For example,
        // 15.8px becomes 15.
        val lr: Int = featureBean.getPadding(context).toInt()
        val tb: Int = featureBean.getSectionSpace(context).toInt()
        // Both gradient colors are the same, so the fill is solid. GradientDrawable is used
        // because it supports cornerRadius.
        val background: Drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(featureBean.backgroundColor, featureBean.backgroundColor)
        ).also {
            // The corner radius from the config is in dp and is converted to pixels for this
            // context.
            it.cornerRadius = ContextDeviceUtils.dp2Px(context, featureBean.cornerRadius)
        }
        itemView.background = background

        val width = ViewGroup.LayoutParams.MATCH_PARENT
        // The fixed 56dp height is converted using the Application context from ServiceLocator,
        // not the view's context.
        val height = ContextDensityUtils.dpToPx(ServiceLocator.getApplication(), 56f)

        val lp = RecyclerView.LayoutParams(width, height)
        // Left and right margins use the style padding and the bottom margin uses the section
        // space. There is no top margin.
        lp.setMargins(lr, 0, lr, tb)
        itemView.layoutParams = lp

        // The exit text color and default typeface are applied only when the item view itself is a
        // TextView.
        if (
            itemView is TextView
        ) {
            itemView.setTextColor(
                ThingTheme.getColor(
                    itemView.context,
                    ThemeR.color.exit_text_color,
                ),
            )
            itemView.typeface = Typeface.DEFAULT
        }

        // A new model is made on each bind, and its only content is the localized exit label.
        val now: TextCellModel = TextCellModel()
        now.title = viewHolder.itemView.getContext().getString(R.string.temporary_exit_text)
        viewHolder.bindItem(now)
    }

    /**
     * Returns true only when the login plug service exists and reports an anonymous login. A
     * missing service gives false.
     */
    override suspend fun show(): Boolean {
        val obj: IPlugLoginApi? =
            ServiceLocator.serviceManager()
                .getService(AbsLoginPlugService::class.java.name) as AbsLoginPlugService?

        return obj?.isAnonymousLogin() == true
    }

    /**
     * Logs position "exit" with no url, then passes the clicked view's context to the login
     * service so it can exit.
     */
    override fun onClick(v: View) {
        this.handleClick("exit", null)
        val obj: IPlugLoginApi? =
            ServiceLocator.serviceManager()
                .getService(AbsLoginPlugService::class.java.name) as AbsLoginPlugService?
        obj?.gotoLoginExitExperience(v.context)


    }

    override fun onCreateView(parent: ViewGroup): View? {
        // Exposure tracking is attached once for each created view, not on each bind.
        val view = super.onCreateView(parent)
        view?.let {
            ExposureTracker.track(it)
        }
        return view
    }

    /**
     * This cell reports that it has no switch.
     */
    override val isSwitchVisible: Boolean
        get() = false
}
