/*
 * Holds a page view and one view control, made with the holder and handed out by getViewControl;
 * each bind looks up the title and image by id and overwrites both, since a recycled page still
 * shows its last data.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calverex.smart.common_card_api.Clickable
import com.calverex.smart.common_card_api.IBannerData
import com.calverex.smart.common_card_api.banner.IBannerViewControl
import com.example.smarthome.R

/**
 * One banner page. Its view control draws an intelligence card's name and picture, or a traffic
 * banner's picture, and sets its tap; other data kinds show their bean's text.
 */
class BannerViewHolder(
    val typeName: String?,
    parent: ViewGroup,
    viewType: Int,
    dataView: View,
    val isCircular: Boolean,
) : RecyclerView.ViewHolder(dataView) {

    private val control = object : IBannerViewControl {
        override fun bind(position: Int, data: IBannerData) {
            val title = itemView.findViewById<TextView>(R.id.banner_page_title)
            val image = itemView.findViewById<ImageView>(R.id.banner_page_image)
            if (data is PidBannerData) {
                // Cleared so a reused page keeps no earlier name.
                title.text = null
                Glide.with(image).load(data.info.imageUrl).into(image)
            } else if (data is IntelligenceBannerData) {
                title.text = data.name
                // No picture clears the image instead of leaving the last page's.
                if (data.picture.isNullOrEmpty()) image.setImageDrawable(null)
                else Glide.with(image).load(data.picture).into(image)
            } else {
                title.text = data.toString()
                image.setImageDrawable(null)
            }
            // Data that is not Clickable, or has no click event, sets a null listener, dropping
            // the previous page's tap.
            itemView.setOnClickListener((data as? Clickable)?.clickEvent2)
        }
    }

    fun getViewControl(): IBannerViewControl? = control
}
