package unnamed

import android.view.View

/** A click listener that lets one click through per half second (ToastHelper2's debounce: a double tap acts once). */
fun View.clickWithDebounce(action: () -> Unit) = ToastHelper2.setOnDebouncedClick(this) { action() }
