/*
 * One switch blocks selecting the field's text, by turning off long click and by replacing the
 * selection menu.
 */
package com.calverex.smart.camera.wifiswitch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatEditText

/** A password field; with its feature on, its text can't be selected to be copied or cut. */
class PasswordEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    fun setFeatureEnabled(enabled: Boolean) {
        // While the feature is on, a long press does not start a selection.
        isLongClickable = !enabled
        // onCreateActionMode returns false, so a selection started another way still opens no copy
        // or cut menu; passing null puts back the default menu.
        customSelectionActionModeCallback = if (!enabled) null else object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
    }
}
