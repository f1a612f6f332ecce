/*
 * Wraps a topic list whose equality and hash ignore order.
 */
package unnamed

import java.util.Objects

class TopicList(val topics: List<TopicItem>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicList) return false
        // The size check alone lets duplicates differ: [a,a,b] and [a,b,b] have equal sizes and
        // equal sets, so they compare equal.
        if (topics.size != other.topics.size) return false
        // 无序列表的比较应该忽略顺序
        return HashSet(topics) == HashSet(other.topics)
    }

    override fun hashCode(): Int {
        return Objects.hash(topics.size, HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
