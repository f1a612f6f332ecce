/*
 * Dialog with a wheel that offers seven fixed values, 0 to 180 in steps of 30, each label ending
 * in a unit string. On confirm it passes the chosen number to clickSubmit.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.calverex.security.arm.R
import com.weigan.loopview.LoopView

class TimePickerDialog(
    context: Context,
    private var clickSubmit: (Int) -> Unit
) : BaseDialog(context) {

    private val timeValues by lazy { arrayListOf(0, 30, 60, 90, 120, 150, 180) }
    private val timeLabels by lazy { timeValues.map { "${it}${context.resources.getString(R.string.h)}" } }

    private val view: View =
        LayoutInflater.from(context).inflate(R.layout.i, null)

    private val loopView by lazy {
        view.findViewById<LoopView>(R.id.X)
    }

    init {
        loopView.setItems(timeLabels)
        loopView.setCenterTextColor(ContextCompat.getColor(context, R.color.p))
        loopView.setOuterTextColor(ContextCompat.getColor(context, R.color.r))
        loopView.setTextSize(18.0f)
        loopView.setInitPosition(0)
        setCanceledOnTouchOutside(false)
        setCancelText(context.getString(R.string.a))
        setConfirmText(context.getString(R.string.M))

        setOnConfirmListener(false) {
            // The modulo keeps the index inside the list, so an index of 7 would map to 0.
            val time = timeValues[loopView.selectedItem % timeValues.size]
            clickSubmit(time)
        }
    }

    override fun getContentView(): View = view

    fun getSubmitCallback(): (Int) -> Unit = clickSubmit

    fun showWithTime(second: String) {
        // falls back to the first entry when no label matches
        loopView.setCurrentPosition(timeLabels.indexOfLast { second == it }.coerceAtLeast(0))
        super.show()
    }
}
