/*
 * A settings cell that reloads DIY-home data on each resume and switches the top activity's screen
 * between a list and an error panel. fetchData asks a lazily created DiyHomeRepository for the
 * data. On success it keeps the model, posts it on the SDK event bus and schedules the list to be
 * shown. On error it shows the error panel only if no model has been kept yet. All view changes go
 * through decorView.post. The panel's retry button calls fetchData again with the loading dialog
 * shown. The cell binds nothing, and show returns false.
 */
package com.calverex.smart.personal.setting.plug.cell.diyHome.plugin

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SwitchSubTitleTextCell
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.ThingTheme
import unnamed.ActivityStack
import unnamed.PersonalSwitchCellViewHolder
import unnamed.DiyHomeModel
import unnamed.DiyHomeRepository
import unnamed.DrawableBuilder
import unnamed.GlobalLoadingDialog
import unnamed.ServiceLocator

@ArcherCell
class DiyHomeDataPluginCell : SwitchSubTitleTextCell() {

    private val presenter by lazy { DiyHomeRepository() }
    /**
     * Stays null until the first successful load. After that, an error no longer replaces the
     * content with the error panel.
     */
    private var model: DiyHomeModel? = null

    override fun onBindViewHolder(holder: PersonalSwitchCellViewHolder) {
    }

    override suspend fun show(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // A resume reloads quietly; only a retry shows the loading dialog.
        fetchData(false)
    }


    private fun fetchData(showLoading: Boolean) {
        if (showLoading) GlobalLoadingDialog.show(ActivityStack.getTopActivity())

        presenter.loadDiyHomeData(
            callback = {
                this.model = it
                ThingSdk.getEventBus().post(it)
                scheduleShowList()
                if (showLoading) GlobalLoadingDialog.dismiss()
            },
            error = {
                // The error view is only shown when no data has been loaded yet
                if (this.model == null) showErrorMessage(it)
                if (showLoading) GlobalLoadingDialog.dismiss()
            }

        )
    }


    private fun showErrorMessage(msg: String) {
        val activity = ActivityStack.getTopActivity()
        val view = activity?.window?.decorView
        // Posting runs the change later on the view's queue. With no top activity or window, the
        // error is dropped.
        view?.post { showErrorInView(view, msg, this) }

    }

    private fun scheduleShowList() {
        val activity = ActivityStack.getTopActivity()
        val view = activity?.window?.decorView
        view?.post {
            showListView(view)
        }
    }


    companion object {

        private fun showListView(view: View) {
            // Each lookup is null-safe, so a layout without these ids is left unchanged.
            view.findViewById<RecyclerView>(R.id.rv_diy_home)?.also {
                it.visibility = View.VISIBLE
            }
            view.findViewById<ViewGroup>(R.id.layout_error)?.also {
                it.visibility = View.GONE
            }
        }

        private fun showErrorInView(view: View, errorText: String, cell: DiyHomeDataPluginCell) {
            view.findViewById<RecyclerView>(R.id.rv_diy_home)?.also {
                it.visibility = View.GONE
            }
            view.findViewById<ViewGroup>(R.id.layout_error)?.also {
                it.visibility = View.VISIBLE
            }

            // The message text and the retry button both sit inside layout_error, so each step
            // finds it again before looking inside it.
            view.findViewById<ViewGroup>(R.id.layout_error)?.also {
                it.findViewById<TextView>(R.id.tv_error_message)?.also {
                    it.text = errorText
                }

            }

            view.findViewById<ViewGroup>(R.id.layout_error)?.also {
                it.findViewById<TextView>(R.id.btn_retry)?.also {
                    // The outlined background is built only the first time. On later errors the
                    // existing one is kept, but the click listener is set again, replacing the old
                    // one.
                    if (it.background == null) {
                        val drawable = DrawableBuilder()
                            .shape(0)
                            .cornerRadius(it.resources.getDimensionPixelSize(com.calverex.smart.theme.R.dimen.button_corner_radius))
                            .strokeColor(ThingTheme.getColor(ServiceLocator.getApplication(), com.calverex.smart.theme.R.color.button_stroke))
                            .strokeWidth(1)
                            .build()
                        it.background = drawable
                    }
                    it.setOnClickListener {
                        onRetryClick(cell, it)
                    }
                }
            }
        }

        private fun onRetryClick(cell: DiyHomeDataPluginCell, view: View) {
            // This passes showLoading as true, so the dialog stays visible until the callback or
            // the error closes it.
            cell.fetchData(true)
        }

    }
}
