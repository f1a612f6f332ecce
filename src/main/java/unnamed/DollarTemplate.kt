package unnamed

fun String.wrapTemplate(): String {
    // For example, "id".wrapTemplate() returns "${id}".
    return "\${" + this + "}"
}
