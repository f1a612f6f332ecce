/*
 * Provides an archer cell without view-holder handling. On creation it asks its container to
 * refresh it, and on resume it asks again only when isEnabled is false. onBindView binds nothing
 * and returns null. All other lifecycle callbacks are empty, so subclasses override only what they
 * need.
 */
package com.calverex.smart.personal.center.plug.cell.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData

open class DefaultArcherCell : AbsBaseArcherCell() {

    override fun onCreate(context: Context?) {
        getContainerControl().refreshCell(this)
    }

    /**
     * When false, the container is asked to refresh this cell on every resume.
     */
    protected open fun isEnabled(): Boolean {
        return true
    }

    override fun onBindView(view: View): IThingBaseData? {
        // The view is left untouched; subclasses that show content override this.
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onPause() {
    }

    override fun onResume() {
        if (!isEnabled()) {
            getContainerControl().refreshCell(this)
        }
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }
}
