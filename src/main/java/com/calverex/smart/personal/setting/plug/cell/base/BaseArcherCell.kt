/*
 * An abstract cell base that fits a ViewHolder pattern onto the AbsBaseArcherCell callbacks.
 * onCreateView asks the subclass for a holder and stores it as a tag on the holder's item view.
 * onBindView reads that tag back and passes the holder to onBindViewHolder. onCreate asks
 * containerControl to refresh this cell, and the other lifecycle callbacks do nothing, so
 * subclasses override only what they need.
 */
package com.calverex.smart.personal.setting.plug.cell.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.personal.setting.plug.R

/**
 * T is the holder type that each subclass both creates and binds, so one subclass pairs exactly
 * one holder type with its view.
 */
abstract class BaseArcherCell<T : RecyclerView.ViewHolder> : AbsBaseArcherCell() {
    override fun onCreate(context: Context?) {
        containerControl.refresh(this)
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val holder: T = onCreateViewHolder(parent)
        // The holder is kept on its item view so onBindView can get it back.
        holder.itemView.setTag(R.id.archer_cell_view_holder, holder)
        return holder.itemView
    }

    override fun onBindView(view: View): IThingBaseData? {
        try {
            // Any exception from this unchecked cast or from the subclass's binding is logged and
            // swallowed, so a failed bind leaves the view unchanged instead of crashing the list.
            val holder: T = view.getTag(R.id.archer_cell_view_holder) as T
            onBindViewHolder(holder)
        } catch (e: Exception) {
            L.e("BaseArcherCell", e.message)
        }
        // Returns null on every path, whether binding worked or not.
        return null
    }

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

    /**
     * Called once for each onCreateView; the returned holder's itemView becomes the cell's view.
     */
    abstract fun onCreateViewHolder(parent: ViewGroup): T

    /**
     * Receives the holder that onCreateView tagged onto the view, and runs on every onBindView.
     */
    abstract fun onBindViewHolder(holder: T)

    companion object
}
