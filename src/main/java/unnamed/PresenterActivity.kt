/*
 * Template activity whose onCreate runs, in order, preInit, setContentView with getLayoutId,
 * handleExtras with the intent extras, initUi and initData. A subclass supplies the layout and,
 * optionally, a presenter through createPresenter, which initData stores. onDestroy forwards the
 * call to that presenter.
 */
package unnamed

import android.os.Bundle
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.theme.ThingTheme

abstract class PresenterActivity<T : BasePresenter> : BaseActivity() {
    private var presenter: T? = null
    private val themeColor = ThingTheme.b3

    open fun isSystemBarColorEnabled(): Boolean {
        return false
    }

    abstract fun getLayoutId(): Int

    open fun preInit() {}

    open fun handleExtras(extras: Bundle?) {}

    open fun initUi() {
        initToolbar()
    }

    open fun createPresenter(): T? {
        return null
    }

    open fun initData() {
        // An override of initData that skips super leaves the presenter null, so getPresenter
        // returns null and onDestroy has nothing to forward.
        presenter = createPresenter()
    }

    open fun getSystemBarColor(): Int {
        return ResourceColorHelper.getColor(this)
    }

    override fun getPageName(): String {
        return this.javaClass.simpleName
    }

    override fun initSystemBarColor() {
        // A custom status-bar color is applied only when isSystemBarColorEnabled is true, with
        // light-icon mode chosen by ThingTheme.isLightColor on the same color.
        if (isSystemBarColorEnabled()) {
            StatusBarUtils.setStatusBarColor(
                this, getSystemBarColor(), true,
                ThingTheme.isLightColor(getSystemBarColor())
            )
        } else {
            super.initSystemBarColor()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preInit()
        setContentView(getLayoutId())
        handleExtras(intent.extras)
        initUi()
        initData()
    }

    fun getPresenter(): T? {
        return presenter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the activity's own teardown and is skipped when no presenter was created.
        presenter?.onDestroy()
    }

}
