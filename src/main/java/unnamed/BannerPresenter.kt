package unnamed

import com.calverex.smart.advertisement.api.pid.bean.PidAdvertiseConfig
import com.calverex.smart.advertisement.banner.listener.OnPageChangeListener

/** The state of a traffic banner view: its slot's settings and the page on show. */
class BannerPresenter {

    var config: PidAdvertiseConfig? = null

    var currentPosition: Int = 0
        private set

    fun updateCurrentPosition(position: Int) {
        currentPosition = position
    }

    /** Keeps the page on show as the banner turns. */
    fun getPageListener(): OnPageChangeListener = object : OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            updateCurrentPosition(position)
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    fun release() {
        config = null
        currentPosition = 0
    }
}
