package unnamed

import android.app.Activity

/** A one-off step a view model asks its page to take (open a page, say something). */
fun interface UiEvent {
    fun dispatch(activity: Activity)
}
