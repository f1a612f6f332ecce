/*
 * Shows a non-cancellable dialog with a spinning loading icon, a progress label and a server
 * label. onCreate inflates the binding, and initView then starts the rotation and applies the bean
 * passed to the constructor. updateProgress refreshes the labels later, but it only works after
 * onCreate has run.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.calverex.smart.baseuicomponents.R
import com.calverex.smart.personal.change.service.area.bean.LoadingDialogUIBean

class ServerProgressLoadingDialog(
    context: Context,
    private val ui: LoadingDialogUIBean
) : Dialog(context) {

    /**
     * Touching this before onCreate, for example by calling updateProgress early, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogLoadingBinding

    init {
        // Neither the back key nor an outside touch dismisses the dialog, so the caller must
        // dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // Color 0 makes the window background fully transparent.
        window?.setBackgroundDrawable(ColorDrawable(0))
        binding.ivLoading.setImageResource(R.drawable.thing_base_ui_ic_loading_56dp)
        binding.ivLoading.setColorFilter(ContextCompat.getColor(this.context, com.calverex.smart.theme.R.color.loading_icon_color))
        val loadAnimation = AnimationUtils.loadAnimation(this.context, R.anim.loading_rotate)
        // A linear interpolator keeps the rotation speed constant instead of easing at each cycle.
        loadAnimation.setInterpolator(LinearInterpolator())
        binding.ivLoading.startAnimation(loadAnimation)

        this.updateProgress(ui)
    }

    fun updateProgress(uiBean: LoadingDialogUIBean) {
        binding.tvProgress.text = context.getString(com.calverex.smart.personal.change.service.area.R.string.loading_progress, uiBean.process)
        // For example, a process of 50 shows the first server, and 51 switches the label to the
        // second server.
        if (uiBean.process <= 50) {
            binding.tvServer.text = context.getString(com.calverex.smart.personal.change.service.area.R.string.loading_first_server, uiBean.sever1)
        } else {
            binding.tvServer.text = context.getString(com.calverex.smart.personal.change.service.area.R.string.loading_second_server, uiBean.sever2)
        }
    }
}
