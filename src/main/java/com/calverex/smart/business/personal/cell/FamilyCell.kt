/*
 * Adds a family management row whose visibility and tap target come from a LinkBean fetched in
 * show(). show() saves the bean in linkBean, and onClick reads it later, so a tap uses whatever
 * the most recent show() fetched. Each tap records a click first. It then prefers the URL from
 * getConfigTitle over the bean's link.
 */
package com.calverex.smart.business.personal.cell

import android.content.Context
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.business.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.core.bean.LinkBean
import unnamed.BusinessRequests
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder
import unnamed.FeatureKey
import unnamed.ResourceText
import unnamed.Router

@ArcherCell
class FamilyCell : PersonalTabCell("littlelf_center_family"),
    View.OnClickListener {
    /**
     * Stays null until show() runs, and is null again if the request returns none. In that case a
     * tap navigates only if a config title exists.
     */
    private var linkBean: LinkBean? = null
    override fun isEnabled(): Boolean {
        return false
    }

    override fun onClick(view: View) {
        trackClick("family", "12CcnbbvnPSaJjkkhgLba")
        val configTitle = getConfigTitle()
        if (configTitle != null) {
            Router.openUrl(view.context, configTitle)
        } else if (linkBean?.link?.isNotEmpty() == true) {
            val context: Context = view.context
            Router.openUrl(context, linkBean?.getLink())
        }
    }

    override fun onBindViewHolder(viewHolder: PersonalTabCellViewHolder) {
        val item = CellItemModel()
        item.setTitle(viewHolder.itemView.context.getString(R.string.personal_family_manage))
        item.setIconRes(R.drawable.littlelf_family_setting)
        viewHolder.bind(item)
        viewHolder.itemView.setOnClickListener(this)
    }

    override suspend fun show(): Boolean {
        // A null link hides the cell. It shows only if the link's isShow is true and
        // the home manager is supported.
        linkBean = BusinessRequests.getLinkBean(FeatureKey.FAMILY_MANAGER, ResourceText.getText("family_manage"))
        return linkBean?.isShow == true && BusinessRequests.config.isHomeManagerSupported()
    }

    companion object
}
