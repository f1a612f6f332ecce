/*
 * An empty class whose HIDDEN deprecation level keeps Kotlin code from referencing it.
 */
package unnamed

@Deprecated(message = "Inserted into generated code and should not be used directly", level = DeprecationLevel.HIDDEN)
class DeprecatedMarker
