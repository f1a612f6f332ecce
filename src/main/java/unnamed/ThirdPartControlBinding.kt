package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calverex.smart.home.adv.widget.IndicatorView
import com.example.smarthome.R

/** View binding of the device detail's third-party control row: the paged controls and their page dots. */
class ThirdPartControlBinding private constructor(private val rootView: View) : ViewBinding {
    val pageIndicator: IndicatorView = rootView.findViewById(R.id.third_control_indicator)

    val controlList: RecyclerView = rootView.findViewById(R.id.third_control_list)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ThirdPartControlBinding(view)
    }
}
