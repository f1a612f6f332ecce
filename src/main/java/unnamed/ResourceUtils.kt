package unnamed

import android.content.Context

fun Int.dpToPx(ctx: Context): Int {
    val density = ctx.resources.displayMetrics.density
    return (this * density).toInt()
}

/**
 * Resolves this Int as a string resource id.
 */
fun Int.getStringRes(ctx: Context): String {
    return ctx.resources.getString(this)
}
