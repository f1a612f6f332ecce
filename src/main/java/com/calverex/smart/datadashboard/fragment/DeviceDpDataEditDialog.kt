/*
 * Asks for a new name for one dashboard data-point item, prefilled with its current name, and
 * sends the trimmed name with the item's id to the activity-shared dashboard view model.
 * onEditResult closes the dialog once the caller has the answer.
 */
package com.calverex.smart.datadashboard.fragment

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.datadashboard.DeviceDpDataCardBean
import unnamed.DashboardEvent
import unnamed.DashboardViewModel

/**
 * Renames a DP item of the dashboard: the name goes to the view model the dashboard's pages share;
 * the page hands the answer back through onEditResult.
 */
class DeviceDpDataEditDialog : DialogFragment() {
    private val viewModel: DashboardViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the dialog was made without arguments; newInstance sets both keys.
        val args = requireArguments()
        val input = EditText(requireContext()).apply {
            // The id lets Android save and restore the typed text when the dialog is recreated.
            id = R.id.dashboard_dp_name
            setText(args.getString(KEY_NAME))
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.diyhome_device_dashboard_edit_name)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                viewModel.sendIntent(DashboardEvent.EditDpCards(args.getLong(KEY_ID), input.text.toString().trim()))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    /** The item now has this name. */
    fun onEditResult(name: String) {
        // The isAdded check skips a dialog that has already been removed, and allowing state loss
        // lets the dismiss run even after the host has saved its state.
        if (isAdded) dismissAllowingStateLoss()
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_NAME = "name"

        fun newInstance(dp: DeviceDpDataCardBean): DeviceDpDataEditDialog = DeviceDpDataEditDialog().apply {
            arguments = Bundle().apply {
                putLong(KEY_ID, dp.id)
                putString(KEY_NAME, dp.displayName)
            }
        }
    }
}
