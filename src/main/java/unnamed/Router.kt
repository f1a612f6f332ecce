/*
 * Keeps process-wide routing state: the app scheme, a source label, a fail callback and a cache of
 * router instances. Every call reads that state when it runs, so setAppScheme and setFailCallback
 * must come before the routes they should affect. The builder calls only package a name or url
 * with extras and a request code into a RouteBuilder. open does the work: it turns the url into a
 * route name plus extras, looks the name up in the registry's "route" rows, and then starts the
 * page or passes everything to the owning router. sendEvent walks the registry separately and
 * reaches routers through the same cache.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

/**
 * Opens pages and routers by route name. A route is a name ("home") or a url in the app's scheme
 * ("thingSmart://home?tab=1"); the registry (assets/registry.tsv, "route" rows) names its owner:
 * a page (Activity), started with the url's query and the extras as Intent extras, or a
 * [UrlRouter], whose route(context, name, extras, requestCode) is called. An http(s) url opens
 * the web page route "thingweb" with the url as extra "Uri". A route with no owner logs one line
 * and opens nothing. Events reach every router's invokeEvent (the "route" rows' routers, and the
 * "router" rows taking that event or every event).
 *
 * The many builder and opener names below are the same two calls under the names the callers use.
 */
object Router {
    /**
     * Log tag for the no-owner warning and the missing-class error.
     */
    private const val TAG = "Router"

    /** The code handed to the fail callback when a route has no owner. */
    const val ERROR_NO_OWNER = 404

    /**
     * The route name that http and https urls are sent to; openH5 opens it directly with the url
     * under "Uri".
     */
    private const val WEB_ROUTE = "thingweb"
    /**
     * The route name that openMiniApp opens.
     */
    private const val MINI_APP_ROUTE = "miniApp"

    /**
     * Used both to read scheme urls and to complete bare "name?query" routes before they are
     * parsed. RouteBuilder.build and RouteResolver read it through getScheme.
     */
    private var appScheme = "thingSmart"
    /**
     * Only appended to the no-owner warning, as in " (from home)". It stays set for every later
     * route until it is replaced.
     */
    private var source: String? = null
    /**
     * While this is null, a route with no owner is only logged.
     */
    private var failCallback: ((Int, String?) -> Unit)? = null
    /**
     * Maps a class name to its single router instance and is only touched inside the synchronized
     * routerOf.
     */
    private val routers = HashMap<String, UrlRouter>()

    @JvmStatic
    fun setAppScheme(scheme: String?) {
        // A null or empty scheme keeps the current one, so the default stays until a real scheme
        // is set.
        if (!scheme.isNullOrEmpty()) {
            appScheme = scheme
        }
    }

    @JvmStatic
    fun getScheme(): String = appScheme

    /** Names where the next routes come from; it shows in their log lines. */
    @JvmStatic
    fun setSource(from: String?) {
        source = from
    }

    /** Called with [ERROR_NO_OWNER] and the url when a route has no owner. */
    @JvmStatic
    fun setFailCallback(callback: ((Int, String?) -> Unit)?) {
        failCallback = callback
    }

    /** A route to open: the name or url, its extras and request code (-1: no result wanted). */
    @JvmStatic
    @JvmOverloads
    fun make(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder {
        // A null extras bundle adds nothing, so the builder starts with empty extras. The context
        // and url are kept as given and are not checked until open.
        return RouteBuilder(context, url).putExtras(extras).requestCode(requestCode)
    }

    /**
     * From here down to request, each name only forwards its four arguments to make, so a change
     * to make reaches all of them.
     */
    @JvmStatic
    @JvmOverloads
    fun build(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun buildUrl(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun createRoute(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun buildRoute(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun buildIntent(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun createRequest(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun createRouteWithBundle(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun builder(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun makeBuilder(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun buildRequest(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun create(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun buildWithBundle(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun page(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun buildUrlWithExtras(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun createUrlWithExtras(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun buildRouteWithBundle(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun with(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun routeWithExtras(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun routeWithBundle(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun route(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun pageWithBundle(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun newRequest(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun newBuilder(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun makeRoute(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun createWithParams(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun createWithExtras(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun createUrlBuilder(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun createUrl(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun createRouteForResult(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun createIntent(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun createBuilder(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun builderWithBundle(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun buildWithExtras(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun buildUrlWithBundle(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun buildUri(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun buildRouteWithExtras(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun buildMiniApp(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun buildIntentForResult(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun request(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1): RouteBuilder =
        make(context, url, extras, requestCode)

    /** Opens the route: its page or its router; with no owner, one log line and nothing else. */
    @JvmStatic
    fun open(builder: RouteBuilder?) {
        // A null builder opens nothing and does not reach the fail callback.
        if (builder == null) {
            return
        }
        val url = builder.url
        // Without the builder's context the application context is used; if that is also null, the
        // route is reported below as having no owner.
        val context = builder.context ?: ServiceLocator.getAppContext()
        val extras = Bundle()
        // A null url becomes the empty name.
        var name = url ?: ""
        // A bare name such as "home" is used as the route name as it is, with only the builder's
        // extras. Anything with a query or a scheme is parsed: "home?tab=1" gets the app scheme
        // prefixed and gives the name "home" with the extra tab=1.
        if (name.contains("?") || name.contains("://")) {
            val uri = Uri.parse(if (name.contains("://")) name else "$appScheme://$name")
            // The http and https checks ignore case, and the whole original url, not its parsed
            // parts, goes to the web route.
            if (uri.scheme.equals("http", true) || uri.scheme.equals("https", true)) {
                name = WEB_ROUTE
                extras.putString("Uri", url)
            } else {
                name = uri.host ?: ""
                // Query parameters are read only from hierarchical uris, and each key keeps its
                // first value as a string.
                if (uri.isHierarchical) {
                    for (key in uri.queryParameterNames) {
                        extras.putString(key, uri.getQueryParameter(key))
                    }
                }
            }
        }
        // Added after the query, so the builder's extras win on a shared key: "home?tab=1" with
        // the extra tab=2 opens with tab=2.
        extras.putAll(builder.extras)
        // Looked up by the final name, so an http url is only opened when a "route" row owns
        // thingweb.
        val owner = ownerOf(name)
        // There are three outcomes: the route is logged and reported, a page is started, or the
        // router is called.
        when {
            owner == null || context == null -> {
                // The warning carries the name, the source label if one is set, and the original
                // url.
                Log.w(TAG, "route \"$name\" has no owner" + (source?.let { " (from $it)" } ?: "") + ": $url not opened")
                failCallback?.invoke(ERROR_NO_OWNER, url)
            }
            // The owner counts as a page when its class is an Activity subclass. Any other class
            // goes to routerOf, and a class that is not a UrlRouter opens nothing and calls no
            // fail callback.
            Activity::class.java.isAssignableFrom(owner) -> {
                val intent = Intent(context, owner).putExtras(extras)
                // A result is only asked for from an Activity context with a request code of zero
                // or more; the default -1 always starts the page plainly.
                if (context is Activity && builder.requestCode >= 0) {
                    context.startActivityForResult(intent, builder.requestCode)
                } else {
                    // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a
                    // non-Activity context such as the application context. A request code given
                    // with such a context is not used.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
            }
            else -> routerOf(owner.name)?.route(context, name, extras, builder.requestCode)
        }
    }

    /**
     * These eight names each call open with the builder unchanged.
     */
    @JvmStatic
    fun navigate(builder: RouteBuilder?) = open(builder)

    @JvmStatic
    fun start(builder: RouteBuilder?) = open(builder)

    @JvmStatic
    fun send(builder: RouteBuilder?) = open(builder)

    @JvmStatic
    fun dispatch(builder: RouteBuilder?) = open(builder)

    @JvmStatic
    fun execute(builder: RouteBuilder?) = open(builder)

    @JvmStatic
    fun go(builder: RouteBuilder?) = open(builder)

    @JvmStatic
    fun route(builder: RouteBuilder?) = open(builder)

    @JvmStatic
    fun build(builder: RouteBuilder?) = open(builder)

    /** Opens a route name or url with extras. */
    @JvmStatic
    @JvmOverloads
    fun open(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1) =
        open(make(context, url, extras, requestCode))

    /**
     * Each name down to navigateWithBundle calls the four-argument open, which builds the route
     * with make and then opens it.
     */
    @JvmStatic
    @JvmOverloads
    fun openUrl(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1) =
        open(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun navigate(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1) =
        open(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun go(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1) =
        open(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun b(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1) =
        open(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun openLink(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1) =
        open(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun openWithExtras(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1) =
        open(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun openWithBundle(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1) =
        open(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun openUrlWithExtras(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1) =
        open(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun openForResult(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1) =
        open(context, url, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun navigateWithBundle(context: Context?, url: String?, extras: Bundle? = null, requestCode: Int = -1) =
        open(context, url, extras, requestCode)

    /** Opens a web page url in the web page route. */
    @JvmStatic
    fun openH5(context: Context?, url: String?) {
        // The name has no query or scheme, so open keeps "thingweb" as the name and the url
        // reaches the page only as the "Uri" extra.
        open(make(context, WEB_ROUTE).putString("Uri", url))
    }

    /** Opens the mini app [appId] (extra "url" godzilla://appId) with the extras. */
    @JvmStatic
    @JvmOverloads
    fun openMiniApp(context: Context?, appId: String?, bizBundle: Bundle? = null) {
        // The "url" extra is put after bizBundle is copied in, so it replaces any "url" key that
        // bizBundle holds.
        open(make(context, MINI_APP_ROUTE, bizBundle).putString("url", "godzilla://$appId"))
    }

    /** Closes the scene page with the given transition. */
    @JvmStatic
    fun onSceneInvalidClose(activity: Activity?, transition: Int) {
        ActivityNavigator.finishActivity(activity, transition)
    }

    /**
     * Hands the event to every router's invokeEvent, once each: the "route" rows' routers and the
     * "router" rows for this event or for every event ("-").
     */
    @JvmStatic
    @JvmOverloads
    fun sendEvent(eventName: String?, data: Bundle? = null) {
        // A null data bundle becomes an empty one, and the same bundle object goes to every
        // router.
        val bundle = data ?: Bundle()
        // A linked set keeps the first-seen registry order and drops repeats, so a class named in
        // several rows gets the event once.
        val classes = LinkedHashSet<String>()
        for (row in ServiceManager.registry()) {
            // Because && binds tighter than ||, every "route" row is taken whatever the event,
            // while a "router" row needs "-" or an equal event name. In both kinds of row, row[2]
            // is the class name.
            if (row[0] == "route" || row[0] == "router" && (row[1] == "-" || row[1] == eventName)) {
                classes.add(row[2])
            }
        }
        for (className in classes) {
            // Page classes from the "route" rows give null from routerOf and are skipped.
            routerOf(className)?.invokeEvent(eventName, bundle)
        }
    }

    /**
     * notifyEvent, record and prepare only call sendEvent.
     */
    @JvmStatic
    @JvmOverloads
    fun notifyEvent(eventName: String?, data: Bundle? = null) = sendEvent(eventName, data)

    @JvmStatic
    @JvmOverloads
    fun record(eventName: String?, data: Bundle? = null) = sendEvent(eventName, data)

    @JvmStatic
    @JvmOverloads
    fun prepare(eventName: String?, data: Bundle? = null) = sendEvent(eventName, data)

    /** The page or router class that owns the route name, or null. */
    private fun ownerOf(name: String): Class<*>? {
        // Rows are read as kind, name and class, and the first "route" row whose name equals the
        // route name decides.
        for (row in ServiceManager.registry("route")) {
            if (row[1] == name) {
                // A missing class returns null right away, so a later row with the same name is
                // never tried.
                return try {
                    Class.forName(row[2])
                } catch (e: ClassNotFoundException) {
                    Log.e(TAG, "route \"$name\": no class ${row[2]}")
                    null
                }
            }
        }
        return null
    }

    /** The one instance of a router class; null for a page or a missing class. */
    @Synchronized
    private fun routerOf(className: String): UrlRouter? {
        // A cached router is returned without loading its class again.
        routers[className]?.let { return it }
        // Classes that cannot be found or are not UrlRouter subclasses give null and are not
        // cached, so they are checked again on each call.
        val isRouter = try {
            UrlRouter::class.java.isAssignableFrom(Class.forName(className))
        } catch (e: ClassNotFoundException) {
            false
        }
        if (!isRouter) {
            return null
        }
        // When ServiceManager.create gives no UrlRouter, nothing is cached either, and the next
        // call tries to create it again.
        val router = ServiceManager.create(className) as? UrlRouter ?: return null
        // A router is cached only after it has been created, so each router class has one instance
        // for as long as this object lives.
        routers[className] = router
        return router
    }
}
