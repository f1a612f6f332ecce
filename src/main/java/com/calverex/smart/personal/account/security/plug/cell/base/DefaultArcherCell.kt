/*
 * Provides an open, concrete cell for subclasses that need no view holder. Every lifecycle
 * callback is empty except onCreate, which passes the cell to the container control's
 * attrSetAlpha. onBindView returns null without touching the view.
 */
package com.calverex.smart.personal.account.security.plug.cell.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData

open class DefaultArcherCell : AbsBaseArcherCell() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onPause() {}

    override fun onResume() {}

    override fun onStop() {}

    override fun onDestroy() {}

    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}

    override fun onCreate(context: Context?) {
        getContainerControl().attrSetAlpha(this)
    }

    /**
     * The view is left untouched, and null tells the container there is no bound data.
     */
    override fun onBindView(view: View): IThingBaseData? {
        return null
    }
}
