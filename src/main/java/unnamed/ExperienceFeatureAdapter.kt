/*
 * Shows a RecyclerView list of guest-mode features, one item_experience_feature row per bean with
 * its icon, title and description. The adapter keeps its own list of beans: setData replaces it
 * and redraws, and binding reads it by position.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.login.R
import com.calverex.smart.login.base.bean.ExperienceFeatureItemBean

/** The features guest (experience) mode offers, one row each. */
class ExperienceFeatureAdapter(private val context: Context) :
    RecyclerView.Adapter<ExperienceFeatureAdapter.Holder>() {
    private val items = ArrayList<ExperienceFeatureItemBean>()

    /**
     * Replaces every row. Null input leaves the list empty, and the beans are copied in, so later
     * changes to the caller's list reach no row until setData is called again.
     */
    fun setData(data: List<ExperienceFeatureItemBean>?) {
        items.clear()
        if (data != null) items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_experience_feature, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.iconRes)
        holder.title.text = item.title
        holder.description.text = item.description
    }

    override fun getItemCount(): Int = items.size

    /**
     * The three views are looked up once, when a row is inflated, so binding only sets their
     * contents.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_feature_icon)
        val title: TextView = view.findViewById(R.id.tv_feature_title)
        val description: TextView = view.findViewById(R.id.tv_feature_desc)
    }
}
