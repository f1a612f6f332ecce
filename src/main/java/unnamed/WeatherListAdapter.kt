/*
 * Shows WeatherListData rows in a RecyclerView, diffing list updates with WeatherDiffCallback and
 * handing onWeatherListener to each row's holder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class WeatherListAdapter(
    private val onWeatherListener: (dataFormat: String, isFuture: Boolean) -> Unit
) : ListAdapter<WeatherListData, RecyclerView.ViewHolder>(WeatherDiffCallback) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateViewHolder only ever creates WeatherItemViewHolder; bind
        // also gets the total item count.
        val holderTemp = holder as WeatherItemViewHolder
        holderTemp.bind(item, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            WeatherItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WeatherItemViewHolder(binding,onWeatherListener)
    }
}
