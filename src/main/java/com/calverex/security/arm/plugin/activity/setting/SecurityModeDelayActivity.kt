/*
 * Activity that displays and edits the arm-delay times for one security mode, which it reads from
 * the "mode" intent extra. Tapping a delay row sets currentType, opens a fresh TimePickerDialog
 * prefilled from a label, and sends the picked value to ModeDelayViewModel.setDelay. LiveData
 * observers write the returned times into the labels and dismiss the picker, and errors appear as
 * toasts. onCreate builds the views, then attaches the observers, then calls loadDelay, so the
 * first results have views and observers to land in.
 */
package com.calverex.security.arm.plugin.activity.setting

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelLazy

import com.calverex.sdk.security.enums.ModeType
import com.calverex.security.arm.R
import com.calverex.security.arm.plugin.api.AbsSecurityArmAbilityUIService
import com.calverex.security.arm.plugin.view.ActivityToolBar

import unnamed.BaseActivity
import unnamed.IpcDialog
import unnamed.ModeDelayViewModel
import unnamed.RouteBuilder
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.TimePickerDialog
import unnamed.ToastUtils2

/**
 *@desc 安全模式延时设置页面
 */
class SecurityModeDelayActivity : BaseActivity() {

    private lateinit var ipcDialog : IpcDialog
    private lateinit var dialogView : View
    private var timePickerDialog: TimePickerDialog? = null

    private val modeType: ModeType by lazy {
        // Evaluated lazily, on first use in initView; a missing extra falls back to "UNDEFINE",
        // and valueOf throws IllegalArgumentException for any name that is not a ModeType
        // constant.
        ModeType.valueOf(intent.getStringExtra("mode") ?: "UNDEFINE")
    }
    // 0/1: stay mode pre-delay/delay, 2/3: away mode pre-delay/delay
    private var currentType = -1
    private val uiService: AbsSecurityArmAbilityUIService? by lazy {
        ServiceLocator.getService(AbsSecurityArmAbilityUIService::class.java.name) as AbsSecurityArmAbilityUIService?
    }
    /**
     * Scoped to this activity's viewModelStore, so the same ModeDelayViewModel instance survives
     * configuration changes.
     */
    private val viewModel: ModeDelayViewModel by ViewModelLazy(
        ModeDelayViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
    )

    /**
     * currentType must be set by a row click before the picker calls this, otherwise -1 is passed
     * through.
     */
    private fun clickDelayTimeSubmit(num: Int) {
        viewModel.setDelay(currentType, num)
    }
    private fun initExtras() {
    }

    /**
     * The safe call makes this a no-op while no picker has been created.
     */
    private fun showTime(second: String) {
        timePickerDialog?.showWithTime(second)
    }

    private fun initData(){
        viewModel.loadDelay(modeType)
    }

    private fun initView(){
        ipcDialog = IpcDialog(this)
        dialogView = View.inflate(this, R.layout.q, null)

        findViewById<ActivityToolBar>(R.id.S).apply {
            setLeftImageRes(R.drawable.armed_thing_ic_top_back)
            when (modeType) {
                ModeType.MODE_STAY -> setCenterTitle(getString(R.string.p))
                ModeType.MODE_AWAY -> setCenterTitle(getString(R.string.m))
                else -> setCenterTitle(getString(R.string.L))
            }
            setRightText(getString(R.string.j))
            setLeftImageOnClickListener {
                onBackPressed()
            }
        }

        findViewById<RelativeLayout>(R.id.w).setOnClickListener {
            // For example, MODE_AWAY gives currentType 2, and the picker title then uses
            // R.string.e.
            currentType = if (modeType == ModeType.MODE_STAY) 0 else 2
            // A new picker replaces the earlier reference on each click; its callback routes the
            // chosen value to clickDelayTimeSubmit.
            timePickerDialog = TimePickerDialog(this, { time -> clickDelayTimeSubmit(time) })
            timePickerDialog?.setDialogTitle(getString(if (currentType == 0) R.string.f else R.string.e))
            showTime(findViewById<TextView>(R.id.u).text.toString())
        }

        findViewById<RelativeLayout>(R.id.t).setOnClickListener {
            currentType = if (modeType == ModeType.MODE_STAY) 1 else 3
            timePickerDialog = TimePickerDialog(this, { time -> clickDelayTimeSubmit(time) })
            timePickerDialog?.setDialogTitle(getString(if (currentType == 1) R.string.d else R.string.c))
            showTime(findViewById<TextView>(R.id.s).text.toString())
        }

        findViewById<RelativeLayout>(R.id.T).setOnClickListener {
            // Passes the raw "mode" extra on unchanged, not the parsed modeType.
            Router.navigate(RouteBuilder(this,"SecurityModeDeviceListActivity")
                .withParams(Bundle().apply {
                    putString("mode",intent.getStringExtra("mode"))
                }))
        }
    }

   private fun observeViewModel() {
        // An arriving value is treated as a completed submit, so any open picker is closed before
        // the label is updated.
        viewModel.stayDelayTimeLiveData().observe(this) { time ->
            timePickerDialog?.dismiss()
            findViewById<TextView>(R.id.s).text = "${time}${resources.getString(R.string.h)}"
        }

        viewModel.awayDelayTimeLiveData().observe(this) { time ->
            timePickerDialog?.dismiss()
            findViewById<TextView>(R.id.u).text = "${time}${resources.getString(R.string.h)}"
        }

        // Errors only raise a short toast; the picker stays open so the user can try again.
        viewModel.errorLiveData().observe(this) { error ->
            ToastUtils2.showShort(this, error)
        }
    }
    override fun getPageName(): String {
        return SecurityModeDelayActivity::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.g)
        initExtras()
        initView()
        observeViewModel()
        initData()
    }

    companion object
}
