package unnamed

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.example.smarthome.R

/** Binds a device's home card data (name, icon, room, offline mark) into the large card view it is given. */
class LargeCardBinder(view: View, data: HomeItemUIBean) {
    init {
        view.findViewById<TextView>(R.id.dm_large_name)?.text = data.name
        view.findViewById<TextView>(R.id.dm_large_room)?.text = data.room ?: data.roomName ?: ""
        data.iconUrl?.let { view.findViewById<ImageView>(R.id.dm_large_icon)?.setImageURI(Uri.parse(it)) }
        view.findViewById<View>(R.id.dm_large_offline)?.visibility =
            if (CardStateHelper.isSameState(data, CardStateHelper.stateOf(data))) View.GONE else View.VISIBLE
    }
}
