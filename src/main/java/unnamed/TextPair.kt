/*
 * Holds a title and a subtitle that only this class can reassign.
 */
package unnamed

class TextPair(title: String, subtitle: String) : BundleHolder() {
  var title: String = title
    private set

  var subtitle: String = subtitle
    private set

  companion object
}
