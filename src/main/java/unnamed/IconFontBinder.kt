package unnamed

import android.widget.TextView

/** Shows an icon of the icon font by its name in a text view (empty when the name resolves to none). */
object IconFontBinder {
    fun bind(view: TextView, iconName: String?) {
        IconResolver.getIconTypeface(view.context)?.let { view.typeface = it }
        view.text = IconResolver.resolveIcon(view.context, iconName) ?: ""
    }
}
