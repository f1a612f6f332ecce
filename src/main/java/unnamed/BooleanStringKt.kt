/*
 * Turns a nullable Boolean into "1" only when true, otherwise "0".
 */
package unnamed

fun toFlag(boolean: Boolean?): String = boolean.flagOf()

private fun Boolean?.flagOf(): String {
  return if (this == true) "1" else "0"
}
