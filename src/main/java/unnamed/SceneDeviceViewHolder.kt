package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.optimize.OnDeviceClickListener

class SceneDeviceViewHolder(private val binding: DeviceItemBinding, private val listener: OnDeviceClickListener) : RecyclerView.ViewHolder(binding.root) {
    fun bind(sceneType: Int, bean: DeviceInfo2) {
        // Set on every bind so the click reports the bean this holder now shows and its current position.
        binding.root.setOnClickListener {
            val currentPosition = adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                listener.onDeviceClick(bean.getDevice(), currentPosition)
            }
        }
        binding.ivIcon.setImageURI(bean.getIconUrl())
        binding.tvName.text = bean.getName()
        // GONE rather than INVISIBLE, so unchecked rows reserve no space for the mark.
        binding.ivCheck.visibility = if (bean.isChecked()) View.VISIBLE else View.GONE
    }
}
