package unnamed

import android.view.View

/** A click listener that lets one click through per half second (SceneUiHelper's debounce: a double tap acts once). */
fun View.clickWithDebounce(action: () -> Unit) = SceneUiHelper.setOnDebouncedClick(this) { action() }
