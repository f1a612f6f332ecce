package unnamed

import java.net.URLEncoder

/** The text URL-encoded (UTF-8), as a statistics parameter carries it. */
fun String.encode(): String = URLEncoder.encode(this, "UTF-8")
