/*
 * Gives cells a typed view holder. onCreateView asks the subclass for a holder and stores it in
 * the item view's tag, and onBindView reads it back and passes it to onBindViewHolder, so
 * subclasses never handle the raw View. onCreate registers the cell with containerControl, and
 * every other lifecycle callback does nothing.
 */
package com.calverex.smart.personal.about.cell.base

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

    /**
     * Any exception from reading the tag or from the subclass's binding is logged under
     * "BaseArcherCell" and swallowed. The method returns null whether binding succeeds or fails.
     */
    override fun onBindView(view: View): IThingBaseData? {
        try {
            @Suppress("UNCHECKED_CAST")
            val viewHolder = view.getTag(R.id.view_holder_tag) as T
            onBindViewHolder(viewHolder)
        } catch (e: Exception) {
            L.e("BaseArcherCell", e.message)
        }
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onCreate(context: Context?) {
        containerControl.register(this)
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val viewHolder = onCreateViewHolder(parent)
        // This tag is the only link between the two steps. A view not created by onCreateView has
        // no holder here for onBindView to find.
        viewHolder.itemView.setTag(R.id.view_holder_tag, viewHolder)
        return viewHolder.itemView
    }

    override fun onDestroy() {}

    override fun onPause() {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}

    override fun onResume() {}

    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onStop() {}

    companion object
}
