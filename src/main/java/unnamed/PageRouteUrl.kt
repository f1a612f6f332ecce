package unnamed

/** The url of a page's route name in the app's scheme (scheme://name), as the router opens it. */
object PageRouteUrl {
    @JvmStatic
    fun build(name: String?): String = RouteBuilder.build(name)

    @JvmStatic
    fun create(name: String?): String = build(name)

    @JvmStatic
    fun of(name: String?): String = build(name)
}
