package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.example.smarthome.R

/** The hotspot page's view: the area its step fragment (hotspot, router, APN) fills. */
class HotspotConnectBinding private constructor(private val rootView: FrameLayout) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HotspotConnectBinding =
            HotspotConnectBinding(inflater.inflate(R.layout.hotspot_connect, null, false) as FrameLayout)
    }
}
