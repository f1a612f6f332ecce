/*
 * Finishes a temperature unit change once the account update returns. On error it shows the
 * returned message and logs it. On success it stores the chosen label locally, announces the
 * change on the SDK event bus and through a router action carrying the unit, then rebinds the
 * owning cell.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import android.os.Bundle
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.api.IResultCallback
import unnamed.ErrorMessageUtils
import unnamed.Router
import unnamed.TemperatureUnitUtils
import unnamed.UnitChangedEvent

class UnitUpdateCallback(
    private val context: Context,
    private val ss: Array<String>,
    private val index: Int,
    private val cell: UnitCell
) : IResultCallback {

    override fun onError(code: String, error: String) {
        ErrorMessageUtils.showError(context, code, error)
        L.i("UnitCell", "errorMsg is: $error")
    }

    override fun onSuccess() {
        // The index comes from the dialog built over this same array, so it falls within ss.
        TemperatureUnitUtils.setTempUnit(ss[index])
        ThingSdk.getEventBus().post(UnitChangedEvent())
        val bundle = Bundle()
        bundle.putString("action", "temperature_update")
        bundle.putString("unit", ss[index])
        Router.send(
            Router.buildUrl(context, "DashboardAction", bundle)
        )
        cell.containerControl.refreshCell(cell)
    }

}
