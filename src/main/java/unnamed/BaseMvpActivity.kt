package unnamed

import android.os.Bundle
import com.calverex.smart.android.mvp.presenter.BasePresenter

/**
 * A page with a presenter: sets the layout, then the title bar, the data (where the page reads its
 * extras and sets its presenter), the views and their listeners. The presenter ends with the page.
 */
abstract class BaseMvpActivity<P : BasePresenter> : BaseActivity() {

    private var presenter: P? = null

    abstract fun getLayoutId(): Int

    protected open fun initTitleBar() {
        initToolbar()
    }

    protected open fun initData() {}

    protected open fun initView() {}

    protected open fun bindListeners() {}

    fun getPresenter(): P? = presenter

    fun setPresenter(presenter: P) {
        this.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initTitleBar()
        initData()
        initView()
        bindListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }
}
