package unnamed

/** Told when a widget's view changes. */
open class ViewChangeListener {
    open fun onChanged() {
    }
}
