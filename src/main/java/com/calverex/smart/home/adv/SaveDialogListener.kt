package com.calverex.smart.home.adv

import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener

/** The edit page's "save the changes?" answer: save stores the new order, cancel drops it and closes. */
class SaveDialogListener(private val fragment: HomeAdvEditFragment) : BooleanConfirmAndCancelListener {
    override fun onConfirm(data: Any?): Boolean {
        (fragment.viewModel as HomeEditViewModel).complete()
        return true
    }

    override fun onCancel(data: Any?): Boolean {
        fragment.closePage()
        return true
    }
}
