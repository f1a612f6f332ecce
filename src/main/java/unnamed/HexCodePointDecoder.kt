/*
 * Parses the receiver as a hexadecimal code point and returns its characters, so "41" gives "A";
 * non-hex text or an invalid code point throws.
 */
package unnamed

fun String.hexCodePointToString() =  String(Character.toChars(this.toInt(16)))
