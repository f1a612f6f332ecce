/*
 * Builds two confirm/cancel dialogs through a shared Context extension: a single-choice list, and
 * a slider with a selectable item. The extension shows the title as message content and attaches
 * the given content manager. On confirm it passes that manager's currentObject to a result lambda,
 * which casts it to the shape each builder expects; cancel only closes the dialog.
 */
package unnamed

import android.content.Context
import com.calverex.security.armed.rule.bean.SelectableTextItemUiBean
import com.calverex.security.armed.rule.bean.TextItemUiBean
import com.calverex.security.protect.business.R
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.dialog.DialogFooter

/**
 * Same as buildSingleSelectDialog, with the same arguments.
 */
fun showSingleSelectDialog3(
    context: Context,
    title: String,
    values: List<SelectableTextItemUiBean>,
    current: SelectableTextItemUiBean?,
    onSelect: (TextItemUiBean) -> Unit
) = buildSingleSelectDialog(context, title, values, current, onSelect)


/**
 * The list area has a fixed height of 366 dp converted to pixels. If nothing is selected on
 * confirm, onSelect is not called.
 */
fun buildSingleSelectDialog(
    context: Context,
    title: String, values: List<SelectableTextItemUiBean>,
    current: SelectableTextItemUiBean?, onSelect: (TextItemUiBean) -> Unit
) = context.buildDialog(
    title,
    SingleSelectDialog(
        current, values, context,
        R.layout.d
    ), DisplayUtil.dpToPx(366).toInt()
) { if (it != null) onSelect.invoke(it as TextItemUiBean) }

/**
 * fixedHeight stays at the default of -1 when no height is given, as for the slider dialog. Both
 * listeners return true, and only confirm reads the content's currentObject.
 */
private fun Context.buildDialog(
    title: String,
    content: BaseDialogManager,
    fixedHeight: Int = -1,
    onResult: (Any?) -> Unit
): DialogFactory = DialogFactory.Builder.create().setCancelable(true)
    .setContent(MessageDialogContent(this, title, false))
    .setButtons(
        DialogFooter(
            this, this.getString(R.string.b), this.getString(R.string.r0),
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(o: Any?): Boolean {
                    return true
                }

                override fun onConfirm(o: Any?): Boolean {
                    onResult(content.currentObject)
                    return true
                }
            })).setContentManager(content).setFixedHeight(fixedHeight)
    .build()

fun buildSliderDialog(
    context: Context,
    title: String, expr: List<SelectableTextItemUiBean>,
    min: Double,
    max: Double,
    step: Double,
    scale: Int,
    unit: String,
    initExpr: SelectableTextItemUiBean?, initValue: Double,
    onSelect: (TextItemUiBean, Double) -> Unit
) = context.buildDialog(
    title,
    SliderDialog(
        scale,
        max,
        min,
        initExpr,
        expr,
        context,
        initValue,
        step,
        unit,
        R.layout.e
    )
) {
    (it as Pair<TextItemUiBean?, Double>).apply {
        // The slider content returns a Pair of the selected item and the value, and onSelect runs
        // only when an item is selected.
        if (first != null) {
            onSelect(first!!, second)
        }
    }
}
