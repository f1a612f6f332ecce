/*
 * Implements the common dialog click listener so that any button press dismisses the dialog it
 * belongs to.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog

class DismissListener : IThingCommonDialog.OnClickListener {

    public override fun onClick(dialog: IThingCommonDialog, which: Int) {
        dialog.dismiss()
    }
}
