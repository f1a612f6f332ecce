package com.calverex.smart.personal.icon.choose.activity

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.facebook.common.util.UriUtil
import com.calverex.smart.personal.setting.plug.R

/**
 * The default icon chooser (a dialog, despite its name): the app's default avatar; the choice's
 * address goes to the callback.
 */
class PersonalIconChooseActivity() : DialogFragment() {
    private var callback: ChooseCallback? = null

    constructor(callback: ChooseCallback) : this() {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore), the chooser has no callback to tell: it closes.
        if (callback == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val icon = UriUtil.getUriForResourceId(R.drawable.personal_user_icon_default).toString()
        return AlertDialog.Builder(requireContext())
            .setItems(arrayOf(getString(com.example.smarthome.R.string.personal_default_avatar))) { _, _ ->
                callback?.onChosen(icon)
            }
            .create()
    }
}
