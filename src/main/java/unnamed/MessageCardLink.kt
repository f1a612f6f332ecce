/*
 * A cell model holding a link type string and an optional link.
 */
package unnamed

class MessageCardLink (
    val type: String,
    val link: String?
): CellItemModel()
