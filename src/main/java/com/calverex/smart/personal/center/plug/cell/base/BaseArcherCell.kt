/*
 * Adapts the archer cell lifecycle to a RecyclerView.ViewHolder pattern. onCreateView asks the
 * subclass for a holder and stores it as a tag on its item view, and onBindView reads that tag
 * back and hands it to onBindViewHolder. On creation the cell asks its container to refresh it,
 * and on resume it asks again only when isEnabled returns false. The remaining lifecycle callbacks
 * are empty, so subclasses override only what they need.
 */
package com.calverex.smart.personal.center.plug.cell.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.personal.center.plug.R

abstract class BaseArcherCell<T : RecyclerView.ViewHolder> : AbsBaseArcherCell() {

    override fun onCreate(context: Context?) {
        // The refresh is requested before any work a subclass does after calling super.onCreate.
        getContainerControl().refreshCell(this)
    }

    /**
     * When false, the container is asked to refresh this cell on every resume.
     */
    protected open fun isEnabled(): Boolean {
        return true
    }

    abstract fun onCreateViewHolder(parent: ViewGroup): T

    abstract fun onBindViewHolder(viewHolder: T)

    override fun onCreateView(parent: ViewGroup): View? {
        val viewHolder = onCreateViewHolder(parent)
        // the view holder is kept as a tag on its own item view
        viewHolder.itemView.setTag(R.id.view_holder_tag, viewHolder)
        return viewHolder.itemView
    }

    override fun onBindView(view: View): IThingBaseData? {
        // The tag set in onCreateView is the only route from view to holder. If the view lacks the
        // tag or holds another holder type, the exception is logged and swallowed, and so is any
        // exception thrown by onBindViewHolder; the result is null either way.
        try {
            @Suppress("UNCHECKED_CAST")
            val viewHolder: T = view.getTag(R.id.view_holder_tag) as T
            onBindViewHolder(viewHolder)
        } catch (e: Exception) {
            L.e("BaseArcherCell", e.message)
        }
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onPause() {
    }

    override fun onResume() {
        // With the default isEnabled of true, resume triggers no refresh.
        if (!isEnabled()) {
            getContainerControl().refreshCell(this)
        }
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    companion object
}
