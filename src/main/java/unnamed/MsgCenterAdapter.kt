/*
 * Binds a multi-type message-center list in which view type 1 is a date header and types 2 to 5
 * are message rows sharing one layout. convert sends each row by its view type either to the
 * header code inline or to bindMessageItem. Both paths show a checked or unchecked edit box,
 * tinted by colour, and register a child click id. Message rows also show the time, the text, an
 * attachment image or an icon, a red or gray read dot, and a favourite marker that the constructor
 * flag can hide for every row.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.base.adapter.BaseMultiItemQuickAdapter
import com.calverex.security.base.adapter.BaseViewHolder
import com.calverex.security.base.adapter.entity.MultiItemEntity
import com.calverex.security.protect.business.R
import com.calverex.smart.msgcenter.bean.DateItemBean
import com.calverex.smart.msgcenter.bean.MsgDetailBean

class MsgCenterAdapter(context: Context, showFavorite: Boolean, data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    private val showFavorite: Boolean
    private val context: Context

    init {
        // Type 1 is a date header, types 2 to 5 are message items.
        addItemType(1, R.layout.x)
        addItemType(2, R.layout.y)
        addItemType(3, R.layout.y)
        addItemType(4, R.layout.y)
        addItemType(5, R.layout.y)
        this.showFavorite = showFavorite
        this.context = context
    }

    /**
     * A null holder gives a null view type, which falls through every check and returns without
     * binding.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity) {
        val viewType = if (helper != null) helper.getItemViewType() else null
        // The nested checks route types 2 and 3 to the call at the lower level and types 4 and 5
        // to the inner call. Both run bindMessageItem, and any other type returns unbound.
        if (viewType == null || viewType != 1) {
            if (viewType == null || viewType != 2) {
                if (viewType == null || viewType != 3) {
                    if (viewType == null || viewType != 4) {
                        if (viewType == null || viewType != 5) {
                            return
                        }
                    }
                    bindMessageItem(helper!!, item)
                    return
                }
            }
            bindMessageItem(helper!!, item)
            return
        }
        // The cast assumes every type 1 item is a DateItemBean. Any other item would throw here.
        val bean: DateItemBean = item as DateItemBean
        helper!!.setText(R.id.A0, bean.getDate())
        helper.setVisible(R.id.i0, bean.isEdit())
        val edit: ImageView = helper.getView<ImageView>(R.id.i0)
        // A checked header shows the checked icon tinted with colour d, and an unchecked one shows
        // the unchecked icon tinted with colour j. Message rows use the same pair.
        if (bean.isChecked()) {
            edit.setImageResource(R.drawable.uispecs_svg_checked)
            edit.setColorFilter(ContextCompat.getColor(context, R.color.d))
        } else {
            edit.setImageResource(R.drawable.uispecs_svg_unchecked)
            edit.setColorFilter(ContextCompat.getColor(context, R.color.j))
        }
        // expandAll is called on every header bind, not once.
        expandAll()
        helper.addOnClickListener(R.id.C0)
    }

    private fun bindMessageItem(helper: BaseViewHolder, item: MultiItemEntity) {
        // The cast assumes every item of types 2 to 5 is a MsgDetailBean.
        val itemBean: MsgDetailBean = item as MsgDetailBean
        val edit: ImageView = helper.getView<ImageView>(R.id.l0)
        helper.setVisible(R.id.l0, itemBean.isEdit())
        if (itemBean.isChecked()) {
            edit.setImageResource(R.drawable.uispecs_svg_checked)
            edit.setColorFilter(ContextCompat.getColor(context, R.color.d))
        } else {
            edit.setImageResource(R.drawable.uispecs_svg_unchecked)
            edit.setColorFilter(ContextCompat.getColor(context, R.color.j))
        }
        helper.setText(
            R.id.s0, DateParser.format(itemBean.getCenterMessageBean().getGmtCreate())
        )
        helper.setText(R.id.o0, itemBean.getCenterMessageBean().getMsgContent())
        val mdv: SimpleDraweeView = helper.getView<SimpleDraweeView>(R.id.q0)
        val mdvLp: RelativeLayout.LayoutParams =
            mdv.getLayoutParams() as RelativeLayout.LayoutParams
        // A non-empty attachment URI makes the image fill its parent (-1 is MATCH_PARENT) and
        // loads the attachment. Otherwise the view is reset to a 54 dp square showing the icon,
        // which undoes the earlier size when a recycled row is reused.
        if (itemBean.getCenterMessageBean().getAttachPics() != null && !TextUtils.isEmpty(
                itemBean.getCenterMessageBean().getAttachPics()
            )
        ) {
            mdvLp.width = -1
            mdvLp.height = -1
            mdv.setLayoutParams(mdvLp)
            mdv.setImageURI(itemBean.getCenterMessageBean().getAttachPics())
        } else {
            mdvLp.width = DensityUtils.dpToPx(context, 54.0f)
            mdvLp.height = DensityUtils.dpToPx(context, 54.0f)
            mdv.setLayoutParams(mdvLp)
            mdv.setImageURI(itemBean.getCenterMessageBean().getIcon())
        }
        helper.addOnClickListener(R.id.B0)
        // A read status of 0 shows the red dot, and any other value shows the gray one.
        if (itemBean.getCenterMessageBean().getReadStatus() == 0) {
            helper.setImageDrawable(
                R.id.p0, ContextCompat.getDrawable(
                    mContext,
                    R.drawable.msgcenter_dot_bg_red
                )
            )
        } else {
            helper.setImageDrawable(
                R.id.p0, ContextCompat.getDrawable(
                    mContext,
                    R.drawable.msgcenter_dot_bg_gray
                )
            )
        }
        // The favourite marker appears only when favorite equals 1 and the adapter was built with
        // showFavorite true.
        if (itemBean.getCenterMessageBean().getFavorite() != 1 || !showFavorite) {
            helper.setVisible(R.id.r0, false)
        } else {
            helper.setVisible(R.id.r0, true)
        }
    }
}
