package unnamed

/**
 * Which link modes this app pairs with its own pages (the others would go to the product's web guide),
 * and each mode's web guide address: no product here gives one.
 */
class ProductLinkConfig {

    fun isSupported(linkMode: Int): Boolean = ConnectionMode.getFromType(linkMode) != null

    fun getGuideUrl(linkMode: Int): String? = null
}
