/*
 * Shows a "device from" row on the device detail screen, naming who shared the current device or
 * group with the user. onCreate gets the activity-scoped DeviceDetailViewModel and runs
 * loadShareState. loadShareState first applies a cached share record, then refreshes it through
 * the shared repository in a coroutine and writes the result back to the cache. Each path sets
 * isShared and the view model's display name, then asks containerControl to refresh this cell.
 * show() reports isShared and onBindView reads the display name, so onCreate must run before
 * either.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.base.R
import com.calverex.smart.device.detail.bean.ShareInfoBean
import com.calverex.smart.device_detail.R as DeviceDetailR
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceSharedRepository
import kotlinx.coroutines.launch
import unnamed.DeviceDetailViewModel
import unnamed.DeviceExtraStore
import unnamed.DeviceFromBinding
import unnamed.FeatureSwitch
import unnamed.getEmailAddress
import unnamed.getPhoneNumber

@ArcherCell
class DeviceFromArcherCell : AbsBaseArcherCell() {
    private val TAG = "DeviceFromArcherCell"

    lateinit var viewModel: DeviceDetailViewModel

    lateinit var dataBinding: DeviceFromBinding

    var sharedRepository: IDeviceSharedRepository? = null
        private set

    /**
     * Visibility flag returned by show(); the cache path, the network path and the failure paths
     * all write it.
     */
    var isShared = false

    override fun onCreate(context: Context?) {
        // Throws if context is null or is not an AppCompatActivity.
        var activityCompat = context as AppCompatActivity

        // Scoping to the activity gives this cell the same view model instance as the other cells
        // created for that activity, including its display name.
        viewModel = ViewModelProvider(activityCompat)[DeviceDetailViewModel::class.java]

        L.e(TAG, "onCreate$viewModel")
        sharedRepository = viewModel.sharedRepository
        // 检查分享状态
        loadShareState()
    }

    /**
     * An empty string yields null, so nothing cached is applied; non-empty text goes straight to
     * fastjson.
     */
    private fun parseShareInfo(jsonString: String): ShareInfoBean? {
        return if (jsonString.isNotEmpty()) {
            JSON.parseObject(jsonString, ShareInfoBean::class.java)
        } else {
            null
        }
    }

    private fun loadShareState() {
        val devBean = viewModel.deviceBean
        val groupBean = viewModel.groupBean

        // 检查设备是否分享
        if (devBean != null && devBean.isShare && FeatureSwitch.isEnabled()) {
            // The cache is keyed by the device bean plus storeKey(); the cached record exposes its
            // name as name, while the network result uses shareName.
            val cachedJson = DeviceExtraStore.getDeviceShareInfo(devBean, DeviceExtraStore.storeKey())
            parseShareInfo(cachedJson)?.let {
                viewModel.setDisplayName(it.name ?: "")
                isShared = true
                containerControl.refresh(this@DeviceFromArcherCell)
            }
            // Runs on viewModelScope, so the query is cancelled with the view model rather than
            // with this cell.
            viewModel.viewModelScope.launch {
                try {
                    // With no repository, result is null and the null branch below runs.
                    val result = sharedRepository?.let {
                        it.queryDeviceShareInfo(devBean.devId)
                    }
                    result?.apply {
                        // 更新缓存
                        DeviceExtraStore.setDeviceShareInfo(devBean, DeviceExtraStore.storeKey(), this)
                        // 更新UI
                        if(viewModel.getDisplayName() != shareName) {
                            var targetShareName = this.shareName
                            // A share name equal to the email or the mobile is reformatted; the
                            // mobile check runs second, so it wins when both match.
                            if (TextUtils.equals(this.shareName, this.email)) {
                                targetShareName = this.shareName?.getEmailAddress()
                            }
                            if (TextUtils.equals(this.shareName, this.mobile)) {
                                targetShareName = this.shareName?.getPhoneNumber()
                            }
                            // A null target name throws here, and the catch below then hides the
                            // row.
                            viewModel.setDisplayName(targetShareName!!)
                            isShared = true
                            containerControl.refresh(this@DeviceFromArcherCell)
                        }
                    }
                    // A missing result hides the row, but refreshes only if the row was showing.
                    if (result == null) {
                        if (isShared) {
                            isShared = false
                            containerControl.refresh(this@DeviceFromArcherCell)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure in the query or the cache write hides the row.
                    isShared = false
                    containerControl.refresh(this@DeviceFromArcherCell)
                }
            }
        }

        // 检查分组是否分享
        if (groupBean != null) {
            // Unlike the device branch, a group that is not shared, or a disabled switch, clears
            // isShared explicitly; a null group result leaves the cached state untouched.
            if (groupBean.isShare && FeatureSwitch.isEnabled()) {
                val cachedJson = DeviceExtraStore.getGroupShareInfo(groupBean, DeviceExtraStore.storeKey())
                parseShareInfo(cachedJson)?.let {
                    viewModel.setDisplayName(it.name ?: "")
                    isShared = true
                    containerControl.refresh(this@DeviceFromArcherCell)
                }
                viewModel.viewModelScope.launch {
                    try {
                        val result = sharedRepository?.let {
                            it.queryGroupShareInfo(groupBean.id)
                        }
                        result?.apply {
                            // 更新缓存
                            DeviceExtraStore.setGroupShareInfo(groupBean, DeviceExtraStore.storeKey(), this)
                            // 更新UI
                            if(viewModel.getDisplayName() != shareName) {
                                // Group share names are shown as returned, with no email or phone
                                // reformatting.
                                viewModel.setDisplayName(this.shareName!!)
                                isShared = true
                                containerControl.refresh(this@DeviceFromArcherCell)
                            }
                        }
                    } catch (e: Exception) {
                        isShared = false
                        containerControl.refresh(this@DeviceFromArcherCell)
                    }
                }
            }else{
                isShared = false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DeviceFromBinding.bind(view)
        dataBinding.tvTitle.text = context.resources.getString(R.string.device_from_title)

        // Reads the display name at bind time, so the text reflects whichever of the cache or
        // network paths last set it.
        dataBinding.tvContent.text = viewModel.getDisplayName()

        // Clears any left, top, right or bottom drawable on the content text.
        dataBinding.tvContent.setCompoundDrawables(null, null, null, null)

        return null
    }

    override fun onCreateView(parent: ViewGroup): View? {
        var itemView: View? = null
        val context = parent.context
        itemView = LayoutInflater.from(context)
            .inflate(
                DeviceDetailR.layout.device_from, parent,
                false
            )
        return itemView
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    override suspend fun show(): Boolean {

        // Called by the container; before the coroutine finishes, this reflects only the cached
        // record.
        return isShared
    }

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {}
}
