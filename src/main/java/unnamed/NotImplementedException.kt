/*
 * Coded exception whose code and message are the same fixed text.
 */
package unnamed

class NotImplementedException : CodedException("NOT IMPLEMENTATION","NOT IMPLEMENTATION")
