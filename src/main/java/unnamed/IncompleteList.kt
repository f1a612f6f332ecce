/*
 * Incomplete wrapper around a NodeList whose isActive is always false.
 */
package unnamed


internal class IncompleteList(override val list: NodeList) : Incomplete {

    override val isActive: Boolean
        get() = false

    override fun toString(): String = super.toString()
}
