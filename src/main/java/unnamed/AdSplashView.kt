/*
 * Shows the start ad's kept picture over the container, cropped to fill it. It ends either after
 * the ad's duration or on a tap, which first opens the ad's link. Both paths go through dismiss,
 * which uses the image field as a guard: it removes the view, cancels the pending timer and runs
 * onFinish at most once.
 */
package unnamed

import android.app.Activity
import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.ImageView
import com.calverex.smart.advertisement.api.bean.ADSplashBean
import com.calverex.smart.advertisement.api.view.IAdSplashView

/**
 * The start ad: its kept picture over the splash page for the ad's duration; a tap opens the ad's
 * link. Either way it ends with onFinish, once.
 */
class AdSplashView(
    private val activity: Activity,
    private val imgPath: String,
    private val bean: ADSplashBean
) : IAdSplashView {

    private var image: ImageView? = null
    private var onFinish: Runnable? = null
    /**
     * One Runnable instance, so removeCallbacks in dismiss can find and cancel the timer that show
     * posted.
     */
    private val finish = Runnable { dismiss() }

    override fun show(container: ViewGroup, onFinish: Runnable?) {
        this.onFinish = onFinish
        val view = ImageView(activity)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        // If the file can't be decoded, the view stays blank, but the timer still ends it.
        view.setImageBitmap(BitmapFactory.decodeFile(imgPath))
        view.setOnClickListener {
            AdvertisementClient.getInstance().openUrl(activity, bean.sourceListBeanList?.firstOrNull()?.url)
            dismiss()
        }
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        image = view
        // The duration is in milliseconds, so 3000 keeps the ad up for three seconds.
        view.postDelayed(finish, bean.duration)
    }

    override fun dismiss() {
        // Before show, or on a second call, image is null and nothing happens, so onFinish can't
        // run twice.
        val view = image ?: return
        image = null
        // Without this, the timer would call dismiss again after a tap. The guard above would stop
        // it, but the callback is removed anyway.
        view.removeCallbacks(finish)
        (view.parent as? ViewGroup)?.removeView(view)
        onFinish?.run()
        onFinish = null
    }
}
