/*
 * Handles the server's answer to a temperature unit change. An error is shown to the user. On
 * success the chosen unit string is saved locally, a TempUnitChangedEvent is posted on the SDK
 * event bus, a dashboard action carrying the new unit is sent and the unit cell is refreshed.
 */
package com.calverex.smart.personal.account.info.plug.cell

import android.content.Context
import android.os.Bundle
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.api.IResultCallback
import unnamed.ErrorMessageUtils
import unnamed.Router
import unnamed.TempUnitChangedEvent
import unnamed.TempUnitUtils

class UnitUpdateCallback(
    private val context: Context,
    private val ss: Array<String>,
    private val index: Int,
    private val cell: PersonalInfoUnitCell
) : IResultCallback {
    override fun onError(code: String, error: String) {
        ErrorMessageUtils.showError(context, code, error)
    }

    override fun onSuccess() {
        // ss[index] is the chosen unit string, and it is saved before the event and the refresh so
        // listeners and the rebind read the new unit.
        TempUnitUtils.saveTempUnit(ss[index])
        ThingSdk.getEventBus().post(TempUnitChangedEvent())
        val data = Bundle()
        data.putString("action", "temperature_update");
        data.putString("unit", ss[index]);
        // The bundle carries the action temperature_update and the unit string to the
        // DashboardAction route.
        Router.send(Router.buildIntent(context, "DashboardAction", data))
        cell.containerControl.refreshCell(cell)
    }
}
