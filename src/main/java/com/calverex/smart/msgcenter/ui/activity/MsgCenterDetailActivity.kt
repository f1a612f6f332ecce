/*
 * Shows one message-center entry in detail and routes the user to whatever the message links to.
 * onCreate runs four steps in order: read the message from the intent and ask the view model to
 * delete it, fill the views from that message, attach click listeners, then observe view model
 * results. Those results dismiss the loading dialog that initData opened. Clicking an image, or
 * the link text built from actionURL, goes through handleMessageClick or the camera panel route. A
 * scene link first checks which family owns the scene and asks before switching to it.
 */
package com.calverex.smart.msgcenter.ui.activity

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.protect.business.R
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.msgcenter.bean.CenterMessageBean
import com.calverex.smart.msgcenter.bean.GroupBean
import com.calverex.smart.msgcenter.viewModel.MsgCenterViewModel
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

import unnamed.DateParser
import unnamed.GlobalLoadingDialog
import unnamed.MessageCenterBusiness
import unnamed.BaseActivity
import unnamed.ServiceFactory
import unnamed.ServiceManager
import unnamed.Router
import unnamed.ToastUtils2
import unnamed.ViewModelHelper
import unnamed.EventTracker

/**
 * Handles its own clicks through onClick, so every listener set in setListeners points back to
 * this instance.
 */
class MsgCenterDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Read from the intent in initData. Any access before that throws, so initView and every click
     * depend on initData having run first.
     */
    private lateinit var centerMessage: CenterMessageBean
    /**
     * Passed with the delete request. It falls back to 0 when the intent has no extras or no
     * MESSAGE_TYPE key.
     */
    private var messageType: Int = 0
    private lateinit var absFamilyService: AbsFamilyService
    /**
     * Created in initData and released in onDestroy. handleMessageClick uses it to look up which
     * family owns a scene.
     */
    private lateinit var messageBusiness: MessageCenterBusiness

    /**
     * Created on first use, which is the deleteMessage call in initData.
     */
    private val viewModel: MsgCenterViewModel by lazy {
        ViewModelHelper.getViewModel(this, MsgCenterViewModel::class.java)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.A1 -> finish()
            // Both image views take the same route. The device must be known to ThingHomeSdk, or
            // only a toast is shown.
            R.id.j0 ->{
                // 跳转设备界面
                val bean: DeviceBean? = ThingHomeSdk.getDataInstance().getDeviceBean(centerMessage.msgSrcId)
                if(bean != null){
                    val bundle = Bundle()
                    bundle.putString("extra_camera_uuid", centerMessage.msgSrcId)
                    // Milliseconds are truncated to whole seconds before narrowing to Int; for
                    // example, a gmtCreate of 1234567 gives 1234.
                    bundle.putInt("timeRangeBean", (centerMessage.gmtCreate/1000).toInt()) // 类型转换
                    Router.open(Router.buildUrl(this,"camera_cloud_panel",bundle))
                }else{
                    ToastUtils2.showLongRes(this,R.string.e)
                }
            }
            R.id.m0 ->{
                // 跳转设备界面
                val bean: DeviceBean? = ThingHomeSdk.getDataInstance().getDeviceBean(centerMessage.msgSrcId)
                if(bean != null){
                    val bundle = Bundle()
                    bundle.putString("extra_camera_uuid", centerMessage.msgSrcId)
                    bundle.putInt("timeRangeBean", (centerMessage.gmtCreate/1000).toInt()) // 类型转换
                    Router.open(Router.buildUrl(this,"camera_cloud_panel",bundle))
                }else{
                    ToastUtils2.showLongRes(this,R.string.e)
                }
            }
            R.id.n0 ->{
                handleMessageClick(this, centerMessage)
            }
        }
    }

    /**
     * Returns the simple class name, "MsgCenterDetailActivity".
     */
    override fun getPageName(): String {
        return javaClass.simpleName
    }

    /**
     * The order matters: initView, the listeners and the observers all read fields that initData
     * sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p)
        initData()
        initView()
        setListeners()
        observeViewModel()
    }

    private fun setListeners() {
        findViewById<ActivityToolBar>(R.id.w0).setLeftImageOnClickListener(this)
        findViewById<TextView>(R.id.n0).setOnClickListener(this)
        findViewById<SimpleDraweeView>(R.id.j0).setOnClickListener(this)
        findViewById<SimpleDraweeView>(R.id.m0).setOnClickListener(this)
    }

    /**
     * Both observers dismiss the loading dialog that initData shows. The messages observer also
     * shows each string it receives as a long toast.
     */
    private fun observeViewModel() {
        viewModel.run {
            getMessages().observe(this@MsgCenterDetailActivity) {
                it.showMessageAndDismiss()
            }
            clearSuccess.observe(this@MsgCenterDetailActivity) {
                onClearSuccess(it)
            }
        }
    }

    private fun String.showMessageAndDismiss() {
        ToastUtils2.showLong(this@MsgCenterDetailActivity, this)
        GlobalLoadingDialog.dismiss()
    }

    /**
     * Only dismisses the loading dialog; the Boolean result is not read.
     */
    private fun onClearSuccess(isSuccess: Boolean?) {
        GlobalLoadingDialog.dismiss()
    }

    private fun initData() {
        // The cast is to a non-null type, so the intent must carry MESSAGE_ENTITY, or this line
        // throws.
        centerMessage =
            intent.extras?.getSerializable("MESSAGE_ENTITY") as CenterMessageBean
        messageType = intent.extras?.getInt("MESSAGE_TYPE") ?: 0
        absFamilyService = ServiceFactory.getService(AbsFamilyService::class.java)
        // The dialog stays open until one of the observers in observeViewModel receives a result.
        GlobalLoadingDialog.show(this)
        viewModel.deleteMessage(
            absFamilyService.getCurrentHomeId(),
            centerMessage.msgId,
            messageType
        )
        messageBusiness = MessageCenterBusiness()
    }

    private fun initView() {
        // An attachType of 1 hides t0 and disables both images, so their camera-panel clicks
        // cannot fire.
        if (centerMessage.attachType == 1) {
            findViewById<AppCompatImageView>(R.id.t0).visibility = View.INVISIBLE
            findViewById<SimpleDraweeView>(R.id.j0).isEnabled = false
            findViewById<SimpleDraweeView>(R.id.m0).isEnabled = false
        } else {
            findViewById<AppCompatImageView>(R.id.t0).visibility = View.VISIBLE
            findViewById<SimpleDraweeView>(R.id.j0).isEnabled = true
            findViewById<SimpleDraweeView>(R.id.m0).isEnabled = true
        }
        findViewById<TextView>(R.id.n0).text = getString(R.string.s) + " >"

        // The custom name wins over deviceName; for example, a custom name "" and a deviceName
        // "Cam" gives the title "Cam".
        if (!TextUtils.isEmpty(centerMessage.deviceCustomName)) {
            findViewById<ActivityToolBar>(R.id.w0).setCenterTitle(centerMessage.deviceCustomName)
        } else {
            findViewById<ActivityToolBar>(R.id.w0).setCenterTitle(centerMessage.deviceName)
        }

        // Runs only when both names are empty. Categories 1, 2 and 3 each get a fixed string, and
        // any other category keeps the empty title set above.
        if (TextUtils.isEmpty(centerMessage.deviceCustomName) && TextUtils.isEmpty(centerMessage.deviceName)) {
            when (centerMessage.msgCategory) {
                1 -> if (TextUtils.isEmpty(centerMessage.deviceCustomName) && TextUtils.isEmpty(centerMessage.deviceCustomName)) {
                    findViewById<ActivityToolBar>(R.id.w0).setCenterTitle(getString(R.string.p0))
                }

                2 -> findViewById<ActivityToolBar>(R.id.w0).setCenterTitle(getString(R.string.L))
                3 -> findViewById<ActivityToolBar>(R.id.w0).setCenterTitle(getString(R.string.r))
            }
        }
        findViewById<TextView>(R.id.u0).text = DateParser.format(centerMessage.gmtCreate)
        findViewById<TextView>(R.id.v0).text = centerMessage.msgTitle
        findViewById<TextView>(R.id.k0).text = centerMessage.msgContent
        var photoParams = findViewById<SimpleDraweeView>(R.id.j0).layoutParams
        val rl0Param = photoParams as RelativeLayout.LayoutParams
        // Only one image is visible at a time. A non-empty attachPics shows j0 with that URI, and
        // otherwise m0 shows the icon.
        if (!TextUtils.isEmpty(centerMessage.attachPics)) {
            findViewById<SimpleDraweeView>(R.id.m0).visibility = View.GONE
            findViewById<SimpleDraweeView>(R.id.j0).visibility = View.VISIBLE
            findViewById<SimpleDraweeView>(R.id.j0).setImageURI(centerMessage.attachPics)
        } else {
            findViewById<SimpleDraweeView>(R.id.m0).visibility = View.VISIBLE
            findViewById<SimpleDraweeView>(R.id.j0).visibility = View.GONE
            findViewById<SimpleDraweeView>(R.id.m0).setImageURI(centerMessage.icon)
        }

        // The label is picked by substring, checking "panel" before "editScene", so a URL
        // containing both gets the R.string.s label. A non-empty URL matching neither keeps the
        // label set earlier.
        if (TextUtils.isEmpty(centerMessage.actionURL)) {
            findViewById<TextView>(R.id.n0).visibility = View.INVISIBLE
        } else if (centerMessage.actionURL.contains(("panel"))) {
            findViewById<TextView>(R.id.n0).visibility = View.VISIBLE
            findViewById<TextView>(R.id.n0).text = getString(R.string.s) + " >"
        } else if(centerMessage.actionURL.contains(("editScene"))){
            findViewById<TextView>(R.id.n0).visibility = View.VISIBLE
            findViewById<TextView>(R.id.n0).text = getString(R.string.t) + " >"
        }

        // h0 is shown only for msgCategory 1.
        if (centerMessage.msgCategory != 1) {
            findViewById<RelativeLayout>(R.id.h0).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.h0).visibility = View.VISIBLE
        }
    }

    /**
     * 消息点击事件，跳转页面
     */
    fun handleMessageClick(context: Activity, bean: CenterMessageBean) {
        // The click is tracked before the URL is checked, so messages without an actionURL are
        // still recorded.
        val params = HashMap<String, String>()
        params["message_id"] = bean.msgId
        EventTracker.instance.track("19u83Z9wofCEb6uY6U5t1", params)
        val actionUrl = bean.actionURL
        if (TextUtils.isEmpty(actionUrl)) return
        Router.setSource("homesecurity")
        val uri = Uri.parse(actionUrl)
        // The host is compared for an exact match here, while initView only tests for a substring.
        if (TextUtils.equals(uri.host, "editScene")) {
            val sceneId = uri.getQueryParameter("sceneId")
            GlobalLoadingDialog.show(this)
            // Whichever way the lookup ends, the loading dialog shown just above is dismissed. On
            // failure the toast shows the response's errorMsg, which may be null.
            messageBusiness.queryFamilyName(sceneId, object : Business.ResultListener<GroupBean> {
                override fun onFailure(
                    businessResponse: BusinessResponse?,
                    groupBean: GroupBean?,
                    s: String?
                ) {
                    GlobalLoadingDialog.dismiss()
                    ToastUtils2.showShort(this@MsgCenterDetailActivity, businessResponse?.errorMsg)
                }

                override fun onSuccess(
                    businessResponse: BusinessResponse?,
                    groupBean: GroupBean,
                    s: String?
                ) {
                    GlobalLoadingDialog.dismiss()
                    val familyService = absFamilyService
                    val currentHomeId = familyService.getCurrentHomeId()
                    // The URL opens directly only when the scene's family id is non-null and
                    // equals the current home. Anything else asks the user first, naming the
                    // scene's family.
                    if (groupBean.id != null && currentHomeId == groupBean.id) {
                        Router.openUrl(context, actionUrl)
                    } else {
                        FamilyDialogUtils.showConfirmAndCancelDialog(
                            context,
                            String.format(context.getString(R.string.y0), groupBean.name),
                            "",
                            context.getString(R.string.z0),
                            context.getString(R.string.x0),
                            GroupJoinConfirmListener(this@MsgCenterDetailActivity,groupBean,context,actionUrl))
                    }
                }
            })
        } else {
            GlobalLoadingDialog.dismiss()
            if (TextUtils.equals(
                    uri.scheme,
                    Router.getScheme()
                )
            ) {
                // Only URLs with the router's own scheme and the host "panel" are checked against
                // the device list. All other URLs go straight to Router.openUrl.
                if (TextUtils.equals(uri.host, "panel")) {
                    // 需要先检查设备存不存在, 不存在就不允许跳转, 直接给toast提示
                    // 如果跳转panel
                    val devId = uri.getQueryParameter("devId")
                    val homeManager = ThingHomeSdk.getDataInstance()
                    val familyService = absFamilyService
                    val deviceBeans =
                        homeManager.getHomeDeviceList(familyService.getCurrentHomeId())
                    // Starts as true and is cleared by any devId match in the current home. The
                    // loop does not stop at the first match, and an empty list leaves it true,
                    // which shows the R.string.e toast.
                    var isExpired = true
                    for (deviceBean in deviceBeans) {
                        if (devId == deviceBean.devId) {
                            isExpired = false
                        }
                    }
                    if (isExpired) {
                        ToastUtils2.showLong(
                            this@MsgCenterDetailActivity,
                            getString(R.string.e)
                        )
                    } else {
                        val panelCallerService =
                            ServiceManager.getInstance().findService(
                                AbsPanelCallerService::class.java.getName()
                            ) as AbsPanelCallerService?
                        panelCallerService?.goPanelWithCheckAndTip(context, devId)
                    }
                } else {
                    Router.openUrl(context, actionUrl)
                }
            } else {
                Router.openUrl(context, actionUrl)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the business object created in initData.
        messageBusiness.onDestroy()
    }

    companion object {
        /**
         * Keeps the activity so that onConfirm can reach its private absFamilyService after the
         * dialog closes.
         */
        private class GroupJoinConfirmListener(msgCenterDetailActivity: MsgCenterDetailActivity, groupBean: GroupBean, context: Activity, actionUrl: String) :
            BooleanConfirmAndCancelListener {
            private val activity: MsgCenterDetailActivity = msgCenterDetailActivity
            private val groupBean: GroupBean = groupBean
            private val context: Activity = context
            private val actionUrl: String = actionUrl
            override fun onCancel(o: Any): Boolean {
                return true
            }

            /**
             * Calls updateHomeName with the scene family's id and name before opening the URL, so
             * the URL opens only after that call returns. onCancel returns true without opening
             * anything.
             */
            override fun onConfirm(o: Any): Boolean {
                val familyService =
                    activity.absFamilyService
                familyService.updateHomeName(groupBean.id, groupBean.name)
                Router.openUrl(context, actionUrl)
                return true
            }
        }
    }
}
