/*
 * Builds a dialog in code on each show that isn't already showing. It holds a frame with the ad's
 * first picture, loaded by Glide, and a close mark at the top end. A tap on the picture opens the
 * first source's url through AdvertisementClient and dismisses. Each show is counted in
 * AdSessionManager, whose counts AdUtils.isFiltered compares with the ad's maximum. With a runner,
 * the runner decides when show runs and is told when the dialog goes away.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calverex.smart.advertisement.api.bean.ADDialogBean
import com.calverex.smart.advertisement.api.view.IADDialog
import com.calverex.smart.advertisement.api.view.IDialogRunner

/** A pop-up ad of a page (key): its picture, which opens the ad's link, and a close button. */
class AdDialogView(
    private val context: Context,
    private val bean: ADDialogBean,
    private val key: String?
) : IADDialog {

    private var dialog: Dialog? = null
    private var runner: IDialogRunner? = null

    override fun show() {
        // A second call while the dialog is up does nothing, so the session count is not raised
        // twice.
        if (dialog?.isShowing == true) return
        val source = bean.sourceListBeanList?.firstOrNull()
        val root = FrameLayout(context)
        val image = ImageView(context)
        image.adjustViewBounds = true
        image.contentDescription = bean.activityName
        root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Without a picture url the image view stays empty, but the dialog still shows with its
        // close mark.
        if (!source?.image.isNullOrEmpty()) {
            Glide.with(context).load(source?.image).into(image)
        }
        image.setOnClickListener {
            // Uses the same first source as the picture, so the link fits the picture shown.
            AdvertisementClient.getInstance().openUrl(context, source?.url)
            dismiss()
        }
        val close = TextView(context)
        close.text = "\u2715"
        close.setTextColor(Color.WHITE)
        close.setOnClickListener { dismiss() }
        root.addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        val d = Dialog(context)
        d.setContentView(root)
        d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Also runs when the dialog is closed with the back key. Clearing the runner makes it hear
        // of one dismissal only.
        d.setOnDismissListener {
            runner?.onDismiss()
            runner = null
        }
        dialog = d
        d.show()
        // Counted after the dialog is shown.
        AdSessionManager.getInstance().recordShown(bean.id)
    }

    override fun show(runner: IDialogRunner?) {
        if (runner == null) {
            show()
            return
        }
        // Kept before the hand-off so that the dismiss listener of the dialog built later can
        // report to it.
        this.runner = runner
        runner.showDialog(Runnable { show() })
    }

    override fun dismiss() {
        // Dropping the dialog makes isShowing false and lets a later show build a new one.
        dialog?.dismiss()
        dialog = null
    }

    override fun isShowing(): Boolean = dialog?.isShowing == true
}
