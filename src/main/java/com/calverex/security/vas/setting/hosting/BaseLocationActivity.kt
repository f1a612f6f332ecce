package com.calverex.security.vas.setting.hosting

import androidx.lifecycle.lifecycleScope
import com.calverex.security.vas.setting.hosting.business.bean.LocationInfoBean
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.CurrentHomeHolder
import unnamed.HostingRepository
import unnamed.GlobalLoadingDialog
import unnamed.ToastUtils2

/**
 * The hosting service's location pages' base (the remark page, HostingRemarkActivity): the current
 * home's location as the cloud keeps it, loaded for the page to show, changed by the page and sent
 * back. A failed call shows the cloud's message.
 */
abstract class BaseLocationActivity : BaseActivity() {
    private val repository = HostingRepository()
    private var locationInfo = LocationInfoBean()

    fun getLocationInfo(): LocationInfoBean = locationInfo

    fun loadLocationInfo(listener: LocationInfoListener) {
        GlobalLoadingDialog.show(this)
        lifecycleScope.launch {
            val result = repository.locationInfo(CurrentHomeHolder.getHomeId())
            GlobalLoadingDialog.dismiss()
            result.handle({ _, message -> ToastUtils2.showShort(this@BaseLocationActivity, message) }) { info ->
                locationInfo = info ?: LocationInfoBean()
                listener.onLocationInfoLoaded(locationInfo)
            }
        }
    }

    fun submitLocationInfo(listener: LocationInfoSubmitListener) {
        GlobalLoadingDialog.show(this)
        lifecycleScope.launch {
            val result = repository.saveLocationInfo(CurrentHomeHolder.getHomeId(), locationInfo)
            GlobalLoadingDialog.dismiss()
            result.handle({ _, message -> ToastUtils2.showShort(this@BaseLocationActivity, message) }) {
                listener.onSubmitSuccess()
            }
        }
    }

    interface LocationInfoListener {
        fun onLocationInfoLoaded(info: LocationInfoBean)
    }

    interface LocationInfoSubmitListener {
        fun onSubmitSuccess()
    }
}
