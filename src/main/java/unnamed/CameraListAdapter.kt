/*
 * Binds each DeviceWrapperBean row with the device name, a cover image and a status badge. convert
 * calls bindCover and then bindStatus on the same holder. bindStatus builds a short-lived
 * HomeSecurityMutilCamera only to read its sleep and wakeup flags, and destroys it on every
 * branch.
 */
package unnamed

import android.net.Uri
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.base.adapter.BaseQuickAdapter
import com.calverex.security.base.adapter.BaseViewHolder
import com.calverex.smart.homearmed.camera.proxy.bean.DeviceWrapperBean
import com.calverex.smart.homearmed.camera.proxy.bean.HomeSecurityMutilCamera
import com.calverex.smart.security.camera.R

class CameraListAdapter : BaseQuickAdapter<DeviceWrapperBean, BaseViewHolder>(R.layout.g) {
    override fun convert(helper: BaseViewHolder?, item: DeviceWrapperBean) {
        helper?.apply {
            // A null device or name becomes an empty string, so a recycled row does not keep an
            // earlier name.
            setText(R.id.E, item.deviceBean?.name.orEmpty())
            bindCover(this, item.coverUrl)
            bindStatus(this, item)
        }
    }

    private fun bindCover(helper: BaseViewHolder, url: Uri?) {
        // With no cover URL, the default drawable replaces any image a recycled view still shows.
        if (url == null) {
            helper.setImageResource(R.id.m, R.drawable.protect_camera_default)
        } else {
            val uri = helper.getView<SimpleDraweeView>(R.id.m)
            uri.setImageURI(url, null);
        }
    }

    private fun bindStatus(helper: BaseViewHolder, item: DeviceWrapperBean) {
        // The badge is hidden first, so a recycled row shows it only when a branch below turns it
        // on.
        helper.setVisible(R.id.s, false)
        val mCameraBean = HomeSecurityMutilCamera().apply {
            setDeviceBean(item.deviceBean)
            item.deviceBean?.displayOrder?.let { setDesplayOrder(it) }
        }
        mCameraBean.isConnect
        // An offline device wins over the sleep state, while a null deviceBean falls through to
        // the sleep and wakeup check.
        if (item.deviceBean != null && !item.deviceBean!!.isOnline) {
            helper.setVisible(R.id.s, true).setText(R.id.H, R.string.a)
            mCameraBean.destroyCamera()
        } else {
            // Only an awake device that is not sleeping leaves the badge hidden.
            if (!mCameraBean.isDeviceSleep && mCameraBean.isDeviceWakeup) {
                mCameraBean.destroyCamera()
            } else {
                helper.setVisible(R.id.s, true).setText(R.id.H, R.string.e)
                mCameraBean.destroyCamera()
            }
        }
    }
}
