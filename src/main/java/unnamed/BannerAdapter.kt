/*
 * Shows each PidBannerInfo as one center-cropped ImageView page, built in code without a layout
 * file. Glide loads the banner's image URL when the page is bound.
 */
package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calverex.smart.advertisement.api.pid.bean.PidBannerInfo

/** The pages of a traffic banner: each banner's picture. */
class BannerAdapter(banners: List<PidBannerInfo>) :
    com.calverex.smart.advertisement.banner.adapter.BannerAdapter<PidBannerInfo, BannerAdapter.PageHolder>(banners) {

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val image = ImageView(parent.context)
        /**
         * MATCH_PARENT in both directions, so the picture fills the whole page.
         */
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return PageHolder(image)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val url = getData(position).imageUrl
        // A null or empty URL clears the drawable, so a recycled page does not keep the previous
        // banner's picture.
        if (url.isNullOrEmpty()) {
            holder.image.setImageDrawable(null)
        } else {
            Glide.with(holder.image).load(url).into(holder.image)
        }
    }
}
