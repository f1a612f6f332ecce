/*
 * A cell with no view binding: onBindView always returns null and every callback except onCreate
 * is empty, so subclasses override only what they use. onCreate registers the cell with
 * containerControl.
 */
package com.calverex.smart.personal.about.cell.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData

open class DefaultArcherCell : AbsBaseArcherCell() {
    override fun onBindView(view: View): IThingBaseData? {
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * A subclass that overrides onCreate without calling super skips this registration.
     */
    override fun onCreate(context: Context?) {
        containerControl.register(this)
    }

    override fun onDestroy() {
    }

    override fun onPause() {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onResume() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onStop() {
    }
}
