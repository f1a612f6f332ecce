package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/**
 * A home card of tip rows: each item of the list is one row showing [textRes]; an empty list
 * shows nothing.
 */
open class TipCardAdapter(private val context: Context, private val textRes: Int) :
    ListAdapter<Boolean, TipCardAdapter.Holder>(SAME) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tip_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.tip_card_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.setText(textRes)
        holder.itemView.setOnClickListener { onTipClick(it) }
    }

    /** What a tap on the tip does; nothing unless a tip says otherwise. */
    protected open fun onTipClick(view: View) {}

    private companion object {
        val SAME = object : DiffUtil.ItemCallback<Boolean>() {
            override fun areItemsTheSame(oldItem: Boolean, newItem: Boolean) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Boolean, newItem: Boolean) = oldItem == newItem
        }
    }
}

/** The offline tip of the home: a tap opens the network help page. */
class NetworkTipAdapter(context: Context) : TipCardAdapter(context, R.string.network_tip_offline) {
    override fun onTipClick(view: View) {
        Router.open(Router.make(view.context, "network_unavailable_guide"))
    }
}

/** The tip that the account's cloud region has changed since the last start. */
class ChangeServerTipAdapter(context: Context) : TipCardAdapter(context, R.string.change_server_tip)
