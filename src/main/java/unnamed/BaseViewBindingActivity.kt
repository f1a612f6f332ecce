/*
 * Builds each subclass's view binding from the constructor's factory in onCreate and clears it in
 * onDestroy, after which vb() and binding throw.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingActivity<VB : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> VB
) : BaseActivity() {

    private var _binding: VB? = null

    override fun getPageName(): String = this::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        val inflater = getLayoutInflater()
        _binding = bindingFactory(inflater)
        // The root is set as content before super.onCreate, so the base class and initView already
        // find the inflated views.
        setContentView(vb().root)

        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /** The page's view binding (same as vb()). */
    protected val binding: VB
        get() = vb()

    protected fun vb(): VB = requireNotNull(_binding) {
        "The property of binding has been destroyed."
    }

    abstract fun initView()

}
