/*
 * Gives every getInstance caller the same ProductLinkConfig, created once when the class
 * initialises.
 */
package unnamed

class SingletonProvider {
    companion object{
        private val instance = ProductLinkConfig()
        fun getInstance() = instance
    }
}
