/*
 * Holds a string-to-string map in a data class with value equality.
 */
package unnamed

data class TicketEventModel(val map : Map<String, String>)
