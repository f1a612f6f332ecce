/*
 * Shows alarm messages in one of two layouts by item type (the newest message or the rest) and can
 * fade rows in as they attach. The init block ties AlarmMessageMapper's types to layouts, and
 * convert fills each row. onViewAttachedToWindow animates using the flags that openLoadAnimation
 * and isFirstOnly set.
 */
package unnamed

import android.animation.ObjectAnimator
import android.text.format.DateFormat
import com.calverex.security.base.adapter.BaseMultiItemQuickAdapter
import com.calverex.security.base.adapter.BaseViewHolder
import com.calverex.security.base.adapter.entity.MultiItemEntity
import com.example.smarthome.R

/** The alarm page's message rows (AlarmMessageMapper's items): title, time and text. */
class AlarmAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    private var animationType = 0
    private var firstOnly = true
    /**
     * Highest position faded in so far; it starts at -1 so that row 0 fades the first time.
     */
    private var lastAnimated = -1

    init {
        addItemType(AlarmMessageMapper.TYPE_LATEST, R.layout.security_alarm_message_latest)
        addItemType(AlarmMessageMapper.TYPE_MESSAGE, R.layout.security_alarm_message)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // The cast expects AlarmMessageMapper.Item rows. time is in seconds, hence the times 1000
        // for the milliseconds DateFormat takes.
        val message = (item as AlarmMessageMapper.Item).message
        helper.setText(R.id.security_alarm_message_title, message.title)
            .setText(R.id.security_alarm_message_time, DateFormat.format("HH:mm:ss", message.time * 1000))
            .setText(R.id.security_alarm_message_content, message.content)
    }

    /** Rows fade in as they appear (type 1, alpha), each only the first time when [isFirstOnly] is set. */
    fun openLoadAnimation(type: Int) {
        animationType = type
    }

    fun isFirstOnly(firstOnly: Boolean) {
        this.firstOnly = firstOnly
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.layoutPosition
        // With firstOnly set, a row at or below lastAnimated is skipped. For example, after rows 0
        // to 5 have faded, row 3 scrolling back in shows at once.
        if (animationType != 1 || (firstOnly && position <= lastAnimated)) return
        ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start()
        lastAnimated = maxOf(lastAnimated, position)
    }
}
