package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** An empty cell for an item that no controller draws (and the scenes' row fillers). */
class FallbackViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(View(parent.context))
