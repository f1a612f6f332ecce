/*
 * Names the two places an action can run, each with its string value.
 */
package unnamed

enum class ExecuteMode(val value: String) {
    EXECUTE_LOCAL("local"),
    EXECUTE_CLOUD("cloud")
}
