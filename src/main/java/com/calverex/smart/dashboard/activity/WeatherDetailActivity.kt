/*
 * Runs a weather detail screen. The activity builds its views, subscribes to six LiveData streams
 * from WeatherDetailViewModel, and then asks the view model for admin state and fresh weather;
 * each stream's callback updates one part of the screen. Dashboard rows can be reordered by
 * long-press drag only after the admin stream reports true, and when a drag ends the adapter's
 * current order goes back to the view model through sortAirData. Tapping a row or the
 * current-value line whose unit is set and is not "%" shows a loading dialog and asks the view
 * model for unit choices. The unit stream closes that dialog and opens a single-choice list, and
 * its listener stores the picked unit and requests a weather update.
 */
package com.calverex.smart.dashboard.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.calverex.dashboard.R
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.getResString
import com.calverex.smart.dashboard.api.bean.Weather
import com.calverex.smart.dashboard.api.bean.WeatherDetail
import com.calverex.smart.dashboard.bean.UnitBean
import com.calverex.smart.dashboard.bean.WeatherUnit
import com.calverex.smart.dashboard.city.ChooseCityActivity
import com.calverex.smart.dashboard.contract.IWeatherDetailView
import com.calverex.smart.dashboard.presenter.WeatherDetailViewModel
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.enums.TempUnitEnum
import com.calverex.smart.theme.R.color
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.stencil.base.activity.PadStyleAdapter
import java.util.Collections
import unnamed.BaseActivity
import unnamed.DashBoardAdapter
import unnamed.DashboardRefreshHelper
import unnamed.GlobalLoadingDialog
import unnamed.LocationManager
import unnamed.LocationUtils
import unnamed.Router
import unnamed.RouteBuilder
import unnamed.StatusBarUtils
import unnamed.TempUnitUtils
import unnamed.UnitSettings
import unnamed.WeatherDetailBinding
import unnamed.WeatherPadStyleAdapter

class WeatherDetailActivity : BaseActivity(), IWeatherDetailView {
    private lateinit var binding: WeatherDetailBinding
    /**
     * Mirrors the latest admin LiveData value. It is false until the first emission, so until then
     * drags do nothing and the right text only shows the permission dialog.
     */
    private var dragEnabled : Boolean = false
    private lateinit var viewModel: WeatherDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WeatherDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model must exist before initView, because observeViewModel reads its LiveData.
        // initData runs last so the first emissions reach observers that are already registered.
        viewModel = WeatherDetailViewModel(this)
        initView()
        initData()
    }
    /**
     * Assigned in initRecyclerView. The click, move and state listeners all read it, so they
     * depend on initView having run first.
     */
    private lateinit var adapter: DashBoardAdapter

    private var rightText: TextView? = null

    private fun initView() {
        initToolbar()
        initStatusBar()
        initRightText()
        initRecyclerView()
        observeViewModel()
    }

    private fun initData() {
        viewModel.updateAdminState()
        viewModel.refreshWeather()
    }

    private fun initRightText() {
        rightText = setDisplayRightBlackText(::onRightTextClick)
        rightText?.setText(resources.getString(R.string.a))
        rightText?.setTextColor(resources.getColor(color.n))
        rightText?.setTypeface(Typeface.defaultFromStyle(0))
        binding.currentValueLayout.setOnClickListener(::onUnitClick)
    }

    private fun initStatusBar() {
        val colorBG = ContextCompat.getColor(this, color.l)
        StatusBarUtils.setStatusBarColor(this, colorBG, true, !ThingTheme.isDarkColor(colorBG))
        setDisplayHomeAsUpEnabled()
        hideTitleBarLine()
    }

    private fun observeViewModel(){
        viewModel.getAdminLiveData().observe(this, ::onDragEnabledChanged)
        viewModel.getWeatherLiveData().observe(this, ::onWeatherChanged)
        viewModel.getTempLiveData().observe(this, ::onDashBoardChanged)
        viewModel.getAirLiveData().observe(this, ::onDataListChanged)
        viewModel.getWeatherEmpty().observe(this, ::onLocationStateChanged)
        viewModel.getUnitLiveData().observe(this, ::onUnitChanged)
    }

    private fun initRecyclerView() {
        binding.dashboardList.layoutManager = LinearLayoutManager(this)
        adapter = DashBoardAdapter(this)
        binding.dashboardList.adapter = adapter
        adapter.setOnItemClickListener(::onItemClick)

        binding.dashboardList.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(
                srcHolder: RecyclerView.ViewHolder,
                targetHolder: RecyclerView.ViewHolder
            ): Boolean {
                // Without permission the move is reported as handled but nothing is swapped, so
                // the list stays unchanged. The state listener shows the permission dialog when
                // the drag starts.
                if (!dragEnabled) {
                    return true
                }
                // Both adapter positions index the adapter's own list. Dragging row 3 onto row 2
                // swaps indices 3 and 2, notifyItemMoved animates the move, and the two
                // range-changed calls rebind both rows.
                val from = srcHolder.adapterPosition
                val to = targetHolder.adapterPosition

                val dataList: MutableList<WeatherDetail.DashBoardBean2> = adapter.getDataList()

                Collections.swap(dataList, from, to)

                adapter.setData(dataList)
                adapter.notifyItemMoved(from, to)
                adapter.notifyItemRangeChanged(from, 1)
                adapter.notifyItemRangeChanged(to, 1)

                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {}
        })

        // When a drag returns to idle, the reordered list is handed to the view model (see
        // onItemStateChanged).
        binding.dashboardList.setOnItemStateChangedListener(::onItemStateChanged)
    }

    private fun onRightTextClick(view: View) {
        when {
            // The cases are checked in order. A missing permission wins, then a disabled location
            // state opens the city chooser, and only then is the family location setting opened,
            // and only when homeId is not 0.
            !dragEnabled -> {
                showPermissionDialog()
            }

            !LocationManager.state.isEnabled() -> {
                startActivity(Intent(this, ChooseCityActivity::class.java))
            }

            else -> {
                if (viewModel.homeId != 0L) {
                    openFamilyLocationSetting(viewModel.homeId)
                }
            }
        }
    }

    /**
     * The icon depends only on whether location permission is granted. The right text switches to
     * string b only while the location state is enabled.
     */
    fun setNoLocationData() {
        L.e("dashboard", "setNoLocationData")
        val permissionGranted = LocationUtils.isPermissionGranted(this)
        if (permissionGranted) {
            binding.weatherIcon.setActualImageResource(R.drawable.homepage_dashboard_sunlight)
        } else {
            binding.weatherIcon.setActualImageResource(R.drawable.homepage_dashboard_unit_select)
        }
        if (LocationManager.state.isEnabled()) {
            rightText?.setText(R.string.b)
        }
    }

    fun showPermissionDialog() {
        FamilyDialogUtils.showMessageDialog(
            this,
            getResString(R.string.d),
            getResString(R.string.c), null
        )
    }

    private fun onDragEnabledChanged(enable : Boolean) {
        dragEnabled = enable
        binding.dashboardList.setLongPressDragEnabled(enable)
    }

    /**
     * Null weather is ignored. The empty flag is posted true only when homeId is non-zero and the
     * SDK returns a home bean. postValue delivers on a later main-thread pass, so
     * onLocationStateChanged runs after this method returns and calls setNoLocationData for false.
     */
    private fun onWeatherChanged(weather: Weather?) {
        if (weather != null) {
            binding.conditionText.text = weather.condition
            if (LocationManager.state.isEnabled()) {
                rightText?.visibility = View.VISIBLE
            }
            binding.weatherIcon.setImageURI(weather.inIconUrl)
            val homeId = viewModel.homeId
            val homeBean = ThingHomeSdk.newHomeInstance(homeId).homeBean
            if (homeId != 0L && homeBean != null) {
                viewModel.getWeatherEmpty().postValue(true)
            } else {
                viewModel.getWeatherEmpty().postValue(false)
            }
        }
    }

    /**
     * Null hides the current-value line. Otherwise name, value and unit are joined with a
     * full-width colon; for example, name "Temp", value "23" and unit "°C" give "Temp：23°C".
     */
    private fun onDashBoardChanged(dashBoardBean: WeatherDetail.DashBoardBean2?) {
        if (dashBoardBean != null) {
            binding.currentValueLayout.visibility = View.VISIBLE
            binding.currentValueText.text = "${dashBoardBean.name}：${dashBoardBean.value}${dashBoardBean.unit}"
        }
        if (dashBoardBean == null) {
            binding.currentValueLayout.visibility = View.GONE
        }
    }

    /**
     * A null or empty list replaces the adapter data with a new empty list and hides the
     * RecyclerView. notifyDataSetChanged runs in both cases.
     */
    private fun onDataListChanged(dataList: List<WeatherDetail.DashBoardBean2>?) {
        if (dataList != null && dataList.isNotEmpty()) {
            adapter.setData(dataList)
            binding.dashboardList.visibility = View.VISIBLE
        } else {
            adapter.setData(ArrayList())
            binding.dashboardList.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The dialog lists the map's keys. The listener later maps the chosen index back to that map's
     * keys or values, so it relies on the map iterating in the same order both times.
     */
    fun showUnitChooser(unitFieldName: String, unitBean: UnitBean) {
        val keys = unitBean.map.keys.toTypedArray()
        FamilyDialogUtils.showSingleChooseDialog(
            this,
            keys,
            UnitChooseListener(unitBean, unitFieldName, this)
        )
    }

    /**
     * Returns without navigating when the SDK has no home bean for this id. Otherwise the home
     * name, id and a family-location flag are passed in a bundle to the "family_location_setting"
     * route.
     */
    fun openFamilyLocationSetting(homeId: Long) {
        val homeBean =
            ThingHomeSdk.newHomeInstance(homeId).homeBean ?: return
        val bundle = Bundle()
        bundle.putString("familyName", homeBean.name)
        bundle.putLong("homeId", homeId)
        bundle.putBoolean("is_family_location", true)
        val builder = RouteBuilder(this, "family_location_setting")
        builder.withBundle(bundle)
        Router.navigate(builder)
    }

    override fun getCustomPadStyleAdapter(): PadStyleAdapter {
        return WeatherPadStyleAdapter()
    }

    override fun getPageName(): String {
        return WeatherDetailActivity::class.java.name
    }

    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBarColor(this, 0, false, true)
    }

    private fun onLocationStateChanged(empty : Boolean){
        if (!empty) {
            setNoLocationData()
        }
    }

    /**
     * Reads the unit field of the current temp LiveData value. Nothing happens when the unit is
     * empty or "%" or the field name is empty, and that check is what lets fieldName!! pass.
     */
    private fun onUnitClick(view: View) {
        val fieldName = viewModel.getTempLiveData().value?.fieldName
        val unit = viewModel.getTempLiveData().value?.unit
        if (!TextUtils.isEmpty(unit) && unit != "%" && !TextUtils.isEmpty(fieldName)) {
            GlobalLoadingDialog.show(this)
            viewModel.loadUnit(fieldName!!)
        }
    }

    /**
     * The loading dialog is dismissed before the null check, so it closes even when no unit
     * arrives. The chooser opens only for a non-empty unit map.
     */
    private fun onUnitChanged(unit: WeatherUnit?) {
        GlobalLoadingDialog.dismiss()
        if (unit == null){
            return
        }
        val unitBean = unit.unitBean
        if (unitBean != null && unitBean.map != null && unitBean.map.isNotEmpty()){
            showUnitChooser(unit.unitFieldName, unitBean)
        }
    }

    /**
     * Unlike onUnitClick, only the row's unit is checked here; the field name goes straight to
     * loadUnit.
     */
    private fun onItemClick(viewType: Int, v: View, position: Int) {
        val fieldName = adapter.dataList[position].fieldName
        val unit = adapter.dataList[position].unit
        if (!TextUtils.isEmpty(unit) && unit != "%") {
            GlobalLoadingDialog.show(this)
            viewModel.loadUnit(fieldName!!)
        }
    }

    /**
     * Holds the unit map and field name captured when the dialog was opened, plus the activity
     * whose view model it updates.
     */
    internal class UnitChooseListener(
        private val mUnitBean: UnitBean,
        private val mUnitFieldName: String,
        private val activity : WeatherDetailActivity,
    ) : FamilyDialogUtils.SingleChooseListener {

        /**
         * position indexes the dialog list built from the map keys. The temp branch stores the key
         * at that index, while the wind and pressure branches store the value at the same index.
         * For example, position 1 picks the second key for temperature and the second value for
         * wind speed.
         */
        override fun a(position: Int) {
            val values: List<String> = ArrayList(mUnitBean.map.values)
            val params = JSONObject()
            // The field name plus "Unit" selects which unit setting is changed
            when (mUnitFieldName + "Unit") {
                "tempUnit" -> {
                    UnitSettings.setTempUnit(ArrayList(mUnitBean.map.keys)[position])
                    // The enum is read back from TempUnitUtils after setTempUnit, so it follows
                    // the stored setting rather than the chosen key itself.
                    val unit =
                        if (TempUnitUtils.isFahrenheit()) TempUnitEnum.Fahrenheit else TempUnitEnum.Celsius
                    params["tempUnit"] = unit.type
                    // Saves the unit on the user account. UnitSaveCallback refreshes the weather
                    // whether the call succeeds or fails.
                    ThingHomeSdk.getUserInstance().setTempUnit(unit, UnitSaveCallback(activity))
                }
                "windspeedUnit" -> {
                    val windspeedUnit: String = values[position]
                    UnitSettings.setWindSpeedUnit(windspeedUnit)
                    params["windspeedUnit"] = windspeedUnit
                    // Wind speed and pressure units are stored locally and sent only as parameters
                    // of the weather update.
                    activity.viewModel.updateWeather(true, jsonObject = params)
                }
                "pressureUnit" -> {
                    val pressureUnit: String = values[position]
                    UnitSettings.setPressureUnit(pressureUnit)
                    params["pressureUnit"] = pressureUnit
                    activity.viewModel.updateWeather(true, jsonObject = params)
                }
            }
        }

        override fun onCancelClick() {

        }

        internal class UnitSaveCallback(private val activity : WeatherDetailActivity) : IResultCallback {

            override fun onError(code: String?, error: String?) {
                // The local unit is already changed, so the view is refreshed to match it and the
                // failure is shown.
                activity.viewModel.updateWeather(true)
                // The error text is preferred over the code. A toast appears only when one of them
                // is non-empty.
                val message = if (!TextUtils.isEmpty(error)) error else code
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onSuccess() {
                activity.viewModel.updateWeather(true)
                // After the weather update, the dashboard is also refreshed through
                // DashboardRefreshHelper.
                DashboardRefreshHelper.refresh()
            }

        }
    }

    /**
     * Drag start without permission shows the dialog. Every return to idle sends the adapter's
     * list to sortAirData, including after a drag that moved nothing.
     */
    private fun onItemStateChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                if (!dragEnabled) {
                    showPermissionDialog()
                }
            }
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                viewModel.sortAirData(adapter.dataList)
            }
        }
    }

}
