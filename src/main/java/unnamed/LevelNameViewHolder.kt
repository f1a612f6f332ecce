/*
 * Holds a list row's level-name text view, looked up once when the holder is created.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.group.R

class LevelNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val levelNameView: TextView = itemView.findViewById(R.id.tvLevelName)
}
