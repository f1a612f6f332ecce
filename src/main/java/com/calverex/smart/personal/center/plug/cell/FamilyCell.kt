/*
 * Adds a family management row whose visibility and click target come from a LinkBean fetched in
 * show(). show() stores the bean in linkBean and onClick reads it later, so a click depends on
 * show() having run first. The row appears only when the bean exists, is marked shown, and home
 * management is supported.
 */
package com.calverex.smart.personal.center.plug.cell

import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.core.bean.LinkBean
import unnamed.BusinessRequests
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder as CellViewHolder
import unnamed.FeatureKey
import unnamed.ResourceText
import unnamed.Router

@ArcherCell
class FamilyCell : PersonalTabCell("personal_center_family"), View.OnClickListener {

    /**
     * Set by show() and read by onClick; it is null before show() runs or when the lookup returns
     * nothing.
     */
    private var linkBean: LinkBean? = null

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val data = CellItemModel().apply {
            setTitle(viewHolder.itemView.context.getString(BaseR.string.family_management))
            setIcon(R.drawable.personal_icon_family)
            setIconV6(R.drawable.personal_icon_family6)
        }
        viewHolder.bind(data)

        viewHolder.itemView.setOnClickListener(this)
    }

    override suspend fun show(): Boolean {
        linkBean = BusinessRequests.getLinkBean(
            FeatureKey.FAMILY_MANAGER,
            ResourceText.getText("family_manage")
        )
        // Evaluation stops at the first false, so isHomeManagerSupported is queried only when a
        // bean exists and is marked shown.
        return linkBean != null && linkBean!!.isShow && BusinessRequests.config.isHomeManagerSupported()
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        trackClick("family", "12CcnbbvnPSaJjkkhgLba")

        // A configured configTitle takes precedence and returns early; otherwise a null bean or an
        // empty link makes the click do nothing.
        val configTitle = configTitle
        if (configTitle != null) {
            Router.openUrl(v.context, configTitle)
            return
        }

        val link = linkBean?.link

        if (!link.isNullOrEmpty()) {
            Router.openUrl(v.context, linkBean?.link)
        }
    }

    companion object
}
