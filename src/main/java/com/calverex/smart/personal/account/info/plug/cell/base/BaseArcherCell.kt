/*
 * Adapts the container's cell base to the RecyclerView.ViewHolder pattern: onCreateView asks the
 * subclass for a holder of type T and stores it in the item view's tag under cell_view_holder, and
 * onBindView later reads that tag back and hands it to onBindViewHolder. onCreate registers the
 * cell with containerControl. The remaining lifecycle callbacks are empty, so subclasses override
 * only what they need.
 */
package com.calverex.smart.personal.account.info.plug.cell.base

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
 * 卡片基类
 *
 */
abstract class BaseArcherCell<T : RecyclerView.ViewHolder> : AbsBaseArcherCell() {

    companion object {
        private const val TAG = "BaseArcherCell"
    }

    abstract fun onCreateViewHolder(parent: ViewGroup): T

    abstract fun onBindViewHolder(viewHolder: T)

    override fun onCreate(context: Context?) {
        containerControl.register(this)
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val viewHolder = onCreateViewHolder(parent)
        // ViewHolder 存在 itemView 的 tag 中，绑定时取出
        viewHolder.itemView.setTag(R.id.cell_view_holder, viewHolder)
        return viewHolder.itemView
    }

    override fun onBindView(view: View): IThingBaseData? {
        // Any exception from reading or casting the tag, or thrown by the subclass's binding, is
        // logged and swallowed. The method returns null whether or not binding succeeded.
        try {
            @Suppress("UNCHECKED_CAST")
            val viewHolder = view.getTag(R.id.cell_view_holder) as T
            onBindViewHolder(viewHolder)
        } catch (e: Exception) {
            L.e(TAG, e.message)
        }
        return null
    }

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {}

    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
    }
}
