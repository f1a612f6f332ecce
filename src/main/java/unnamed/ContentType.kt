/*
 * An enum whose only value is CONTENT.
 */
package unnamed

enum class ContentType {
    CONTENT
}
