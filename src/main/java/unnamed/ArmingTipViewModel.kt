/*
 * Keeps a stack of alarm tips for the top notice bar and exposes the most recently added one
 * through a LiveData. Adding pushes a tip onto the list and republishes. Removing drops a given
 * tip, the newest tip or every tip of one type, then republishes, so observers see either the last
 * list entry or null. addArmedTip builds a styled, clickable message for the armed-device notice
 * and sends it through addTip.
 */
package unnamed

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.calverex.sdk.security.enums.ModeType
import com.calverex.security.armed.R
import com.calverex.smart.homearmed.base.util.SpanUtils
import com.calverex.smart.sdk.ThingSdk

/**
 * <p> 顶部通告提示的ViewModel . </p>
 */
class ArmingTipViewModel : ViewModel() {

    /**
     * Backing holder, written by publishLastTip and by removeTip when the list becomes empty.
     */
    private val mutableTip: StateLiveData<AlarmMessage?> = StateLiveData<AlarmMessage?>()

    /**
     * Ordered by insertion only. Priority is not consulted here, so the newest tip is the one
     * shown.
     */
    private val tipList: MutableList<AlarmMessage> = mutableListOf<AlarmMessage>()

    val tipLiveData: LiveData<AlarmMessage?>
        get() = mutableTip

    /**
     * 删除告警.
     * @param tipBean AlarmMessage?.
     */
    fun removeTip(tipBean: AlarmMessage? = null) {
        // With no argument the newest tip is dropped; for example [A, B] becomes [A] and A is
        // published.
        if (tipBean != null) {
            tipList.remove(tipBean)
        } else {
            if (tipList.isNotEmpty()) {
                tipList.removeAt(tipList.size - 1)
            }
        }
        if (tipList.isNotEmpty()) {
            publishLastTip()
        } else {
            mutableTip.value = null
        }
    }

    /**
     * 删除某种告警.
     * @param type Int.
     */
    fun removeTipsOfType(type: Int) {
        // If every tip is removed, publishLastTip publishes null through lastOrNull.
        tipList.removeAll { alarmTip2 -> alarmTip2.type == type }
        publishLastTip()
    }

    /**
     * 增加告警.
     * @param tip AlarmMessage?.
     */
    fun addTip(tip: AlarmMessage?) {
        if (tip != null) {
            tipList.add(tip)
            publishLastTip()
        } else {
            // A null tip clears type 1, the type addArmedTip assigns, so passing null withdraws
            // the armed notice.
            removeTipsOfType(1)
        }
    }

    /**
     * 增加安防布防告警.
     * @param num Int.
     * @param currentModeType ModeType.
     * @param onTipClick Function0<Unit>.
     */
    fun addArmedTip(num: Int, currentModeType: ModeType, onTipClick: () -> Unit) {
        // The first segment formats the count with one mode label when disarmed and another
        // otherwise, in the tip colour. A space and a second string follow, with the click span
        // set after them.
        var tip = AlarmMessage(SpanUtils()
            .append(ThingSdk.getApplication().getString(R.string.N,
                num.toString(),
                if (currentModeType == ModeType.MODE_DISARMED) ThingSdk.getApplication().getString(R.string.d) else ThingSdk.getApplication().getString(R.string.v)))
            .setForegroundColor(ContextCompat.getColor(ThingSdk.getApplication(), R.color.j))
            .append(" ").append(ThingSdk.getApplication().getString(R.string.T))
            .setClickSpan(TipClickSpan(onTipClick))
            .create(), ContextCompat.getColor(ThingSdk.getApplication(), R.color.j), priority = 3, type = 1)

        addTip(tip)
    }

    internal class TipClickSpan(private val listener: () -> Unit) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // Overrides the paint so the clickable text uses a fixed colour and no underline
            // instead of the link defaults.
            ds.color = Color.parseColor("#1989fa")
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            listener.invoke()
        }
    }

    fun publishLastTip() {
        mutableTip.value = tipList.lastOrNull()
    }

    fun destroy() {
        // Does not publish, so the LiveData keeps whatever tip it last held.
        tipList.clear()
    }

}
