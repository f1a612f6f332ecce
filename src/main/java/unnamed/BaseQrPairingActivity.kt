package unnamed

import android.os.Bundle
import android.widget.ImageView
import com.calverex.smart.theme.ThingTheme
import com.calverex.stencil.base.fragment.BaseFragment
import com.example.smarthome.R

/**
 * The base of the activator's QR pages (a camera scanning the phone's QR code, the phone scanning
 * the device's): one fragment area under a close button. The intent's extras are read
 * (handleExtras) before the page's data (initData); the close button leaves the pairing flow
 * (exitFlow).
 */
open class BaseQrPairingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activator_camera_base)
        findViewById<ImageView>(R.id.activator_camera_close).setOnClickListener { exitFlow() }
        handleExtras(intent.extras)
        initData()
    }

    /** The status bar's colour: the theme's page background (B1), as every page's; a QR page may give its own. */
    open fun getSystemBarColor(): Int = ThingTheme.b1

    override fun initSystemBarColor() {
        val color = getSystemBarColor()
        StatusBarUtils.setStatusBarColor(this, color, isSystemBarsPadding(), ThingTheme.isLightColor(color))
    }

    open fun handleExtras(bundle: Bundle?) {
    }

    open fun initData() {
    }

    /** Shows the fragment as the page's content, in place of the one before. */
    open fun replaceFragment(fragment: BaseFragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.activator_camera_container, fragment, fragment.toString())
            .commitAllowingStateLoss()
    }

    /** Leaves the pairing flow from this page. */
    open fun exitFlow() {
        finish()
    }
}
