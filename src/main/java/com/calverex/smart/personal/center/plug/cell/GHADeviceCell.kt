/*
 * A personal-center cell that appears only when the Google Home device service reports itself
 * enabled and the login service does not report a temporary user, and that opens the Google Home
 * device list when tapped. The host calls show() to decide whether the row exists, then
 * onBindViewHolder fills the row and attaches the cell as its click listener, so onClick only runs
 * on a bound row.
 */
package com.calverex.smart.personal.center.plug.cell

import android.view.View
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.google.home.api.AbsGoogleHomeDeviceService
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder
import unnamed.Router

@ArcherCell
class GHADeviceCell : PersonalTabCell("personal_center_gha_device"), View.OnClickListener {

    override fun onClick(v: View) {
        Router.navigate(
            Router.buildUrl(
                v.context,
                "google_home_dev_List"
            )
        )
    }

    override suspend fun show(): Boolean {
        // A missing Google Home service counts as not supported, so the cell stays hidden without
        // it.
        val isSupportGHA = serviceOf<AbsGoogleHomeDeviceService>()?.isEnabled() ?: false
        // A missing login service counts as not temporary, which leaves the Google Home check
        // alone deciding visibility.
        val isTemporaryUser = serviceOf<AbsLoginPlugService>()?.isTemporaryUser() ?: false
        L.i(TAG, "isSupportGHA：${isSupportGHA}" +
                "，isTemporaryUser:${isTemporaryUser}");
        // Both conditions must hold: enabled true with temporary false gives true, and flipping
        // either one gives false.
        return !isTemporaryUser && isSupportGHA
    }

    override fun onBindViewHolder(viewHolder: PersonalTabCellViewHolder) {
        val context = viewHolder.itemView.context
        val title = context.getString(R.string.centerStringRes15)
        val item = CellItemModel().apply {
            setTitle(title)
            setIconRes(R.drawable.icon_personal_gha_device)
            setAltIconRes(R.drawable.icon_personal_gha_device6)
        }
        viewHolder.bindItem(item)
        // The cell itself is the listener, so every bound row sends taps to onClick.
        viewHolder.itemView.setOnClickListener(this)
    }

    companion object {
        private const val TAG = "GHADeviceCell"
    }
}
