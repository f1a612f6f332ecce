package unnamed

/** A list row's bean: its title. */
open class BaseItemBean {
    var title: String? = null
}
