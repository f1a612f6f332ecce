/*
 * Wraps a key in dollar-brace template syntax, so "name" becomes "${name}".
 */
package unnamed

fun String.wrapTemplate(): String {
    return "\${" + this + "}"
}

@JvmName("wrapTemplateOf")
fun wrapTemplate(key: String): String = key.wrapTemplate()
