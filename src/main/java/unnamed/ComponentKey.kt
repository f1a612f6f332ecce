package unnamed

/**
 * A package name and a class name that an [ActivityFilter] matches; either part may end in "*" to
 * match any rest, and "*" alone matches anything.
 */
data class ComponentKey(val packageName: String, val className: String)
