/*
 * Runs a looping, auto-advancing banner carousel in a RecyclerView row. Attaching the row to the
 * window starts an AutoScroller on the ViewPager2, and detaching stops it, so paging runs only
 * while the row is on screen. refresh() sets up the adapter and page callback on first use and
 * afterwards just notifies a data change. When paging comes to rest on the first or last adapter
 * position, the callback jumps without animation to an inner page so the loop seems endless.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calverex.security.armed.bean.HomeBanner
import com.calverex.security.dpc.R
import unnamed.AutoScroller as AutoScroller2
import unnamed.HomeBannerPagerAdapter as BannerAdapter

class BannerCardViewHolder(itemView: View, private val dataList: List<HomeBanner>) :
    RecyclerView.ViewHolder(itemView) , View.OnAttachStateChangeListener {
    val tag: String = "BannerCardViewHolder"
    private val intervalMillis: Long = 5000L
    private val viewPager = itemView.findViewById<ViewPager2>(R.id.view_pager)
    /**
     * Null whenever no scroller is running; startAutoScroll replaces it and stopAutoScroll clears
     * it.
     */
    private var autoScroller: AutoScroller2? = null

    init {
        itemView.addOnAttachStateChangeListener(this)
    }

    private fun initPager() {
        viewPager.adapter = BannerAdapter(dataList)
        viewPager.setPageTransformer(null)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Last page selected while dragging or settling; it is -1 until the first such
            // selection, and the idle handler does nothing until then.
            private var mTempPosition = -1
            private var dragging = false


            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        dragging = false

                        if (mTempPosition == -1){
                            return
                        }
                        (viewPager.adapter as? BannerAdapter)?.let { bannerAdapter ->
                            when (mTempPosition) {
                                // Edge pages trigger a silent jump: for example, if itemCount is 5
                                // and getRealCount() returns 3, resting on 0 jumps to 3 and
                                // resting on 4 jumps to 1.
                                0 -> {
                                    viewPager.setCurrentItem(bannerAdapter.getRealCount(), false)
                                }
                                bannerAdapter.itemCount -1 ->{
                                    //loop realImageSize
                                    viewPager.setCurrentItem(1, false)
                                }
                            }
                        }

                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        dragging = true
                    }

                    ViewPager2.SCROLL_STATE_SETTLING -> {
                        dragging = true
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (dragging){
                    this.mTempPosition = position
                }

            }
        })
    }

    private fun startAutoScroll() {
        if (dataList.size > 1) {
            stopAutoScroll()
            autoScroller = AutoScroller2(viewPager, intervalMillis)
            autoScroller?.start()
        }
    }

    private fun stopAutoScroll() {
        autoScroller?.stop()
        autoScroller = null
    }

    fun refresh() {
        if (viewPager.adapter==null) {
            initPager()
        }else{
            viewPager.adapter?.notifyDataSetChanged()
        }

        // Starts a scroller only when none exists, so repeated refreshes do not stack timers; a
        // single banner never scrolls.
        if (dataList.size > 1 && autoScroller == null) {
            autoScroller = AutoScroller2(viewPager, intervalMillis)
            autoScroller?.start()
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        startAutoScroll()
    }

    override fun onViewDetachedFromWindow(v: View) {
        stopAutoScroll()
    }

}
