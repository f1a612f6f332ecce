/*
 * Extends BaseProviderAdapter by storing the original BaseDPCProvider, a list of providers and an
 * optional container. It also keeps a map from provider to RecyclerView adapter, which starts
 * empty.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpcore.container.base.IContainer

class MultiProviderAdapter(
    originalProvider: BaseDPCProvider,
    originIContainer: IContainer?,
    providers: List<BaseDPCProvider>
) : BaseProviderAdapter() {

    private val originalProvider: BaseDPCProvider = originalProvider

    private val adapterCache = HashMap<BaseDPCProvider, RecyclerView.Adapter<*>>()

    private val providers: List<BaseDPCProvider> = providers

    private val container: IContainer? = originIContainer

}
