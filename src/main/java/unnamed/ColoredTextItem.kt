/*
 * Plain data holder: optional text, an Int color, a height in dp.
 */
package unnamed

class ColoredTextItem : BaseInfoItem() {
    var text: String? = null
    var color: Int = 0
    var heightDp: Int = 0
}
