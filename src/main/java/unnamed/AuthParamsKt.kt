/*
 * Extension helpers give AuthParams value semantics: equality and hash both use the identifier and
 * the auth params, and the text output shows both.
 */
package unnamed

fun AuthParams.authParamsEquals(other: Any?): Boolean {
    return other is AuthParams &&
            other.getIdentifier() == getIdentifier() &&
            other.getAuthParams() == getAuthParams()
}

fun AuthParams.authParamsHashCode(): Int {
    var result = 899 + getIdentifier().hashCode()
    result = 31 * result + getAuthParams().hashCode()
    return result
}

fun AuthParams.authParamsToString(): String {
    return "${getIdentifier()} authParams=${getAuthParams()}"
}
