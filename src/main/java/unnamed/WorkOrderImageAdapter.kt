/*
 * Shows each work-order image string in a row by passing it as a URI to the row's
 * SimpleDraweeView.
 */
package unnamed

import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.vas.R
import com.calverex.security.vas.base.widget.adapter.BaseQuickAdapter
import com.calverex.security.vas.base.widget.adapter.BaseViewHolder2

class WorkOrderImageAdapter(layoutResId: Int, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder2>(layoutResId, data) {

  override fun convert(helper: BaseViewHolder2?, item: String) {
    // Binding is skipped when the helper is null.
    helper?.let {
      val draweeView = it.getView(R.id.ivImage) as SimpleDraweeView?
      draweeView!!.setImageURI(item)
    }
  }
}
