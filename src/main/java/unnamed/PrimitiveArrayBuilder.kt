package unnamed

/**
 * Base of the growable primitive-array builders. A builder overrides one of [position] and
 * [getSize], and one of [build], [toBoxed] and [toBooleanArray]; each default hands on to another.
 */
abstract class PrimitiveArrayBuilder<Array> {
    open val position: Int get() = getSize()

    open fun getSize(): Int = position

    abstract fun ensureCapacity(requiredCapacity: Int = getSize() + 1)

    fun ensureExtraCapacity(requiredCapacity: Int = 1) = ensureCapacity(getSize() + requiredCapacity)

    open fun build(): Array = toBoxed()

    open fun toBoxed(): Array = toBooleanArray()

    open fun toBooleanArray(): Array = build()
}
