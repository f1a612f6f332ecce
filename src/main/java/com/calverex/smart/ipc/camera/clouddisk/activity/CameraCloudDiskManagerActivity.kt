/*
 * A plan management page that shows a device's service name, status and expiry time. Other pages
 * open it through Launcher.createIntent, which puts the device id under "extra_camera_uuid".
 * onCreate sets the layout and toolbar, wires both action views to the presenter, and then creates
 * CameraCloudDiskManagerPresenter. The presenter fills the page through showServiceInfo.
 */
package com.calverex.smart.ipc.camera.clouddisk.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.StatusBarCompat
import com.calverex.smart.ipc.camera.clouddisk.view.ICameraCloudDiskManagerView
import com.calverex.smart.ipc.camera.ui.R
import unnamed.CameraCloudDiskManagerPresenter

/**
 * @description:** 套餐管理页面
 */
class CameraCloudDiskManagerActivity : BaseCameraActivity(), ICameraCloudDiskManagerView {
    private val pageTag = "CameraCloudDiskManagerActivity"

    private var nameView: TextView? = null
    private var statusView: TextView? = null
    private var expiryView: TextView? = null
    private var actionView: TextView? = null
    private var secondaryActionView: TextView? = null

    private var presenter: CameraCloudDiskManagerPresenter? = null

    /**
     * Kept as a field and attached to the secondary action view in initView.
     */
    private val actionClickListener = View.OnClickListener {
        presenter?.onSecondaryActionClick()
    }

    override fun getPageName(): String {
        return pageTag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.c)
        initToolbar()

        initView()
        initPresenter()
    }

    override fun initToolbar() {
        super.initToolbar()
        setTitle(getString(R.string.d2))
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1B1B1B"))
        setDisplayHomeAsUpEnabled(
            com.calverex.smart.base.R.drawable.thingsmart_back_white,
            null
        )
    }

    private fun initView() {
        nameView = findViewById(R.id.Z)
        statusView = findViewById(R.id.a0)
        expiryView = findViewById(R.id.V)
        actionView = findViewById(R.id.X)
        // The primary action goes to onActionClick. The secondary action goes to
        // onSecondaryActionClick.
        actionView?.setOnClickListener {
            presenter?.onActionClick()
        }

        secondaryActionView = findViewById(R.id.Y)
        secondaryActionView?.setOnClickListener(actionClickListener)
    }

    private fun initPresenter() {
        presenter = CameraCloudDiskManagerPresenter(this, mDevId, this)
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * serviceStatus is a string resource id, not display text. It is resolved with getString,
     * which throws if the id is not a string resource.
     */
    override fun showServiceInfo(serviceStatus: Int, serveName: String, expiredTime: String) {
        nameView?.text = serveName
        statusView?.text = getString(serviceStatus)
        expiryView?.text = expiredTime
    }

    /**
     * Named companion, so callers write CameraCloudDiskManagerActivity.Launcher.createIntent, as
     * the cloud storage page does.
     */
    companion object Launcher {
        fun createIntent(devId: String, context: Context): Intent {
            val intent = Intent(context, CameraCloudDiskManagerActivity::class.java)
            // The key under which the device id is handed to the new activity.
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }


}
