package unnamed

import androidx.recyclerview.widget.RecyclerView

/** RecyclerView's adapter data observer under the banner holder's name. */
typealias SimpleAdapterDataObserver = RecyclerView.AdapterDataObserver
