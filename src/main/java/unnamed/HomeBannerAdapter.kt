/*
 * Feeds banner cards into a RecyclerView and sizes each card's inner ViewPager2 from the screen
 * width. The item count is set explicitly rather than taken from the submitted list. Banner data
 * is kept in a separate list that is handed to every holder. updateData refills that list, and
 * onBindViewHolder asks the holder to refresh.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewpager2.widget.ViewPager2
import com.calverex.security.armed.bean.HomeBanner
import com.calverex.security.dpc.R

/**
 * banner适配器。
 */
class HomeBannerAdapter() : ListAdapter<HomeBanner, BannerCardViewHolder>(BannerDiffCallback) {

    /**
     * Filled only by updateData, and the same list object is passed to every holder created.
     */
    private val banners: MutableList<HomeBanner> = mutableListOf<HomeBanner>()

    /**
     * Defaults to one item until setItemCount changes it.
     */
    private var count: Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerCardViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.b, parent, false)
        val height: Int = calculateItemHeight(parent.context)
        val viewGroup: ViewPager2 = view.findViewById<ViewPager2>(R.id.b)
        viewGroup.getLayoutParams().height = height
        return BannerCardViewHolder(view, banners)
    }

    /**
     * 根据是否折叠屏计算banner项目的高.
     * @param context Context.
     * @return，banner项目的高.
     */
    fun calculateItemHeight(context: Context): Int {
        var ratio: Float = 3.43f
        if (AppDeviceUtils.isFoldScreen()) {
            ratio = 7.2686567f
        }
        // Screen width minus a 16dp margin on each side, divided by the ratio. For example, with a
        // width of 1080 and 48 returned for 16dp, (1080 - 96) / 3.43 = 286.9, truncated to 286. On
        // a fold screen, 984 / 7.2686567 gives 135.
        return ((ScreenUtils.getScreenWidth(context) - ThemeResourceResolver.dpToPx(
            context,
            16.0f
        ) * 2) * 1.0f / ratio).toInt()
    }

    override fun onBindViewHolder(holder: BannerCardViewHolder, position: Int) {
        holder.refresh()
    }

    override fun getItemCount(): Int {
        return count
    }

    /**
     * 设置itemCount.
     * @param itemCount Int.
     */
    fun setItemCount(itemCount: Int) {
        // Nothing is notified here, so the new count takes effect only on a later layout or notify
        // call.
        this.count = itemCount
    }

    /**
     * 更新数据.
     * @param dataList List<HomeBanner>.
     */
    fun updateData(dataList: List<HomeBanner>) {
        banners.clear()
        banners.addAll(dataList)
    }

    /**
     * ListAdapter比较规则.
     */
    private object BannerDiffCallback : DiffUtil.ItemCallback<HomeBanner>() {

        /**
         * Any two items match as the same item, yet their contents always differ, so the diff
         * rebinds every matched position.
         */
        override fun areItemsTheSame(oldItem: HomeBanner, newItem: HomeBanner): Boolean {
            return true
        }

        override fun areContentsTheSame(oldItem: HomeBanner, newItem: HomeBanner): Boolean {
            return false
        }
    }
}
