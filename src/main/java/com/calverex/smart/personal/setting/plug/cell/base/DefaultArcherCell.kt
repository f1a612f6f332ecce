/*
 * A concrete, open cell with no view binding. onCreate asks containerControl to refresh this cell,
 * and onBindView returns null without touching the view. Every other lifecycle callback shown here
 * is empty, so a subclass can override only the few callbacks it actually uses.
 */
package com.calverex.smart.personal.setting.plug.cell.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData

open class DefaultArcherCell : AbsBaseArcherCell() {
    override fun onCreate(context: Context?) {
        containerControl.refresh(this)
    }

    override fun onBindView(view: View): IThingBaseData? = null

    override fun onStop() {}

    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {}

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}
}
