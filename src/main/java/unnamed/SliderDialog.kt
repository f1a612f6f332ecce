/*
 * Dialog content for choosing a number between min and max together with an item from a list.
 * currentValue is the single state: setValue clamps it and refreshViews redraws the label, the
 * seek bar and both step buttons from it. getContentView seeds the value with initValue and wires
 * the minus and plus buttons and the seek bar to setValue. getCurrentObject pairs the selected
 * item with the value rounded to scale decimals.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.armed.rule.bean.SelectableTextItemUiBean
import com.calverex.security.protect.business.R
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager
import java.util.Locale

class SliderDialog(
    private val scale: Int,
    private val max: Double, private val min: Double,
    bean: SelectableTextItemUiBean?,
    list: List<SelectableTextItemUiBean>,
    context: Context,
    private val initValue: Double,
    private val step: Double,
    private val unit: String,
    layoutId: Int
) : BaseDialogManager(context, layoutId, null) {
    private var currentValue = 0.0
    /**
     * Shows scale decimal places; for example, scale 2 gives "%.2f", and 3.14159 is shown as 3.14.
     */
    private val formatPattern = "%.${scale}f"
    /**
     * Read by SeekBarListener. When max equals min this is zero, and the progress in refreshViews
     * becomes NaN, which toInt turns into 0.
     */
    internal val range = max - min
    private val adapter = SelectableTextAdapter(bean, list)
    private fun refreshViews() {
        contentView.findViewById<TextView>(R.id.V1).apply {
            text = TextUtils.concat(
                formatPattern.format(currentValue),
                SpannableString(unit).apply {
                    setSpan(
                        AbsoluteSizeSpan(20, true),
                        0,
                        length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                })
        }
        contentView.findViewById<AppCompatSeekBar>(R.id.v1)
            .apply { progress = ((currentValue - this@SliderDialog.min) / range * 100).toInt() }
        contentView.findViewById<ImageView>(R.id.D).apply {
            // The minus button dims to 40% and is disabled at min, and the plus button does the
            // same at max.
            alpha = if (currentValue == min) 0.4f
            else 1.0f
        }.setEnabled(currentValue != min)
        contentView.findViewById<ImageView>(R.id.v).alpha =
            if (currentValue == max) 0.4f
            else 1.0f
        contentView.findViewById<ImageView>(R.id.v)
            .setEnabled(currentValue != max)
    }

    /**
     * Every change, whether from the buttons, the seek bar or the initial value, passes through
     * this clamp, so currentValue stays within [min, max].
     */
    internal fun setValue(n: Double) {
        if (n > max) currentValue = max
        else if (n < min) currentValue = min
        else currentValue = n
        refreshViews()
    }

    override fun getContentView(dialog: Dialog?): View {
        // Sets the value first so the label and seek bar start at initValue. Steps of ±step from
        // the buttons are clamped by setValue.
        setValue(initValue)
        contentView.findViewById<RecyclerView>(R.id.d1).apply {
            adapter = this@SliderDialog.adapter
        }.apply { addItemDecoration(SpacingDecoration()) }
        contentView.findViewById<ImageView>(R.id.D)
            .apply { setOnClickListener { setValue(currentValue - step) } }
        contentView.findViewById<ImageView>(R.id.v)
            .apply { setOnClickListener { setValue(currentValue + step) } }
        contentView.findViewById<AppCompatSeekBar>(R.id.v1)
            .apply {
                setOnSeekBarChangeListener(
                    SeekBarListener(
                        this@SliderDialog,
                        scale,
                        step,
                        this@SliderDialog.min
                    )
                )
            }
        return super.getContentView(dialog)
    }

    override fun getCurrentObject(): Any {
        // Parse with a fixed locale so a comma decimal separator cannot break toDouble()
        return adapter.getSelectedItem() to formatPattern.format(Locale.ROOT, currentValue).toDouble()
    }
}
