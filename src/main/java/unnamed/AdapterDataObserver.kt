package unnamed

import androidx.recyclerview.widget.RecyclerView

/** RecyclerView's adapter data observer under the banner's name. */
typealias AdapterDataObserver = RecyclerView.AdapterDataObserver
