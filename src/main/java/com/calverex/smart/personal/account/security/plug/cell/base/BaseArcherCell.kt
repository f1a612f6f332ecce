/*
 * Provides a base for container cells that build their view through a typed RecyclerView view
 * holder. onCreateView asks the subclass for a holder and tags its item view with it. onBindView
 * reads that tag back and hands the holder to the subclass's onBindViewHolder. Every lifecycle
 * callback except onCreate is empty, so subclasses override only what they need.
 */
package com.calverex.smart.personal.account.security.plug.cell.base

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

abstract class BaseArcherCell<T : RecyclerView.ViewHolder> : AbsBaseArcherCell() {
    abstract fun onCreateViewHolder(parent: ViewGroup): T
    abstract fun onBindViewHolder(viewHolder: T)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun onPause() {}
    override fun onResume() {}
    override fun onStop() {}
    override fun onDestroy() {}
    override fun onSaveInstanceState(outState: Bundle) {}
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {}

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}

    override fun onCreate(context: Context?) {
        // Passes this cell to the container control's attrSetAlpha; subclasses that override
        // onCreate call super so this still happens.
        getContainerControl().attrSetAlpha(this)
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val viewHolder = onCreateViewHolder(parent)
        // The view holder is kept as a tag on its item view so onBindView can find it again.
        viewHolder.itemView.setTag(R.id.view_holder_tag, viewHolder)
        return viewHolder.itemView
    }

    override fun onBindView(view: View): IThingBaseData? {
        try {
            // Any exception from reading the tag or binding is caught, and only its message is
            // logged, so a failing bind leaves the view as it was.
            val viewHolder = view.getTag(R.id.view_holder_tag) as T
            onBindViewHolder(viewHolder)
        } catch (e: Exception) {
            L.e("BaseArcherCell", e.message)
        }
        // Always returns null, so no bound data goes back to the container.
        return null
    }
}
