package unnamed

/** A unique marker object, compared by identity, with a readable name. */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
