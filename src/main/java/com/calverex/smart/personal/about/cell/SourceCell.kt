/*
 * Shows the open-source-components row only when BusinessRequests reports source support. A tap
 * routes to a bundled HTML asset page and passes the row's title under the "Title" key.
 */
package com.calverex.smart.personal.about.cell

import android.content.Context
import android.os.Bundle
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.base.R
import com.calverex.smart.personal.about.cell.base.ClickableTextCell
import unnamed.BusinessRequests
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.Router

/**
 * 开源组件声明
 */
@ArcherCell
class SourceCell: ClickableTextCell() {
    override suspend fun show(): Boolean {
        return BusinessRequests.instance.isSourceSupported()
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val context = viewHolder.itemView.context
        // Resolved once per bind, and this same string is used for both the row text and the page
        // title.
        val title = context.getString(R.string.set_sourcecomponent)
        viewHolder.bind(CellModel().apply {
            this.title = title
        })
        viewHolder.itemView.setOnClickListener {
            openSourcePage(title, context, "file:///android_asset/open_source_description.html", it)
        }
    }

    /**
     * Builds a fresh Bundle on each tap, holding only the "Title" entry, and hands it to
     * Router.open together with the URL.
     */
    private fun openSourcePage(title: String, context: Context, url: String, it: View?) {
        val bundle = Bundle()
        bundle.putString("Title", title)
        Router.open(context, url, bundle)
    }
}
