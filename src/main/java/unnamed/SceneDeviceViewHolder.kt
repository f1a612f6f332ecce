package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.optimize.OnDeviceClickListener

class SceneDeviceViewHolder(private val binding: DeviceItemBinding, private val listener: OnDeviceClickListener) : RecyclerView.ViewHolder(binding.root) {
    fun bind(sceneType: Int, bean: DeviceInfo2, position: Int) {
        // Set on every bind so the click reports the bean and position this holder now shows.
        binding.root.setOnClickListener {
            listener.onDeviceClick(bean.getDevice(), position)
        }
        binding.ivIcon.setImageURI(bean.getIconUrl())
        binding.tvName.text = bean.getName()
        // GONE rather than INVISIBLE, so unchecked rows reserve no space for the mark.
        binding.ivCheck.visibility = if (bean.isChecked()) View.VISIBLE else View.GONE
    }
}
