/*
 * Adapts a list of BannerEntry items to a RecyclerView through a data source chosen once from
 * bannerConfig. Each position's view type is the hash of its entry's typeName, and typeNames
 * records the name so that onCreateViewHolder can pass it to a new BannerViewHolder. Binding
 * stamps the entry's stat info with its card sort, tags the item view with that info, and hands
 * the entry's view data to the holder's view control.
 */
package unnamed

import android.graphics.Rect
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.card.banner.dpc.base.IBannerConfig
import com.calverex.smart.common_card_api.banner.IBannerViewControl
import com.calverex.smart.common_card_dpc.R

internal class BannerPagerAdapter(bannerList: List<BannerEntry>, private val bannerConfig: IBannerConfig) :
    RecyclerView.Adapter<BannerViewHolder>() {
    /**
     * Uses LoopBannerDataSource when isAutoScrollDisabled() returns true and BannerDataSource
     * otherwise; both are given this adapter.
     */
    private val dataSource: Lazy<BannerDataSource> = lazy<BannerDataSource> {
        if (bannerConfig.isAutoScrollDisabled()) LoopBannerDataSource(this)
        else BannerDataSource(this)
    }

    private val typeNames: Lazy<SparseArray<String>> = lazy<SparseArray<String>> {
        SparseArray<String>()
    }

    init {
        "BannerViewPageAdapter2(" + hashCode() + ")"
        "list is " + dataSource.value.javaClass.name
        // Loads the data source during construction, so getItemCount reflects bannerList from the
        // start.
        dataSource.value.setData(bannerList)
    }

    override fun getItemCount(): Int {
        return dataSource.value.count
    }

    override fun getItemViewType(position: Int): Int {
        val bannerEntry = dataSource.value.getEntry(position) as BannerEntry
        val typeName = bannerEntry.typeName
        // For example, typeName "a" gives view type 97. Two names with equal hashCode share one
        // view type, and the map keeps whichever name was put last.
        val result = typeName.hashCode()
        typeNames.value.put(result, typeName)

        return result
    }

    fun getDataCount(): Int = dataSource.value.dataCount

    fun getCardSort(position: Int): Int {
        return dataSource.value.getSortAt(position)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        "BannerViewPageAdapter2(" + hashCode() + ")"
        "${bannerConfig.isAutoScrollDisabled()},bind position $position," + (dataSource.value
            .getEntry(position) as BannerEntry).typeName
        val itemView = holder.itemView
        val statEventInfo = (dataSource.value.getEntry(position) as BannerEntry).statEventInfo

        if (statEventInfo != null) {
            // Set before the tag is applied, so the tagged object carries this position's sort.
            statEventInfo.card_sort = getCardSort(position)
        }

        itemView.setTag(statEventInfo)
        val viewControl: IBannerViewControl? = holder.getViewControl()

        // Throws NullPointerException when the entry has no view data, and binds nothing when the
        // holder has no view control.
        viewControl?.bind(
            position,
            (dataSource.value.getEntry(position) as BannerEntry).getViewData()!!
        )
    }

    fun update(data: List<BannerEntry>) {
        "BannerViewPageAdapter2(" + hashCode() + ")"
        "update banner with size " + data.size
        dataSource.value.setData(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        var dataView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.c, parent, false) as View

        if (bannerConfig.getStartIndex() > 0) {
            // A positive start index replaces the inflated width; zero or less keeps the layout's
            // own width.
            dataView.layoutParams.width = bannerConfig.getStartIndex()
        }

        // RecyclerView asks getItemViewType for a position before it creates a holder of that
        // type, so the name is already stored here.
        val typeName = typeNames.value.get(viewType)
        val isCircular = bannerConfig.isCircular()

        return BannerViewHolder(
            typeName, parent, viewType, dataView, isCircular
        )
    }

    override fun onViewAttachedToWindow(holder: BannerViewHolder) {
        super.onViewAttachedToWindow(holder)
        "BannerViewPageAdapter2(" + hashCode() + ")"
        "onViewAttachedToWindow ${bannerConfig.isAutoScrollDisabled()}, ${holder.getAdapterPosition()}," + holder.itemView.getGlobalVisibleRect(
            Rect()
        )
    }
}
