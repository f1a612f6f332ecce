package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The scene management list's "add scene" entry. */
class AddSceneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
