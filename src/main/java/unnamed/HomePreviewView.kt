/*
 * Acts as the home preview view. It shows dialogs and toasts, removes the preview content view
 * from its parent, and calls back into the presenter given to setPresenter.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup

import com.calverex.smart.iot.preview.R
import com.calverex.smart.iot.preview.api.IHomePreviewContract
import com.calverex.smart.iot.preview.api.PreviewViewContainer

class HomePreviewView(
    private val context: Context,
    private val viewContainer: PreviewViewContainer?,
) : IHomePreviewContract.IView {

    /**
     * Null until setPresenter runs; until then, the confirm dialog's cancel action does nothing.
     */
    private var presenter: IHomePreviewContract.IPresenter? = null

    private fun showToast(
        context: Context,
        content: String,
        toastStyle: ToastType = ToastType.ERROR,
    ) {
        TipToast.with(context).setType(toastStyle).setMessage(content).show()
    }

    override fun showRestartPrompt() {
        // Shows a prompt with no extra and a cancel action that does nothing.
        DialogHelper.showDialog(
            context,
            context.resources.getString(R.string.c),
            context.resources.getString(R.string.e),
            extra = null,
            cancel = { /*empty*/ }
        )
    }

    override fun removePreviewView() {
        // Detaches the container's content view only when its parent is a ViewGroup; a null
        // container or null view does nothing.
        viewContainer?.getContentView()?.apply {
            val parent = this.parent
            if (parent is ViewGroup) {
                parent.removeView(this)
            }
        }
    }

    override fun setPresenter(p: IHomePreviewContract.IPresenter) {
        presenter = p
    }

    override fun showRestartConfirm() {
        DialogHelper.showDialog(
            context,
            context.resources.getString(R.string.d),
            context.resources.getString(R.string.a),
            cancel = { presenter?.restartScan(null) }
        )
    }

    override fun onFail(msg: String) {
        showToast(context, msg)
    }

}
