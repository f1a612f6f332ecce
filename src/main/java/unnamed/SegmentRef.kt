/*
 * Holds either a segment or the CLOSED marker; reading segment when closed throws
 * IllegalStateException.
 */
package unnamed

import kotlin.jvm.JvmInline

@JvmInline
value class SegmentRef<S : Segment<S>>(private val value: Any?) {
    @Suppress("UNCHECKED_CAST")
    val segment: S
        get() = if (value === CLOSED) error("Does not contain segment") else value as S

    val isClosed: Boolean
        get() = value === CLOSED
}
