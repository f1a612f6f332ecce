/*
 * Fills each banner page with one ad. If TabFromUtil has a view from the ad network for the bean,
 * that view is shown; otherwise the page shows a center-cropped image of the ad's first picture,
 * loaded with Glide. Each page is a full-size FrameLayout that is emptied and refilled on every
 * bind, because a recycled page may still hold the previous ad.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calverex.smart.advertisement.api.bean.ADBannerBean
import com.calverex.smart.advertisement.banner.adapter.BannerAdapter

/** The ad banner's pages: an ad's first picture, or the ad network's own banner view. */
class ADBannerAdapter(beans: List<ADBannerBean>) :
    BannerAdapter<ADBannerBean, ADBannerAdapter.PageHolder>(beans) {

    class PageHolder(val frame: FrameLayout) : RecyclerView.ViewHolder(frame)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val frame = FrameLayout(parent.context)
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PageHolder(frame)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val bean = getData(position)
        holder.frame.removeAllViews()
        val adView = TabFromUtil.getAdView(bean)
        if (adView != null) {
            (adView.parent as? ViewGroup)?.removeView(adView)
            // A view can have only one parent. An ad view still attached elsewhere, such as an
            // earlier page, is detached first; otherwise addView would throw.
            holder.frame.addView(adView, FrameLayout.LayoutParams(MATCH, MATCH))
            return
        }
        val image = ImageView(holder.frame.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        holder.frame.addView(image, FrameLayout.LayoutParams(MATCH, MATCH))
        val url = bean.sourceListBeanList?.firstOrNull()?.image
        // With no picture, or an empty URL, the image view stays blank.
        if (!url.isNullOrEmpty()) {
            Glide.with(image).load(url).into(image)
        }
        image.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
