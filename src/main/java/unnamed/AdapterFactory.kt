package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Makes a list adapter of the asked type over the given rows (the adapter's constructor that takes the row list). */
object AdapterFactory {
    inline fun <reified A : RecyclerView.Adapter<*>> create(data: MutableList<out Any>): A =
        A::class.java.getDeclaredConstructor(List::class.java).also { it.isAccessible = true }.newInstance(data)
}
