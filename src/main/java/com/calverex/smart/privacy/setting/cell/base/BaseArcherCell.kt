/*
 * Adapts the AbsBaseArcherCell lifecycle to a typed RecyclerView.ViewHolder. onCreateView builds
 * the holder through onCreateViewHolder and stores it as a tag on its item view. onBindView later
 * reads that tag back and passes the holder to onBindViewHolder, so a view must come from
 * onCreateView before it is bound. onCreate asks containerControl to refresh this cell. The other
 * lifecycle callbacks are empty, so subclasses override only the ones they need.
 */
package com.calverex.smart.privacy.setting.cell.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.R
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData

abstract class BaseArcherCell<T : RecyclerView.ViewHolder> : AbsBaseArcherCell() {

    override fun onBindView(view: View): IThingBaseData? {
        // Any exception from reading the tag or from onBindViewHolder is logged with its message
        // and swallowed, and null is returned either way.
        try {
            @Suppress("UNCHECKED_CAST")
            val viewHolder = view.getTag(R.id.tag_view_holder) as T
            onBindViewHolder(viewHolder)
        } catch (e: Exception) {
            L.e(TAG, e.message)
        }
        return null
    }

    abstract fun onBindViewHolder(viewHolder: T)

    override fun onCreate(context: Context?) {
        containerControl.refresh(this)
    }

    override fun onResume() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {

    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onPause() {

    }

    override fun onCreateView(parent: ViewGroup): View? {
        val viewHolder = onCreateViewHolder(parent)
        // The view holder is kept as a tag on its item view so onBindView can find it again
        viewHolder.itemView.setTag(R.id.tag_view_holder, viewHolder)
        return viewHolder.itemView
    }

    abstract fun onCreateViewHolder(parent: ViewGroup): T

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    companion object{
        const val TAG = "BaseArcherCell"
    }


}
