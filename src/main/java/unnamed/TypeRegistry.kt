/*
 * Process-wide lookup of MessageCardLink entries by their type, filled only by wholesale
 * replacement.
 */
package unnamed

object TypeRegistry {

    private val typeMap: HashMap<String, MessageCardLink> by lazy {
        HashMap()
    }

    fun findByType(type: String): MessageCardLink? {
        return typeMap[type]
    }

    /**
     * 全量替换
     */
    fun replaceAll(data: List<MessageCardLink>) {
        typeMap.clear()
        // associateBy keeps the last entry when a type repeats in data.
        typeMap.putAll(data.associateBy { it.type })
    }
}
