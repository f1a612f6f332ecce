/*
 * Names two execution kinds; their strings are not kept as properties.
 */
package unnamed

enum class ExecutionType(value: String) {
    METHOD("method"),
    EVENT("event")
}
