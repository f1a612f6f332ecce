/*
 * Holds a server and a terminal id; as a plain class, its equality is identity.
 */
package unnamed

class TerminalServerInfo(
    val server: String,
    val terminalId: String
) {
}
