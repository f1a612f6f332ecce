/*
 * Bare RecyclerView holder that only wraps the given view, with no bindings.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
