/*
 * Receives the timezone list request result for one PersonalInfoTimezoneCell. A failure shows the
 * error code and message, but only if a context was given. A success stores the list in the cell
 * and refreshes it so the row rebinds with the timezone display text.
 */
package com.calverex.smart.personal.account.info.plug.cell

import android.content.Context
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.core.bean.TimezoneBean
import unnamed.ErrorMessageUtils

class TimezoneResultListener(
    private val context: Context?,
    private val cell: PersonalInfoTimezoneCell
) : Business.ResultListener<List<TimezoneBean>> {
    override fun onFailure(bizResponse: BusinessResponse?, bizResult: List<TimezoneBean>?, apiName: String?) {
        context?.let {
            ErrorMessageUtils.showError(it, bizResponse?.errorCode, bizResponse?.errorMsg)
        }
    }

    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: List<TimezoneBean>?, apiName: String?) {
        // A null result is stored as it is, which makes the cell show its empty-timezone text.
        PersonalInfoTimezoneCell.setTimezones(cell, bizResult)
        cell.containerControl.refreshCell(cell)
    }
}
