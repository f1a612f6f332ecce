package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates a layout with this group as its parent, not attached (a list row's view). */
fun ViewGroup.inflate(layoutId: Int): View =
    LayoutInflater.from(context).inflate(layoutId, this, false)
