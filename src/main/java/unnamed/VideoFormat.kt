/*
 * Pairs each video format with an integer code, starting at 0.
 */
package unnamed

enum class VideoFormat(val format: Int) {
    DEFAULT(0), GREEN_SCREEN(1);
}
