package unnamed

/**
 * Which link modes this app pairs with its own pages (the others would go to the product's web guide),
 * and each mode's web guide address: no product here gives one.
 */
class ProductLinkConfig {

    fun isSupported(linkMode: Int): Boolean = ConnectionMode.getFromType(linkMode) != null

    fun getGuideUrl(linkMode: Int): String? = null

    /** A mode's accessory page title and picture from the product's guide: none here (as getGuideUrl). */
    fun getTitle(linkMode: Int): String? = null

    fun getImageUrl(linkMode: Int): String? = null

    /** Whether the product's guide lists a link mode of its own: no product here gives a guide (as getGuideUrl). */
    fun hasLinkMode(linkMode: Int): Boolean = false

    /** Whether a product's web guide is at hand for the guide's ways: no product here gives one (as getGuideUrl). */
    val isAvailable: Boolean
        get() = false

    /** Whether the user is signed in (the guide's ways that need a token ask for the login page otherwise). */
    val isLoggedIn: Boolean
        get() = AccountProvider.instance.get().isLoggedIn()
}
