package unnamed

import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference

/**
 * viewpager 自动滚动逻辑处理
 */
class AutoScroller(
    viewPager2: ViewPager2,
    loopTime: Long
) : Runnable {
    /**
     * Held weakly so the posted runnable does not keep a destroyed pager alive.
     */
    private val viewPager = WeakReference(viewPager2)
    private val loopTime: Long = loopTime

    /**
     *当前是否在滚动
     */
    private var running = false

    val isRunning: Boolean
        get() = running

    /**
     * 开始滚动
     */
    fun start() {
        " ${hashCode()}, $loopTime,$running" // message is built but not logged
        // The running check stops a second post from doubling the scroll rate.
        if (!running) {
            running = true
            viewPager.get()?.run {
                postDelayed(this@AutoScroller, loopTime)
            }
        }
    }

    /**
     * 停止滚动
     */
    fun stop() {
        " ${hashCode()}, $loopTime,$running" // message is built but not logged
        if (running) {
            running = false
            viewPager.get()?.run {
                removeCallbacks(this@AutoScroller)
            }
        }
    }

    override fun run() {
        val pager = viewPager.get() ?: return
        val size = pager.adapter?.itemCount ?: 0
        "${pager.hashCode()}，${hashCode()},currentItem:${pager.currentItem},size: $size,$loopTime" // message is built but not logged
        // With no adapter or no items the loop ends and running is cleared, so a later
        // start() posts again.
        if (size > 0) {
            // Scrolling stops at the last item without wrapping, but reposting goes on.
            if (pager.currentItem < size - 1) {
                pager.currentItem += 1
            }
            pager.postDelayed(this@AutoScroller, loopTime)
        } else {
            running = false
        }
    }
}
