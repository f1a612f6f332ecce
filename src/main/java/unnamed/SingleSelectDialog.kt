/*
 * Dialog content that shows a single-choice list in a RecyclerView and reports the adapter's
 * selected item as the dialog's result.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.armed.rule.bean.SelectableTextItemUiBean
import com.calverex.security.protect.business.R
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager

class SingleSelectDialog(
    bean: SelectableTextItemUiBean?,
    list: List<SelectableTextItemUiBean>,
    context: Context,
    layoutId: Int
) : BaseDialogManager(context, layoutId, null) {
    /**
     * Preselects the given item or, when it is null, the first selectable item in list. If there
     * is neither, the adapter starts with null.
     */
    private val adapter = SingleSelectTextAdapter(bean ?: list.firstOrNull { it.selectable }, list)
    override fun getContentView(dialog: Dialog?): View {
        contentView.findViewById<RecyclerView>(R.id.f1).adapter = adapter
        return super.getContentView(dialog)
    }

    override fun getCurrentObject(): Any? = adapter.getSelectedItem()
}
