package unnamed

import android.os.Bundle
import com.calverex.smart.family.base.bean.NetRequestState
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/**
 * A family page on a FamilyPageViewModel: onCreate runs initView then initData; bindViewModel shows the
 * model's states (a loading dialog over the page, the content, the error layout, an error toast or
 * dialog).
 */
abstract class BaseViewModelActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    protected open fun initView() {}

    protected open fun initData() {}

    protected open fun showContentView() {}

    protected open fun showErrorView() {}

    protected fun bindViewModel(viewModel: FamilyPageViewModel) {
        viewModel.loadingState.observe(this) { state ->
            if (state is NetRequestState.LoadingFullPage) showLoading()
        }
        viewModel.requestState.observe(this) { state ->
            hideLoading()
            when (state) {
                is NetRequestState.Success -> showContentView()
                is NetRequestState.ErrorLayout -> showErrorView()
                is NetRequestState.ErrorToast -> showToast(state.errorMsg)
                is NetRequestState.ErrorDialog -> FamilyDialogUtils.showTipDialog(this, state.errorMsg, null,
                    getString(android.R.string.ok), null, false, null)
                else -> {}
            }
        }
    }
}
