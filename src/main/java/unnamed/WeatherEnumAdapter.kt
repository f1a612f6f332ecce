/*
 * Shows WeatherEnumData rows through a ListAdapter that diffs them with WeatherEnumDiffCallback.
 * Every row is a WeatherEnumViewHolder given the checkType callback, which takes a String.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.scene.model.condition.WeatherEnumData

class WeatherEnumAdapter(
    private val checkType: (String) -> Unit
) : ListAdapter<WeatherEnumData, RecyclerView.ViewHolder>(WeatherEnumDiffCallback) {

    /**
     * The cast assumes every holder came from onCreateViewHolder. The total item count is passed
     * with each item to the holder's bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as WeatherEnumViewHolder
        holder.bind(getItem(position),itemCount )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WeatherEnumViewHolder(
            WeatherEnumBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ), checkType
        )
    }
}
