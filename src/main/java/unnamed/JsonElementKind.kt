package unnamed

/** How a JSON value is written: its opening and closing characters ('\u0000' for none). */
enum class JsonElementKind(@JvmField val begin: Char, @JvmField val end: Char) {
    OBJ('{', '}'),
    LIST('[', ']'),
    MAP('{', '}'),
    POLY_OBJ('[', ']')
}
