/*
 * Lets the user switch a push-notification do-not-disturb setting on or off and choose its start
 * and end time, sending each change through PushNotifyViewModel. onCreate must call initData
 * before initView, because initView reads the PushSwitchBean parsed from the intent's
 * "KEY_DISTURB" JSON. Toggling the switch calls updateMessageType; the time picker dialog writes
 * startTime and endTime, and saveDisturbSettings refreshes the labels and calls updateTimeRange.
 * The loading dialog shown before each request is dismissed by the LiveData observers in
 * observeViewModel.
 */
package com.calverex.smart.homearmed.setting.ui.notify

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.protect.business.R
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.homearmed.setting.bean.PushSwitchBean
import com.calverex.smart.uispecs.component.SwitchButton
import com.calverex.smart.uispecs.component.timepicker.SETimerPicker
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import java.util.TimeZone
import unnamed.BaseActivity
import unnamed.GlobalLoadingDialog
import unnamed.PushNotifyViewModel
import unnamed.StatusBarUtils
import unnamed.TimeTransferUtils
import unnamed.ToastUtils2
import unnamed.ViewModelFactory

/**
 * 免打扰页面
 */
class DonotDisturbActivity : BaseActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Its value is flipped each time messageTypeResult emits. When messageTypeError emits, the
     * switch is reset from it.
     */
    private lateinit var pushSwitchBean : PushSwitchBean
    /**
     * Read from the "config_type" extra, defaulting to 0. It is mapped through
     * viewModel.channelName for both requests.
     */
    private var configType = 0
    private lateinit var absFamilyService : AbsFamilyService

    /**
     * Defaults used when the bean carries no usable range. They are stored as given and converted
     * with toAmPm only for display when the device uses 12-hour format.
     */
    private var startTime = "00:00"
    private var endTime = "23:59"
    private var timeZoneId = ""
    private lateinit var dateDialog : Dialog
    /**
     * Created on first access, which is observeViewModel during onCreate.
     */
    private val viewModel: PushNotifyViewModel by lazy {
        ViewModelFactory.createViewModel(this, PushNotifyViewModel::class.java)
    }


    override fun getPageName(): String {
        return DonotDisturbActivity::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.G)
        // initView and the listeners read pushSwitchBean and absFamilyService, so this call must
        // come first.
        initData()
        initView()
        bindListeners()
        observeViewModel()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.A1 -> finish()
            R.id.h,
            R.id.i -> {
                showTimePicker()
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The loading dialog stays up until messageTypeResult, messageTypeError or errorMsg emits.
        GlobalLoadingDialog.showLoading(this@DonotDisturbActivity)

        // Uses the same encoding as pushSwitchBean.value: checked sends 1 and unchecked sends 0.
        val msgConfigValue = if(isChecked) {
            1
        } else {
            0
        }
        viewModel.updateMessageType(
            absFamilyService.getCurrentHomeId(),
            viewModel.channelName(configType),
            pushSwitchBean.type ,msgConfigValue)
    }

    private fun initData() {
        // Expects a JSON-encoded PushSwitchBean under "KEY_DISTURB".
        pushSwitchBean = JSON.parseObject(intent.extras?.getString("KEY_DISTURB"), PushSwitchBean::class.java)
        configType = intent.extras?.getInt("config_type") ?: 0
        absFamilyService = ViewModelFactory.getService(AbsFamilyService::class.java)
    }

    private fun initView() {
        val toolBar = findViewById<ActivityToolBar>(R.id.l)
        toolBar.setCenterTitle(
            toolBar.getResources().getString(
                R.string.I
            )
        )
        toolBar.setCenterTitleColor(ContextCompat.getColor(this, R.color.l))
        // A value of 0 shows the switch as off, and any other value shows it as on.
        if (pushSwitchBean.value == 0) {
            findViewById<SwitchButton>(R.id.j).setCheckedNoEvent(false)
        } else {
            findViewById<SwitchButton>(R.id.j).setCheckedNoEvent(true)
        }

        val disTurbList = pushSwitchBean.disturbList
        if (disTurbList != null && disTurbList.isNotEmpty()) {
            // Only the first range is used. If either its start or end time is empty, the fields
            // keep their defaults and the labels are left unchanged.
            val time = pushSwitchBean.disturbList[0]
            if (time.startTime.isNotEmpty() && time.endTime.isNotEmpty()) {
                startTime = time.startTime
                endTime = time.endTime
                val is12Hour = StatusBarUtils.is12HourFormat(this)
                findViewById<TextView>(R.id.g).setText(if (is12Hour) TimeTransferUtils.toAmPm(startTime) else startTime)
                findViewById<TextView>(R.id.f).setText(if (is12Hour) TimeTransferUtils.toAmPm(endTime) else endTime)
            }
        }
    }

    private fun bindListeners() {
        findViewById<ActivityToolBar>(R.id.l).setLeftImageOnClickListener(this)
        findViewById<TextView>(R.id.i).setOnClickListener(this)
        findViewById<TextView>(R.id.h).setOnClickListener(this)
        findViewById<SwitchButton>(R.id.j).setOnCheckedChangeListener(this)
    }

    private fun observeViewModel() {
        viewModel.errorMsg.observe(this) { msg ->
            ToastUtils2.showLong(this,msg)
            GlobalLoadingDialog.dismissLoading()
        }

        viewModel.messageTypeError.observe(this) { msg ->
            ToastUtils2.showLong(this,msg)
            GlobalLoadingDialog.dismissLoading()
            // The user's tap has already moved the switch, so a failed update puts it back to
            // match pushSwitchBean.value.
            if (pushSwitchBean.value == 0) {
                findViewById<SwitchButton>(R.id.j).setCheckedNoEvent(false)
            } else {
                findViewById<SwitchButton>(R.id.j).setCheckedNoEvent(true)
            }

        }

        viewModel.timeRangeSaved.observe(this) {
            GlobalLoadingDialog.dismissLoading()
        }

        viewModel.messageTypeResult.observe(this) {
            GlobalLoadingDialog.dismissLoading()
            // Flips the stored state instead of reading it from the request. For example, if value
            // is 0 and the user turns the switch on, a success sets value to 1.
            if(pushSwitchBean.value == 0) {
                pushSwitchBean.value =1
            } else {
                pushSwitchBean.value =0
            }
        }

    }

    private fun showTimePicker() {
        val setTimePickView = View.inflate(this, R.layout.S, null)
        // Seeds the picker with the current strings. The listener below writes every change
        // straight into startTime and endTime.
        setTimePickView.findViewById<SETimerPicker>(R.id.k).setTimeValues(
            StatusBarUtils.is12HourFormat(this),
            startTime, endTime
        )
        setTimePickView.findViewById<SETimerPicker>(R.id.k)
            .setOnTimePickerChangeListener { startValue, endValue ->
                startTime = startValue
                endTime = endValue
            }

        dateDialog = FamilyDialogUtils.showBottomCustomDialog(this, "", "",
            setTimePickView
        ) {
            saveDisturbSettings()
        }

        // Because this listener also calls saveDisturbSettings, closing the dialog sends the range
        // too, not only the confirm callback.
        dateDialog.setOnDismissListener (object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                saveDisturbSettings()
            }
        })
    }

    private fun saveDisturbSettings() {
        timeZoneId = TimeZone.getDefault().id
        val is12Hour = StatusBarUtils.is12HourFormat(this)
        val displayStart = if (is12Hour) TimeTransferUtils.toAmPm(startTime) else startTime
        val displayEnd = if (is12Hour) TimeTransferUtils.toAmPm(endTime) else endTime
        findViewById<TextView>(R.id.g).text = displayStart
        findViewById<TextView>(R.id.f).text = displayEnd.toString()
        GlobalLoadingDialog.showLoading(this)

        // Takes the id of the first range, or -1 when the list is empty or that id is null. For
        // example, an id of 7 sends 7L, and an empty list sends -1L.
        val disturbId =  if(pushSwitchBean.disturbList.isNotEmpty()) pushSwitchBean.disturbList[0].id?.toLong() ?: -1L else -1L

        viewModel.updateTimeRange(
            absFamilyService.getCurrentHomeId(),
            disturbId,startTime,endTime,viewModel.channelName(configType)
        )

    }

}
