package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.card.banner.dpc.base.IBannerConfig
import com.calverex.smart.card.banner.dpc.base.IBannerController
import com.example.smarthome.R

/**
 * A banner card provider's list: one banner card (name and pages) while it has pages, none
 * without. (The card providers name it BannerAdapter; unnamed.BannerAdapter is the traffic
 * banner's page adapter.)
 */
open class BannerCardAdapter(
    private val config: IBannerConfig,
    private val controller: IBannerController,
    cardData: List<BannerEntry>,
    private var name: String = "",
    private val isHome: Boolean = true,
) : RecyclerView.Adapter<BannerCardHolder>() {

    private val banners = ArrayList(cardData)

    fun setBanners(name: String, list: List<BannerEntry>) = updateItems(name, list)

    fun setData(name: String?, list: List<BannerEntry>) = updateItems(name ?: "", list)

    fun updateItems(name: String, data: List<BannerEntry>) {
        this.name = name
        banners.clear()
        banners.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (banners.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerCardHolder =
        BannerCardHolder(LayoutInflater.from(parent.context).inflate(R.layout.banner_card, parent, false), config, controller, isHome)

    override fun onBindViewHolder(holder: BannerCardHolder, position: Int) = holder.bindData(name, ArrayList(banners))
}
