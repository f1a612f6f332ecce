package unnamed

import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Makes DPC providers by the name a template gives them. The names are the `dpc` rows of the
 * app's registry (assets/registry.tsv: dpc, provider name, provider class); each call makes a
 * new provider.
 */
class ProviderFactory private constructor() {

    companion object {
        private const val TAG = "ProviderFactory"
        private val INSTANCE = ProviderFactory()

        @JvmStatic
        fun getInstance(): ProviderFactory = INSTANCE
    }

    private val providers: Map<String, String> by lazy { loadProviders() }

    /** A new provider registered under name, or null when none is (or it can't be made). */
    fun getProvider(name: String?): BaseDPCProvider? {
        val className = providers[name ?: return null] ?: return null
        return try {
            Class.forName(className).getDeclaredConstructor().newInstance() as BaseDPCProvider
        } catch (e: Exception) {
            LogUtils.error(TAG, "can't make provider $name ($className)", e)
            null
        }
    }

    private fun loadProviders(): Map<String, String> {
        val map = HashMap<String, String>()
        val context = ServiceLocator.getApplication() ?: return map
        try {
            BufferedReader(InputStreamReader(context.assets.open("registry.tsv"), Charsets.UTF_8)).use { reader ->
                reader.lineSequence()
                    .map { it.split('\t') }
                    .filter { it.size >= 3 && it[0] == "dpc" }
                    .forEach { map[it[1]] = it[2] }
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, "no registry", e)
        }
        return map
    }
}
