package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/** A family list row: shows the family's name. */
class FamilyItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val nameView: TextView = view.findViewById(R.id.family_item_name)

    fun bind(bean: FamilyItemBean) {
        nameView.text = bean.name
    }
}
