package unnamed

/** Compares dotted versions ("1.2.0") part by part as numbers: -1, 0 or 1; a missing part counts 0. */
object VersionComparator {
    @JvmStatic
    fun compare(first: String?, second: String?): Int {
        val a = first.orEmpty().split('.')
        val b = second.orEmpty().split('.')
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrNull(i)?.trim()?.takeIf { it.isNotEmpty() }?.toInt() ?: 0
            val y = b.getOrNull(i)?.trim()?.takeIf { it.isNotEmpty() }?.toInt() ?: 0
            if (x != y) return if (x < y) -1 else 1
        }
        return 0
    }
}
