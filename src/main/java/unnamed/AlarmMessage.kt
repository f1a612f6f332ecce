package unnamed

import android.view.Gravity

/**
 * A tip shown at the top of the security home: its text, colour, priority and type (1 for the
 * devices that did not follow a mode change), how it sits, whether it can be closed and how long
 * it stays (0: until closed).
 */
class AlarmMessage(
    val text: CharSequence,
    val color: Int,
    val priority: Int = 0,
    val type: Int = 0,
    val gravity: Int = Gravity.CENTER,
    private val closeHidden: Boolean = false,
    private val duration: Long = 0,
) {
    fun text(): CharSequence = text

    fun gravity(): Int = gravity

    fun isCloseHidden(): Boolean = closeHidden

    fun showDuration(): Long = duration
}
