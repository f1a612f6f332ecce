/*
 * Shows the user's timezone as a subtitle row and opens a timezone picker on tap. onCreate
 * requests the timezone list, and TimezoneResultListener stores the result through setTimezones
 * and refreshes the cell. The bind matches the user's timezoneId against that list to get the
 * display text. It falls back to a placeholder until the list arrives, or when no entry matches.
 * When the picker returns with request code 4, the user info is reloaded and the cell is
 * refreshed, whether the reload succeeds or fails.
 */
package com.calverex.smart.personal.account.info.plug.cell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.base.R
import com.calverex.smart.personal.account.info.plug.cell.base.SubTitleClickableCell
import com.calverex.smart.personal.core.api.IPersonalAccountCore
import com.calverex.smart.personal.core.bean.TimezoneBean
import com.calverex.smart.personal.timezone.activity.ChooseTimeZoneActivity
import com.calverex.smart.sdk.api.IResultCallback
import unnamed.BusinessRequests
import unnamed.CloudProjectItemBean
import unnamed.TextCellViewHolder
import unnamed.ThingUserProvider

@ArcherCell
class PersonalInfoTimezoneCell : SubTitleClickableCell(), View.OnClickListener {
    /**
     * Stays null until the list request succeeds, and is written only through setTimezones.
     */
    private var timezones: List<TimezoneBean>? = null
    private val personalAccountCore: IPersonalAccountCore = BusinessRequests.createPersonalAccountCore()

    override fun onBindViewHolder(viewHolder: TextCellViewHolder) {
        val context = viewHolder.itemView.context
        val bean = CloudProjectItemBean()
        val currentTimeZoneId = ThingUserProvider.getUser()?.user?.timezoneId
        // Takes the first entry whose id equals the user's. If the user or its timezoneId is null,
        // only an entry with a null id can match.
        val timeZoneDisplay = timezones?.firstOrNull { it.timezoneId == currentTimeZoneId }?.display

        if (timeZoneDisplay.isNullOrEmpty()) {
            bean.title = context.getString(R.string.stringTimezone)
            bean.subtitle = context.getString(R.string.stringTimezoneEmpty)
        } else {
            bean.title = context.getString(R.string.stringTimezone)
            bean.subtitle = timeZoneDisplay
        }

        viewHolder.bind(bean)
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4 is the request code used when opening the timezone picker
        if (requestCode == 4) {
            // The result code and data are not checked, so user info is reloaded even when the
            // picker returned without a choice.
            refreshUserInfo()
        }
    }

    override fun onClick(v: View?) {
        val context = v?.context
        // Only an Activity context can start the picker for a result, so any other context or a
        // null view makes the tap do nothing.
        if (context is Activity) {
            val intent = Intent(context, ChooseTimeZoneActivity::class.java)
            context.startActivityForResult(intent, 4)
        }
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        // The listener keeps the context for showing errors and the cell for storing the list and
        // refreshing it.
        personalAccountCore.requestTimezoneList(TimezoneResultListener(context, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the account core created for this cell after the base cleanup has run.
        personalAccountCore.onDestroy()
    }

    private fun refreshUserInfo() {
        ThingUserProvider.getUser()?.updateUserInfo(object : IResultCallback {
            override fun onError(code: String, error: String) {
                // Refreshing on error too rebinds with the locally cached user, so the row shows
                // whatever timezone is stored.
                containerControl.refreshCell(this@PersonalInfoTimezoneCell)
            }

            override fun onSuccess() {
                containerControl.refreshCell(this@PersonalInfoTimezoneCell)
            }
        })
    }

    companion object {
        @JvmStatic
        fun setTimezones(cell: PersonalInfoTimezoneCell, timezones: List<TimezoneBean>?) {
            cell.timezones = timezones
        }
    }
}
