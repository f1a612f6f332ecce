/*
 * Binds each HomeCameraBean to a camera card, skipping any item whose deviceBean is null. The
 * title gets a shared suffix when needed, the cover image loads asynchronously, and a status
 * overlay is set from the device's online and sleep state. getItemView runs the theme service over
 * each newly created card view. For the status check, updateOnlineStatus builds a temporary
 * HomeSecurityMutilCamera and destroys it before returning.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.calverex.drawee.view.DecryptImageView
import com.calverex.security.base.adapter.BaseQuickAdapter
import com.calverex.security.base.adapter.BaseViewHolder
import com.calverex.smart.camera.base.cover.CoverCallback
import com.calverex.smart.camera.base.cover.IPCCoverImageUtil
import com.calverex.smart.camera.middleware.utils.EncryptImageUtil
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean
import com.calverex.smart.homearmed.camera.proxy.bean.HomeSecurityMutilCamera
import com.calverex.smart.security.camera.R

class CameraCardAdapter : BaseQuickAdapter<HomeCameraBean, BaseViewHolder>(R.layout.g) {

    override fun convert(helper: BaseViewHolder?, item: HomeCameraBean) {
        helper ?: return
        val deviceBean = item.deviceBean ?: return
        // Marks shared devices in the title.
        val title = if (item.isShare) {
            // Example: a shared device named "Porch" gets "Porch(" + the R.string.J text + ")".
            // The elvis at the next step only matters for unshared devices with no name.
            deviceBean.name + "(" + mContext.resources.getText(R.string.J) + ")"
        } else {
            deviceBean.name
        }
        helper.setText(R.id.E, title ?: "")
        loadCoverImage(helper, item)
        updateOnlineStatus(helper, item)
    }

    override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
        val itemView = super.getItemView(layoutResId, parent)
        (ServiceLocator.getService(AbsHomeThemeService::class.qualifiedName) as AbsHomeThemeService?)?.applyTheme(itemView, "camera_device_card_g")
        return itemView
    }

    fun loadCoverImage(holder: BaseViewHolder, homeCameraBean: HomeCameraBean) {
        // The cover arrives later through the callback, which writes into the image view of the
        // holder captured here.
        IPCCoverImageUtil.getLatestCoverImage(homeCameraBean.devId, object : CoverCallback {
            override fun onResult(url: String, secretK: String?) {
                // The url and optional key are passed to EncryptImageUtil together, with
                // R.drawable.ipc_image supplied alongside.
                EncryptImageUtil.showCoverImageAsync(url, secretK, holder.getView<DecryptImageView>(R.id.m), R.drawable.ipc_image)
            }
        })
    }

    private fun updateOnlineStatus(holder: BaseViewHolder, item: HomeCameraBean) {
        item.deviceWrapperBean ?: return
        // Recycled holders may still show the overlay from a previous item, so it is hidden before
        // the state is evaluated.
        holder.setVisible(R.id.s, false)
        val mCamera = HomeSecurityMutilCamera().apply {
            deviceBean = item.deviceBean
            desplayOrder = deviceBean?.displayOrder ?: 0
            this.isConnect()
        }
        // The non-null assertion relies on convert having already returned when deviceBean is
        // null.
        if (!item.deviceBean!!.isOnline) {
            holder.setVisible(R.id.s, true)
            // Offline cards use 0.7 alpha while sleeping cards reset it to 1, because the same
            // view is reused across items.
            holder.getView<View>(R.id.s).alpha = 0.7f
            holder.setText(R.id.H, R.string.a)
            mCamera.destroyCamera()
            return
        }
        // Sleep counts when isDeviceSleep is true or isDeviceWakeup is false. Every branch
        // destroys mCamera exactly once.
        if (mCamera.isDeviceSleep == true || !mCamera.isDeviceWakeup) {
            holder.setVisible(R.id.s, true)
            holder.getView<View>(R.id.s).alpha = 1f
            holder.setText(R.id.H, R.string.e)
        } else {
            mCamera.destroyCamera()
            return
        }
        mCamera.destroyCamera()
    }
}
