/*
 * Holds the views of one camera list item, each found once by id when the holder is built so
 * binding code can reuse them. Every field is public except goPanelIcon.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.homearmed.camera.proxy.widget.HomeSecurityMultiCameraVideoView
import com.calverex.smart.security.camera.R

class CameraItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Fresco image view for the item's cover.
     */
    val coverImage: SimpleDraweeView = itemView.findViewById(R.id.iv_video)

    val videoView: HomeSecurityMultiCameraVideoView = itemView.findViewById(R.id.mcv_video)

    val playIcon: ImageView = itemView.findViewById(R.id.iv_play)

    val tvName: TextView = itemView.findViewById(R.id.tv_name)

    val panelClickView: View = itemView.findViewById(R.id.view_go_panel_click)

    val layerView: View = itemView.findViewById(R.id.view_layer_2)

    private val goPanelIcon: ImageView = itemView.findViewById(R.id.view_go_panel)

}
