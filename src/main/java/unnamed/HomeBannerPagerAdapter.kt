package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.armed.bean.HomeBanner

/**
 * The pages of the security home's banner card (BannerCardViewHolder's looping pager): with more than one banner,
 * the last comes again before the first and the first after the last, the ends the pager jumps from to their twins,
 * so getRealCount() banners take two pages more. A page is a plain picture: no line gives a banner's image.
 */
class HomeBannerPagerAdapter(private val banners: List<HomeBanner>) :
    RecyclerView.Adapter<HomeBannerPagerAdapter.PageHolder>() {

    class PageHolder(image: ImageView) : RecyclerView.ViewHolder(image)

    fun getRealCount(): Int = banners.size

    override fun getItemCount(): Int = if (banners.size > 1) banners.size + 2 else banners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PageHolder(image)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {}
}
