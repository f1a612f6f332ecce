package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter of providers that show nothing (plugins): no items. One shared instance, so a
 * container can add it and remove it again.
 */
object EmptyAdapterProvider {

    /** The factory, as the DSL panel names it. */
    @JvmStatic
    val emptyAdapterFactory: EmptyAdapterFactory get() = EmptyAdapterFactory

    object EmptyAdapterFactory {

        private val adapter = EmptyAdapter()

        @JvmStatic
        fun create(): RecyclerView.Adapter<*> = adapter
    }

    private class EmptyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(View(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }
}
