/*
 * Edits the effective period of a scene precondition: the repeat loop, a time-of-day window (all
 * day, day, night or a custom start–end range) and the city or location the window depends on. The
 * view model holds the current PreCondition. onCreate builds the views, registers the result
 * launchers, wires clicks and seeds the view model from the "extra_precondition" JSON or from a
 * device location. It then collects the precondition so every view model update redraws the cells.
 * Clicks, picker changes and returned results mostly just call view model update methods. Confirm
 * sends the current PreCondition back as JSON, either to the RN router services or as the activity
 * result.
 */
package com.calverex.smart.scene.construct.extension

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.scene.business.R as BusinessR
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.model.constant.EffectiveType
import com.calverex.smart.scene.model.constant.TimeInterval
import com.calverex.smart.scene.model.constant.TimerType
import com.calverex.smart.scene.model.edit.PreCondition
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.uispecs.component.timepicker.SETimerPicker
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.cell.ThingCommonCell
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.AppLauncher
import unnamed.ConditionTextFormatter
import unnamed.EffectivePeriodBinding
import unnamed.FeatureFlags
import unnamed.HomeManagementSwitch
import unnamed.LifecycleScopes
import unnamed.LoopUtils
import unnamed.MapSelectCallback
import unnamed.ActivityNavigator as PageNavigator
import unnamed.PermissionDialog
import unnamed.PermissionUtils
import unnamed.RelationUtils
import unnamed.RouterHub
import unnamed.SceneProviders
import unnamed.SceneStore
import unnamed.TimeTransferUtils
import unnamed.ToastHelper

/**
 * Hilt entry point, so the viewModels() delegate below can obtain a Hilt-provided view model. The
 * activity is its own click listener for the six cells wired in bindClicks.
 */
@AndroidEntryPoint
class EffectivePeriodActivity : ExtensionBaseActivity(), View.OnClickListener {

    /**
     * Assigned in initView. Any use before onCreate runs throws because it is lateinit.
     */
    private lateinit var binding: EffectivePeriodBinding
    private lateinit var timeOptionResult: ActivityResultLauncher<Intent>
    private lateinit var locationResult: ActivityResultLauncher<Intent>

    private val viewModel: EffectivePeriodViewModel by viewModels()

    /**
     * Index order is significant: selectTimeOption treats positions 0..3 as all day, day, night
     * and custom, matching the list built in initView.
     */
    private lateinit var cellArrays: List<ThingCommonCell>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run before setContentView because it creates the binding whose root is set
        // as the content.
        initView()
        setContentView(binding.root)
        // Launchers are registered during onCreate, as the Activity Result API requires
        // registration before the activity is started.
        initLaunchers()
        bindClicks()
        initData()
        // Collecting last means the collector sees whatever initData has already written. Later
        // updates, including asynchronous ones, arrive through the same collector.
        observePreCondition()
    }

    private fun initView() {
        binding = EffectivePeriodBinding.inflate(layoutInflater)
        // The right action confirms and returns the result. The left action goes through
        // onBackPressed so cancelling follows the same path as the system back button.
        binding.toolbar.setTitle(resources.getString(BusinessR.string.scene_valid_time))
            .addRightAction(
                ToolbarBean(
                    ToolbarActionType.Text,
                    BaseR.string.confirm,
                    TextType.Bold
                ) {
                    confirm()
                })
            .addLeftAction(
                ToolbarBean(
                    ToolbarActionType.Text,
                    BusinessR.string.scene_cancel,
                    TextType.Normal
                ) {
                    onBackPressed()
                })
            .setBarBackgroundColor(android.graphics.Color.TRANSPARENT)
            .hideShadow()

        binding.run {
            // Same order as the positions used by selectTimeOption: all day, day, night, custom.
            cellArrays =
                mutableListOf(thingCellAllDay, thingCellDay, thingCellNight, thingCellCustom)
        }
    }

    private fun initLaunchers() {
        timeOptionResult = registerTimeOptionResult()
        locationResult = registerLocationResult()
    }

    private fun bindClicks() {
        binding.run {
            tcLoop.setOnClickListener(this@EffectivePeriodActivity)
            tcLocation.setOnClickListener(this@EffectivePeriodActivity)
            thingCellAllDay.setOnClickListener(this@EffectivePeriodActivity)
            thingCellDay.setOnClickListener(this@EffectivePeriodActivity)
            thingCellNight.setOnClickListener(this@EffectivePeriodActivity)
            thingCellCustom.setOnClickListener(this@EffectivePeriodActivity)
        }
    }

    private fun initData() {
        // With no precondition extra, the view model keeps its own default precondition and only
        // the location is filled in.
        if (intent.getStringExtra("extra_precondition").isNullOrEmpty()) {
            refreshLocation()
        } else {
            // If parsing yields null, nothing is set and the view model default stays.
            JSON.parseObject(
                intent.getStringExtra("extra_precondition"), PreCondition::class.java
            )?.let { preCondition ->
                if (!preCondition.expr!!.cityName.isNullOrEmpty()) {
                    viewModel.setPreCondition(preCondition)
                } else if (!preCondition.expr!!.cityId.isNullOrEmpty()) {
                    // Only a city id is present, so the precondition is shown first and the name
                    // is resolved afterwards. If the lookup fails, it falls back to the device
                    // location.
                    viewModel.setPreCondition(preCondition)
                    // Runs in the view model's scope, so the lookup's lifetime is tied to the view
                    // model, not to this activity instance.
                    viewModel.viewModelScope.launch {
                        // cityId.toLong() throws NumberFormatException if the id is not numeric.
                        val result = viewModel.getCityById(preCondition.expr!!.cityId.toLong())
                        if (result.succeeded) {
                            viewModel.updateExpr(cityName = result.data?.city, cityId = preCondition.expr!!.cityId)
                        } else {
                            refreshLocation()
                        }
                    }
                } else {
                    // Neither a city name nor an id is present, so the precondition is kept and a
                    // location is looked up to fill the city.
                    viewModel.setPreCondition(preCondition)
                    refreshLocation()
                }
            }
        }
    }

    private fun observePreCondition() {
        LifecycleScopes.from(this).launch {
            // Runs on every emission. A precondition whose expr is null updates nothing.
            viewModel.preCondition.collect { preCondition ->
                preCondition.expr?.let { expr ->
                    updateLoopsText(expr.loops)
                    updateTimeInterval(expr.timeInterval, expr.start, expr.end, expr.timeZoneId)
                    binding.tcLocation.setInfoText(expr.cityName)
                }
            }
        }
    }

    /**
     * Maps the interval value to a cell index. A value matching none of the four intervals leaves
     * the cells unchanged.
     */
    private fun updateTimeInterval(timeInterval: String, start: String, end: String, timeZoneId: String) {
        when (timeInterval) {
            TimeInterval.TIME_INTERVAL_ALL_DAY.value -> {
                selectTimeOption(0)
            }

            TimeInterval.TIME_INTERVAL_DAY.value -> {
                selectTimeOption(1)
            }

            TimeInterval.TIME_INTERVAL_NIGHT.value -> {
                selectTimeOption(2)
            }

            TimeInterval.TIME_INTERVAL_CUSTOM.value -> {
                // selectTimeOption(3) runs before setCaption because any other index would reset
                // the custom caption to the tip text.
                selectTimeOption(3)
                // Caption layout is start, "-", the period label for start/end, end, then the GMT
                // offset of timeZoneId. For example, start "08:00" and end "18:00" give
                // "08:00-<label> 18:00 <offset>" in 24-hour mode.
                binding.thingCellCustom.setCaption(SpannableStringBuilder().apply {
                    if (FeatureFlags.is24HourView(applicationContext)) {
                        append(start)
                        append("-")
                        append(TimeTransferUtils.getPeriodLabel(this@EffectivePeriodActivity, start, end))
                        append(" ")
                        append(end)
                        append(" ")
                        append(TimeTransferUtils.getGmtOffset(timeZoneId))
                    } else {
                        // In 12-hour mode, start and end are passed through toAmPm first. The rest
                        // of the layout is unchanged.
                        append(TimeTransferUtils.toAmPm(start))
                        append("-")
                        append(TimeTransferUtils.getPeriodLabel(this@EffectivePeriodActivity, start, end))
                        append(" ")
                        append(TimeTransferUtils.toAmPm(end))
                        append(" ")
                        append(TimeTransferUtils.getGmtOffset(timeZoneId))
                    }
                })
            }
        }
    }

    private fun updateLoopsText(mOption: String) {
        binding.run {
            // Preset loop types map to fixed strings. Any other value is formatted by ConditionTextFormatter.
            tcLoop.setInfoText(if (mOption == TimerType.MODE_REPEAT_EVERYDAY.type) {
                tcLoop.resources.getString(BusinessR.string.scene_repeat_everyday)
            } else if (mOption == TimerType.MODE_REPEAT_WEEKDAY.type) {
                tcLoop.resources.getString(BusinessR.string.scene_repeat_weekday)
            } else if (mOption == TimerType.MODE_REPEAT_WEEKEND.type) {
                tcLoop.resources.getString(BusinessR.string.scene_repeat_weekend)
            } else if (mOption == TimerType.MODE_REPEAT_ONCE.type) {
                tcLoop.resources.getString(BusinessR.string.scene_repeat_once)
            } else {
                ConditionTextFormatter.formatCondition(this@EffectivePeriodActivity, mOption)
            })
        }
    }

    /**
     * Checks the cell at pos and unchecks the others. A pos outside 0..3 leaves every cell
     * unchecked.
     */
    private fun selectTimeOption(pos: Int) {
        for (i in cellArrays.indices) {
            if (i == pos) {
                cellArrays[i].run {
                    setInfoFunctionButtonImage(
                        ContextCompat.getDrawable(
                            this@EffectivePeriodActivity, BusinessR.drawable.scene_ic_checkbox_checked
                        )
                    )
                }
            } else {
                cellArrays[i].run {
                    setInfoFunctionButtonImage(
                        ContextCompat.getDrawable(
                            this@EffectivePeriodActivity, BusinessR.drawable.scene_ic_checkbox_uncheck
                        )
                    )
                }
            }
        }
        // Any non-custom choice replaces the custom cell's caption with the tip text, so a
        // previously shown custom range disappears.
        if (pos != 3) {
            binding.thingCellCustom.setCaption(resources.getString(BusinessR.string.scene_custom_period_tips))
        }
    }

    /**
     * Result of the city selector. A missing "extra_location_result" extra makes locationCity
     * null, so null id and name are passed on to updateExpr.
     */
    private fun registerLocationResult(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val locationCity = result.data?.getSerializableExtra("extra_location_result") as LocationCity?

                viewModel.updateExpr(cityId = locationCity?.cityId, cityName = locationCity?.city)
            }
        }
    }

    /**
     * Result of the loop selector. loops is null when the extra is absent.
     */
    private fun registerTimeOptionResult(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val loops = result.data?.getStringExtra("extra_loops_result")
                viewModel.updateExpr(loops = loops)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tc_loop -> {
                // When expr is null, the selector opens preset to every day.
                RouterHub.sceneConditionService()?.openLoopsSelector(
                    this,
                    viewModel.preCondition.value.expr?.loops
                        ?: TimerType.MODE_REPEAT_EVERYDAY.type,
                    EffectiveType.NoTip.ordinal,
                    timeOptionResult
                )
            }

            R.id.thing_cell_all_day -> {
                // The all-day, day and night cells reset start and end to the full "00:00"–"23:59"
                // range, overwriting any custom times.
                viewModel.updateExpr(timeInterval = TimeInterval.TIME_INTERVAL_ALL_DAY.value, start = "00:00", end = "23:59")
            }

            R.id.thing_cell_day -> {
                viewModel.updateExpr(timeInterval = TimeInterval.TIME_INTERVAL_DAY.value, start = "00:00", end = "23:59")
            }

            R.id.thing_cell_night -> {
                viewModel.updateExpr(timeInterval = TimeInterval.TIME_INTERVAL_NIGHT.value, start = "00:00", end = "23:59")
            }

            R.id.thing_cell_custom -> {
                // Only the interval changes here. Start and end are edited afterwards through the
                // picker.
                viewModel.updateExpr(timeInterval = TimeInterval.TIME_INTERVAL_CUSTOM.value)
                showTimePicker()
            }

            R.id.tc_location -> {
                // Location source order: the map provider with a callback first. Without it, the
                // map picker page, answered in onActivityResult under request code 0. Otherwise,
                // the city selector, answered in registerLocationResult.
                SceneProviders.get().getMapProvider()?.let {
                    // Pick the location on the map provider
                    it.openMap(this, MapSelectCallback(this))
                } ?: run {
                    if (FeatureFlags.isMapPickerEnabled() && SceneStore.hasMapService()) {
                        // Open the map page, answered in onActivityResult
                        AppLauncher.openMapPicker(this, 0)
                    } else {
                        // Open City select
                        RouterHub.sceneConditionService()?.openCitySelect(this, locationResult)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when expr is null. Every picker change is written to the view model at once,
     * while the caption is only rebuilt from the dialog's callback.
     */
    private fun showTimePicker() {
        viewModel.preCondition.value.expr?.let { expr ->
            val timePickerView = LayoutInflater.from(this)
                .inflate(R.layout.effective_period_time_picker, null)
            val pickerView = timePickerView.findViewById<SETimerPicker>(R.id.time_picker)
            // The first argument is true when the device is not in 24-hour mode.
            pickerView.setTimeValues(!FeatureFlags.is24HourView(this@EffectivePeriodActivity), expr.start, expr.end)
            pickerView.setOnTimePickerChangeListener { timeStart: String?, timeEnd: String? ->
                viewModel.updateExpr(start = timeStart, end = timeEnd)
            }

            // Title and message are empty strings; the dialog shows only the picker view.
            FamilyDialogUtils.showCustomViewDialog(this,
                "",
                "",
                timePickerView) { updateCustomCaption() }?.setOnDismissListener { }
        }
    }

    /**
     * Rebuilds the custom caption from the current expr via formatEffectivePeriod and appends the
     * GMT offset for timeZoneId.
     */
    private fun updateCustomCaption() {
        viewModel.preCondition.value.expr?.let { expr ->
            binding.thingCellCustom.setCaption(ConditionTextFormatter.formatEffectivePeriod(expr, this).apply {
                append(" ")
                append(TimeTransferUtils.getGmtOffset(expr.timeZoneId))
            })
        }
    }

    override fun onBackPressed() {
        // The cancel notification below is sent after super.onBackPressed() has run.
        super.onBackPressed()
        // RN callers are told about the cancel through both router services under the same key.
        // Other callers get RESULT_CANCELED.
        if (intent.getBooleanExtra("extra_is_from_rn", false)) {
            RouterHub.getRNRouterService()?.onCancel("key_precondition_router")
            RouterHub.getSceneRNRouterService()?.onCancel("key_precondition_router")
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        PageNavigator.finishActivity(this, 4)
    }

    /**
     * On the RN path, the activity finishes and the precondition JSON goes to both router
     * services, with no city check. The other path validates first and returns the JSON as
     * "result_precondition".
     */
    private fun confirm() {
        if (intent.getBooleanExtra("extra_is_from_rn", false)) {
            finish()
            RouterHub.getRNRouterService()?.onResult(
                "key_precondition_router",
                viewModel.preCondition.value.let { JSON.toJSONString(it) },
            )

            RouterHub.getSceneRNRouterService()?.onResult(
                "key_precondition_router",
                viewModel.preCondition.value.let { JSON.toJSONString(it) },
            )
        } else {

            val preCondition = viewModel.preCondition.value
            // Throws if expr is null at confirm time.
            val expr = preCondition.expr!!
            // Day and night windows need a city. For example, timeInterval "day" with cityName ""
            // and cityId "" shows the error toast and keeps the page open. All-day and custom skip
            // this check.
            if (expr.timeInterval == TimeInterval.TIME_INTERVAL_NIGHT.value || expr.timeInterval == TimeInterval.TIME_INTERVAL_DAY.value) {
                if (expr.cityName.isBlank() && expr.cityId.isBlank()) {
                    ToastHelper.showToast(
                        context = this@EffectivePeriodActivity,
                        msg = this@EffectivePeriodActivity.getString(BusinessR.string.scene_effective_period_err)
                    )
                    return
                }
            }
            val intent = Intent()
            intent.putExtra(
                "result_precondition", JSON.toJSONString(preCondition)
            )
            setResult(Activity.RESULT_OK, intent)
            PageNavigator.finishActivity(this, 4)
        }
    }

    /**
     * With a location provider, a (0.0, 0.0) location is treated as no fix and nothing is applied.
     * Without a provider, it asks for coarse location permission before requesting a location.
     */
    private fun locateDevice() {
        SceneProviders.get().getLocationProvider()?.run {
            // Use the location from the location provider when it has one
            val location = getLocation()
            if (location.latitude != 0.0 || location.longitude != 0.0) {
                applyLocation(location.longitude.toString(), location.latitude.toString())
            }
        } ?: run {
            PermissionDialog.PermissionDialogBuilder(this@EffectivePeriodActivity)
                .setPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .setScene(EffectivePeriodActivity::class.simpleName, true)
                .setResultCallback { granted ->
                    if (granted && PermissionUtils.hasPermission(
                            this@EffectivePeriodActivity, Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) {
                        SceneStore.requestLocation { longitude, latitude -> applyLocation(longitude, latitude) }
                    }
                }
                .setUIListener(object : PermissionUIListener {
                    override fun onGranted(permissions: MutableList<String>?, isAllGranted: Boolean) {
                        // The UI listener's onGranted also requests a location and applies it
                        // through applyLocation.
                        SceneStore.requestLocation { longitude, latitude -> applyLocation(longitude, latitude) }
                    }
                    override fun onDenied(permissions: MutableList<String>?) {}
                    override fun onRequestPermissionsResult(permissions: Array<out String?>?, grantResults: IntArray?) {}
                })
                .build().show()
        }
    }

    /**
     * Tries sources in order: coordinates already in RelationUtils, then the location provider,
     * then a location request. Any non-zero coordinate counts as valid, so only exact (0.0, 0.0)
     * falls through.
     */
    private fun refreshLocation() {
        with(RelationUtils) {
            if (getLatitude() != 0.0 || getLongitude() != 0.0) {
                applyLocation(getLongitude().toString(), getLatitude().toString())
            } else {
                SceneProviders.get().getLocationProvider()?.run {
                    val location = getLocation()
                    if (location.latitude != 0.0 || location.longitude != 0.0) {
                        // Use the location from the location provider when it has one
                        applyLocation(location.longitude.toString(), location.latitude.toString())
                    }
                } ?: run {
                    // If the location is not ready and the map picker is unavailable, it goes
                    // straight to the permission flow in locateDevice and skips the home-location
                    // checks below.
                    if (!SceneStore.isLocationReady() && (!SceneStore.hasMapService() || !FeatureFlags.isMapPickerEnabled())) {
                        locateDevice()
                        return
                    }
                    // A location is requested only when coarse permission is already held;
                    // otherwise this step is skipped without prompting.
                    if (PermissionUtils.hasPermission(
                            this@EffectivePeriodActivity, Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) {
                        SceneStore.requestLocation { longitude, latitude -> applyLocation(longitude, latitude) }
                    }
                    if (HomeManagementSwitch.isEnabled()) {
                        // Ask the user to set or confirm the home location when needed
                        LifecycleScopes.from(this@EffectivePeriodActivity).launch {
                            val value = viewModel.getHomeLocationInfo(RelationUtils.getHomeId())
                            // first is passed to LoopUtils.elapsedDays. A value of 0 or less, or
                            // an elapsed-days count below 0 or above 2, shows the settings dialog;
                            // the out-of-range count also marks the home location outdated. A
                            // count below 2 with second true shows only the tip. A count of
                            // exactly 2 shows nothing.
                            if (value.first <= 0) {
                                showLocationSettingDialog(true)
                            } else if (LoopUtils.elapsedDays(value.first) < 0 || LoopUtils.elapsedDays(value.first) > 2) {
                                viewModel.setHomeLocationOutdated(true)
                                showLocationSettingDialog(true)
                            } else if (LoopUtils.elapsedDays(value.first) < 2 && value.second) {
                                viewModel.setHomeLocationOutdated(false)
                                showLocationSettingDialog(false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every location source ends here. The values are passed to the view model as strings, and
     * cityName defaults to null.
     */
    fun applyLocation(lon: String, lat: String, cityName: String? = null) {
        viewModel.updateLocation(lon, lat, cityName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 0 is used by both openMapPicker and openHomeLocationSetting, so results
        // from either page land in this branch.
        if (requestCode == 0) {

            // A cancelled result falls back to the permission-based device location.
            if (resultCode == RESULT_CANCELED) {
                locateDevice()
            } else {
                // Missing data or missing extras become 0.0. For example, a null intent applies
                // "0.0", "0.0".
                applyLocation(
                    (data?.getDoubleExtra("lng", 0.0) ?: 0.0).toString(),
                    (data?.getDoubleExtra("lat", 0.0) ?: 0.0).toString()
                )
            }

        }
    }

    private fun showLocationSettingDialog(isShowSetting: Boolean) {
        // Called from a coroutine after a suspending lookup, so the activity may already be
        // finishing or paused. The dialog is only shown while the activity is at least RESUMED.
        if (isFinishing || isDestroyed || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        // true shows a dialog that opens home-location settings; its cancel skips the home
        // location and falls back to locateDevice. false shows a tip only.
        if (isShowSetting) {
            ToastHelper.showSettingDialog(this,
                this.getString(BusinessR.string.scene_goto_set_home_location),
                this.getString(BusinessR.string.scene_home_location_title),
                BusinessR.string.scene_goto_setting,
                onPositiveClick = {
                    AppLauncher.openHomeLocationSetting(
                        this@EffectivePeriodActivity, 0
                    )
                },
                onCancelClick = {
                    viewModel.skipHomeLocation()
                    locateDevice()
                })
        } else {
            ToastHelper.showTipDialog(context = this,
                content = this.getString(BusinessR.string.scene_goto_set_home_location_tips),
                confirmText = this.getString(BusinessR.string.scene_home_location_title),
                cancelText = BusinessR.string.scene_got_it)
        }
    }

    companion object {

        /**
         * context is cast to Activity, so any other Context throws ClassCastException. A null
         * preConditionString stores a null extra, which initData treats like an empty one.
         */
        fun launch(
            context: Context,
            preConditionString: String?,
            isFromRn: Boolean,
            resultLauncher: ActivityResultLauncher<Intent>?,
        ) {
            val intent = Intent()
            intent.putExtra("extra_precondition", preConditionString)
            intent.putExtra("extra_is_from_rn", isFromRn)
            intent.setClass(context, EffectivePeriodActivity::class.java)

            // RN callers are started without a launcher because they receive the result through
            // the router services. A non-null launcher receives the activity result otherwise.
            if (isFromRn) {
                PageNavigator.startActivity(
                    context as Activity,
                    intent,
                    3,
                    false
                )
            } else if (resultLauncher != null) {
                PageNavigator.startActivityForResult(
                    context as Activity,
                    intent,
                    resultLauncher,
                    3,
                    false
                )
            } else {
                PageNavigator.startActivity(
                    context as Activity,
                    intent,
                    3,
                    false
                )
            }
        }
    }

    /**
     * Sets the system bar to the theme's system_bar_color.
     */
    override fun initSystemBarColor() {
        ToastHelper.setSystemBarColor(
            this,
            ContextCompat.getColor(this, ThemeR.color.system_bar_color)
        )
    }
}
