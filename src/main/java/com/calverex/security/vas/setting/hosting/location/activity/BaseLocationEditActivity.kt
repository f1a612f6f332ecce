/*
 * A base screen for editing a location: subclasses supply the layout and field setters, and the
 * base class loads, shows and submits a LocationInfoBean. In onCreate the layout is set, initViews
 * runs, and then locationResult from the shared LocationViewModel is observed. Each loaded bean
 * goes through bindLocationInfo, which fills the subclass views and caches the bean. The toolbar's
 * right icon, armed by updateToolbarRight, sends that cached bean through submitLocation.
 */
package com.calverex.security.vas.setting.hosting.location.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.setting.hosting.business.bean.LocationInfoBean

import unnamed.BaseActivity
import unnamed.CurrentHomeHolder
import unnamed.GlobalLoadingDialog
import unnamed.LocationViewModel
import unnamed.ToastUtils2

/**
 * 地址管理页面基类
 */
abstract class BaseLocationEditActivity(contentLayoutId: Int) : BaseActivity() {

    protected val viewModel: LocationViewModel by viewModels()
    protected val inputHint: String by lazy { getString(R.string.t1) }
    protected val chooseHint: String by lazy { getString(R.string.s1) }

    /**
     * Only bindLocationInfo replaces this bean, so until a result is bound, submitLocation sends
     * an empty default LocationInfoBean.
     */
    protected var locationInfo: LocationInfoBean = LocationInfoBean()
        private set

    private val contentLayoutId: Int = contentLayoutId

    /**
     * 设置数据到UI并缓存到当前实例
     */
    protected open fun bindLocationInfo(info: LocationInfoBean) {
        // The incoming name is always overwritten with the current home name before display, so a
        // name carried by the loaded bean is never shown or submitted.
        info.name = CurrentHomeHolder.AppEnvHolder.getCurrentHomeName()
        setName(info.name ?: "")
        setCountryName(info.countryName ?: "")
        setCity2(info.city ?: "")
        setAddress3(info.address ?: "")
        setAddress2(info.address2 ?: "")
        setArea(info.area)
        setZipcode(info.zipcode)
        // The same instance passed in is cached, so the name change above is also visible to
        // whoever still holds it.
        locationInfo = info
    }

    /**
     * 统一封装 setting_toolbar_right 的可用/不可用与点击事件
     * @param type 业务类型
     * @param enable 按钮有效或无效
     */
    protected fun updateToolbarRight(type: Int, enable: Boolean) {
        // The right icon is set either way, and only its tint and click listener depend on enable.
        val toolbar = findViewById<ActivityToolBar>(R.id.z1)
        toolbar.setRightImageRes(R.drawable.vas_ic_selected)
        if (enable) {
            val activeColor = ContextCompat.getColor(this, R.color.c)
            findViewById<ActivityToolBar>(R.id.z1).setRightImageColorFilter(activeColor, PorterDuff.Mode.SRC_IN)
            findViewById<ActivityToolBar>(R.id.z1).setRightImageOnClickListener { v ->
                submitLocation(type)
            }
        } else {
            val inactiveColor = ContextCompat.getColor(this, R.color.y)
            findViewById<ActivityToolBar>(R.id.z1).setRightImageColorFilter(inactiveColor, PorterDuff.Mode.SRC_IN)
            // This no-op listener replaces any earlier submit listener, so tapping the greyed icon
            // after disabling does nothing.
            findViewById<ActivityToolBar>(R.id.z1).setRightImageOnClickListener { v ->
                // 空点击事件
            }
        }
    }

    /**
     * 提交定位信息
     */
    open fun submitLocation(type: Int) {
        // While loading, a dialog is shown. A failure dismisses it and toasts the message. Success
        // dismisses it and leaves the screen through onBackPressed.
        viewModel.searchLocation(locationInfo).observe(this) { resource ->
            resource.handle(
                onFailed = { _, message ->
                    GlobalLoadingDialog.dismiss()
                    ToastUtils2.showShort(this, message)
                },
                onLoading = {
                    GlobalLoadingDialog.show(this)
                },
                onContent = {
                    GlobalLoadingDialog.dismiss()
                    onBackPressed()
                }
            )
        }
    }

    /**
     * 处理位置选择回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the 223 request with the 10001 result and a non-null intent reaches
        // handleActivityResult, and any other result is ignored.
        if (requestCode == 223 && resultCode == 10001 && data != null) {
            handleActivityResult(data)
        }
    }

    /** The page's view of [viewId] (a page may keep the views it found). */
    open fun findCachedView(viewId: Int): View? = findViewById(viewId)

    // 子类需要实现以下方法:

    abstract fun setName(name: String)
    abstract fun setCountryName(countryName: String?)
    abstract fun setCity2(text: String?)
    abstract fun setAddress3(address: String)
    abstract fun setAddress2(address2: String)
    abstract fun setArea(area: Long?)
    abstract fun setZipcode(zipcode: String?)
    abstract fun initViews()
    abstract fun handleActivityResult(data: Intent)
    abstract fun onDataReady()
    abstract fun onDataBound()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, and the observer below is registered after it,
        // so the abstract setters only touch views that already exist.
        setContentView(contentLayoutId)
        initViews()
        
        viewModel.locationResult.observe(this) { resource ->
            resource.handle(
                onFailed = { _, message ->
                    GlobalLoadingDialog.dismiss()
                    ToastUtils2.showShort(this, message)
                    onDataBound()
                    onDataReady()
                },
                onLoading = {
                    GlobalLoadingDialog.show(this)
                },
                onContent = { info ->
                    GlobalLoadingDialog.dismiss()
                    
                    if (info != null) {
                        // A null content value skips binding, but onDataBound and then onDataReady
                        // still run, in that order.
                        bindLocationInfo(info)
                    }

                    onDataBound()
                    onDataReady()
                }
            )
        }
    }

    companion object
}
