/*
 * Adds a scan shortcut to the personal-center toolbar. show() asks the business config whether
 * scanning is supported. onCreateView inflates an iconfont text view and colours it from the
 * profile header style. A click logs a stat event and routes to the scan page. The two style
 * getters are read only in onCreateView, so they take effect when the view is created.
 */
package com.calverex.smart.personal.center.plug.cell.toolbar

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import com.calverex.smart.personal.center.plug.widget.PersonalProfileViewStub
import com.calverex.smart.statapi.StatService
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import com.calverex.smart.uibizcomponents.profilePicture.bean.ProfilePictureFeatureBean
import com.calverex.smart.widget.ThingTextView
import unnamed.BusinessRequests
import unnamed.ColorSet
import unnamed.ExposureTracker
import unnamed.IconfontTextBinder
import unnamed.PersonalTabCellViewHolder
import unnamed.Router

@ArcherCell
class ToolbarScanCell : DefaultArcherCell(), View.OnClickListener {
    companion object {
        private const val spmSubmit = "thing_1rryax6ldkbwjjjp4p6642gray3w3p1q"
    }

    private fun profileStyle(): ProfilePictureFeatureBean = PersonalProfileViewStub.getProfilePictureFeatureBean()

    private fun cardStyle(): ThingPersonalCardFeatureBean = PersonalTabCellViewHolder.getStyleConfig()

    override fun isEnabled(): Boolean {
        return false
    }

    override fun onClick(view: View?) {
        // Routing needs an Activity. A null view or a context that is not an Activity ends the
        // click before anything is logged or navigated.
        val activity = (view?.context as? Activity) ?: return
        val analytics = serviceOf(StatService::class)
        analytics?.event(spmSubmit)
        // The source value is attached under extra_source_from and passed as given to the scan
        // route.
        val bundle = Bundle().apply { putString("extra_source_from", "4") }
        Router.navigate(Router.build(activity, "scan").withExtras(bundle))
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.personal_toolbar_scan, parent,
            false
        )
        view.findViewById<ThingTextView>(R.id.tv_scan)?.let {
            IconfontTextBinder.bind(it, cardStyle().getIconfontStyle(), "navbar_scanning_IC3_N1")
            it.visibility = View.VISIBLE
            it.gravity = Gravity.CENTER
            it.setOnClickListener(this)
            // The text colour is the n1 shade of a ColorSet built from the profile's navigation
            // background colour, so the icon colour is derived from that background.
            it.setTextColor(ColorSet(profileStyle().navBackgroundColor).n1)
            ExposureTracker.track(it)
        }
        return view
    }

    override suspend fun show(): Boolean {
        return BusinessRequests.config.isScanSupported()
    }

}
