package unnamed

import kotlinx.coroutines.Incomplete

internal class IncompleteList(override val list: da9) : Incomplete {

    /**
     * Fixed to false for every instance.
     */
    override val isActive: Boolean
        get() = false

    override fun toString(): String = super.toString()
}
