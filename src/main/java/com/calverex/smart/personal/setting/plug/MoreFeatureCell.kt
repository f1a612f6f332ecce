/*
 * Settings list cell whose row shows a localized more-features title and starts
 * MoreFeaturesActivity when tapped.
 */
package com.calverex.smart.personal.setting.plug

import android.content.Context
import android.content.Intent
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.activity.MoreFeaturesActivity
import com.calverex.smart.personal.setting.plug.cell.base.SubTitleClickableCell
import unnamed.CloudProjectItemBean
import unnamed.TextCellViewHolder

@ArcherCell
class MoreFeatureCell: SubTitleClickableCell()  {

    private fun openMoreFeatures(context: Context, view: View){
        val intent =  Intent(context, MoreFeaturesActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * A new CloudProjectItemBean is built on each bind, so no item state carries over between
     * recycled holders, and each bind replaces the row's click listener.
     */
    override fun onBindViewHolder(viewHolder: TextCellViewHolder) {
        val context = viewHolder.itemView.context
        val item = CloudProjectItemBean()
        item.setTitle(context.getString(R.string.more_features))
        viewHolder.bind(item)
        viewHolder.itemView.setOnClickListener {
            openMoreFeatures(context, it)
        }

    }
}
