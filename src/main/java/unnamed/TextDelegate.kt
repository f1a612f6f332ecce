/*
 * Binds ColoredTextItem beans into the personal section text layout, whose root view must be a
 * TextView. No operator is attached to these rows. A row whose item has no colour gets back the
 * layout's own background, copied from the state the holder saved.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

/** A section row of text (ColoredTextItem): its text on the item's colour, at least heightDp high. */
class TextDelegate(context: Context) : BaseUIDelegate<ColoredTextItem, TextDelegate.Holder>(context) {

    override fun createOperator(): IOperator<*>? = null

    override fun getLayoutId(): Int = com.example.smarthome.R.layout.personal_section_text

    override fun isSupported(bean: IUIItemBean?): Boolean = bean is ColoredTextItem

    override fun createViewHolder(view: View): Holder = Holder(view)

    override fun bindData(holder: Holder, bean: ColoredTextItem) {
        val view = holder.itemView as TextView
        view.text = bean.text
        // heightDp becomes pixels by the screen density, e.g. 48 dp at density 2.0 gives 96 px;
        // any fraction is dropped.
        view.minHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, bean.heightDp.toFloat(), view.resources.displayMetrics
        ).toInt()
        // Colour 0 means none; any other value is a colour resource id, not a colour.
        if (bean.color != 0) view.setBackgroundColor(ContextCompat.getColor(view.context, bean.color))
        else view.background = holder.defaultBackground?.newDrawable(view.resources)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Saved when the holder is made, before any bind replaces the background; newDrawable
         * gives each bind its own copy of that original.
         */
        val defaultBackground = view.background?.constantState
    }
}
