package unnamed

import android.content.Context
import android.content.Intent
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer

/**
 * One card (provider) of a DPC page: it gives the container an adapter, loads its data when the
 * container reloads (reporting back with IContainer.refreshProvider) and binds it when asked. The
 * container passes its page lifecycle on to every provider.
 */
abstract class BaseDPCProvider {

    var mContext: Context? = null

    var mIContainer: IContainer? = null

    var mExtParam: ExtParam? = null

    @CallSuper
    open fun onCreate(context: Context?, container: IContainer?, extParam: ExtParam) {
        mContext = context
        mIContainer = container
        mExtParam = extParam
    }

    abstract fun getAdapter(): RecyclerView.Adapter<*>

    abstract fun bindData(adapter: RecyclerView.Adapter<*>)

    open fun reloadProvider() {}

    open fun reloadProvider(isInit: Boolean) {}

    open fun onViewCreated() {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onDestroy() {}

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
