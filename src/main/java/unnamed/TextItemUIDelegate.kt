/*
 * Connects SelectionState beans to TitleSubtitleViewHolder rows in a BaseUIDelegate list. Click
 * handling goes through one TextItemClickAble: createOperator builds the operator from it, and
 * setOnTextItemClickListener hands the listener to that same object.
 */
package unnamed

import android.content.Context
import android.view.View
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator
import com.calverex.smart.uispec.list.plug.text.OnTextItemClickListener
import com.calverex.smart.uispec.list.plug.text.clickable.IClickAble

class TextItemUIDelegate(context: Context) :
    BaseUIDelegate<SelectionState, TitleSubtitleViewHolder>(context) {

    /**
     * There is one instance per delegate, shared by the operator and the listener setter, so both
     * act on the same click handler.
     */
    private val clickAble: IClickAble = TextItemClickAble()

    override fun createOperator(): IOperator<*> {
        return clickAble.generateOperator()
    }

    override fun getLayoutId(): Int {
        return R.layout.c
    }

    override fun isSupported(bean: IUIItemBean?): Boolean {
        return bean is SelectionState
    }

    override fun createViewHolder(view: View): TitleSubtitleViewHolder {
        return TitleSubtitleViewHolder(view)
    }

    fun setOnTextItemClickListener(listener: OnTextItemClickListener) {
        clickAble.setListener(listener)
    }

    override fun bindData(viewHolder: TitleSubtitleViewHolder?, dataBean: SelectionState?) {
        // Null arguments skip binding, and the holder keeps its previous content.
        if (dataBean != null && viewHolder != null) {
            viewHolder.bindData(dataBean)
        }
    }
}
