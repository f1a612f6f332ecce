/*
 * Lists four input kinds: AUTO, TEXT, BYTE and NUMERIC.
 */
package unnamed;

public enum InputType {
	AUTO,
	TEXT,
	BYTE,
	NUMERIC
}
