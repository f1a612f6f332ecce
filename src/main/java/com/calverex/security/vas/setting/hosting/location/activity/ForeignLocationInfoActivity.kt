/*
 * Edits the fields of a location record held in locationInfo, showing one item row per field, a
 * country picker and a state row that can switch to a region picker. onCreate configures the rows.
 * bindLocationInfo fills them and starts a region query for the bound country code, and
 * onDataBound attaches text watchers that copy each edit into locationInfo and call onDataReady.
 * onDataReady turns the toolbar action on only when six required values are non-empty. Picking a
 * country restarts the region query and clears the state row, and the query result decides whether
 * that row is typed or chosen from a dialog.
 */
package com.calverex.security.vas.setting.hosting.location.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.maintenance.repository.bean.CityResultBean
import com.calverex.security.vas.setting.hosting.business.bean.LocationInfoBean
import com.calverex.smart.country.select.activity.CountryListActivity as CountryActivity
import com.calverex.security.vas.setting.hosting.location.activity.LocationSettingItemView.Mode.INPUT
import com.calverex.security.vas.setting.hosting.location.activity.LocationSettingItemView.Mode.SELECT
import unnamed.Resource as ApiResult2
import unnamed.BottomDialog
import unnamed.CitySelectorView

open class ForeignLocationInfoActivity : BaseLocationEditActivity(R.layout.I) {

    /**
     * Assigned only in createRegionDialog; CityListObserver installs openRegionDialog as a click
     * listener only after that call, so show() never sees it uninitialised.
     */
    private lateinit var mBottomLocationDialog: BottomDialog

    /**
     * Feeds both the region query and the CitySelectorView; set from the bound record and from the
     * country picker result.
     */
    private var countryCode: String? = null

    override fun setArea(area: Long?) {
        // -1 is what AreaTextWatcher stores for empty input, so it is never shown back as text; a
        // null area reaches setText as null.
        if (area != null && area == -1L) {
            return
        }
        findViewById<LocationSettingItemView>(R.id.k3).setText(area?.toString())
    }

    override fun setCity2(city: String?) {
        findViewById<LocationSettingItemView>(R.id.l3).setText(city)
    }

    override fun setCountryName(country: String?) {
        // A null or empty name leaves the current text in place.
        if (country.isNullOrEmpty().not()) {
            findViewById<TextView>(R.id.W1).text = country
        }
    }

    override fun bindLocationInfo(bean: LocationInfoBean) {
        super.bindLocationInfo(bean)

        findViewById<LocationSettingItemView>(R.id.l3).setText(bean.city ?: "")
        findViewById<LocationSettingItemView>(R.id.r3).setText(bean.state ?: "")
        countryCode = bean.country
        // Only a non-null code starts a query; loadCityList also drops an empty one.
        countryCode?.let {
            loadCityList(it)
        }
    }

    /**
     * Watchers are attached here and not in onCreate, so setText calls made before this point do
     * not reach them.
     */
    override fun onDataBound() {
        findViewById<LocationSettingItemView>(R.id.k3).updateContent {
            inputType = InputType.TYPE_CLASS_NUMBER
            // With the max length of 8 set in onCreate, the largest entry is 99999999, well inside
            // Long, so AreaTextWatcher's parse fails only on empty text.
            keyListener = DigitsKeyListener.getInstance("0123456789")
            addTextChangedListener(AreaTextWatcher(this@ForeignLocationInfoActivity))
        }

        findViewById<LocationSettingItemView>(R.id.t3).updateContent {
            addTextChangedListener(Address2TextWatcher(this@ForeignLocationInfoActivity))
        }

        findViewById<LocationSettingItemView>(R.id.v3).updateContent {
            // Accepts ASCII letters, digits and hyphen, up to the 16 characters set in onCreate.
            keyListener = DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-")
            addTextChangedListener(ZipcodeTextWatcher(this@ForeignLocationInfoActivity))
        }

        // 选择国家
        listOf<View>(findViewById<TextView>(R.id.W1), findViewById<ImageView>(R.id.d0)).forEach {
            // Both views open the same picker.
            it.setOnClickListener(::openCountryPicker)
        }

        findViewById<LocationSettingItemView>(R.id.l3).updateContent {
            addTextChangedListener(CityTextWatcher(this@ForeignLocationInfoActivity))
        }
        findViewById<LocationSettingItemView>(R.id.j3).updateContent {
            addTextChangedListener(AddressTextWatcher(this@ForeignLocationInfoActivity))
        }

        findViewById<LocationSettingItemView>(R.id.r3).updateContent {
            addTextChangedListener(StateTextWatcher(this@ForeignLocationInfoActivity))
        }
    }

    override fun setName(name: String) {
        findViewById<TextView>(R.id.o3).text = name
    }

    override fun setAddress3(address: String) {
        findViewById<LocationSettingItemView>(R.id.j3).setText(address)
    }

    override fun setAddress2(address: String) {
        findViewById<LocationSettingItemView>(R.id.t3).setText(address)
    }

    override fun setZipcode(zipcode: String?) {
        // An empty or null zipcode keeps the current text.
        if (zipcode.isNullOrEmpty().not()) {
            findViewById<LocationSettingItemView>(R.id.v3).setText(zipcode)
        }
    }

    override fun initViews() {
        findViewById<ActivityToolBar>(R.id.z1).apply {
            setCenterTitle(getString(R.string.h0))
            setLeftImageOnClickListener(::onBackClicked)
            setRightText(getString(R.string.c))
            // The action starts disabled; onDataReady is the only place in this class that can
            // enable it.
            updateToolbarRight(10, false)
        }
    }

    override fun handleActivityResult(data: Intent) {
        // The value from the "address" extra replaces locationInfo.address before the row and the
        // action state are refreshed.
        locationInfo.address = data.getStringExtra("address")
        setAddress3(locationInfo.address)
        onDataReady()
    }

    override fun onDataReady() {
        // Area and address2 are not in this list, so they never block the action. Example: with
        // every other value filled but zipcode "", the action stays disabled.
        val isEnable = listOf(
            locationInfo.name,
            locationInfo.address,
            locationInfo.country,
            locationInfo.state,
            locationInfo.city,
            locationInfo.zipcode,
        ).all { !TextUtils.isEmpty(it) }

        updateToolbarRight(10, isEnable)
    }

    override fun getPageName(): String {
        return ForeignLocationInfoActivity::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every row starts in INPUT mode; only the state row is later switched by
        // CityListObserver.
        val mode = INPUT

        findViewById<LocationSettingItemView>(R.id.j3).apply {
            setTitleResId(R.string.G0)
            setMode(mode)
            setHint(inputHint)
            setMaxLength(128)
        }
        findViewById<LocationSettingItemView>(R.id.t3).apply {
            setTitleResId(R.string.z0)
            setMode(mode)
            setHint(getString(R.string.A0))
            setMaxLength(128)
        }
        findViewById<LocationSettingItemView>(R.id.l3).apply {
            setTitleResId(R.string.x0)
            setMode(mode)
            setHint(inputHint)
            setMaxLength(64)
        }
        findViewById<LocationSettingItemView>(R.id.r3).apply {
            setTitleResId(R.string.E0)
            setMode(mode)
            // No max length is set for this row.
            setHint(inputHint)
        }
        findViewById<LocationSettingItemView>(R.id.v3).apply {
            setTitleResId(R.string.Z0)
            setMode(mode)
            setHint(inputHint)
            setMaxLength(16)
        }

        findViewById<LocationSettingItemView>(R.id.k3).apply {
            setTitleResId(R.string.u0)
            setMode(mode)
            setMaxLength(8)
            setHint(getString(R.string.B0))
        }
    }

    private fun handleCityResult(res: ApiResult2<CityResultBean?>) {
        // Only onSuccess is passed, so nothing in this class reacts to other results.
        res.handle(onSuccess = CityListObserver(this))
    }

    /**
     * Implements (CityResultBean?) -> Unit so it can be passed as onSuccess; it chooses the state
     * row's mode from the returned areaList.
     */
    private class CityListObserver(
        private val activity: ForeignLocationInfoActivity
    ) : (CityResultBean?) -> Unit {
        override fun invoke(bean: CityResultBean?) {
            val areaList = bean?.areaList
            // A null bean, a null list and an empty list all land here. The row becomes free text
            // and its click listener is removed, so a dialog built for an earlier country can no
            // longer open.
            if (areaList.isNullOrEmpty()) {
                activity.findViewById<LocationSettingItemView>(R.id.r3).let {
                    it.setMode(INPUT)
                    it.setHint(activity.inputHint)
                    it.setOnClickListener(null)
                }
            } else {
                // A new dialog is built for each non-empty result, replacing the previous one, so
                // it matches the current countryCode.
                activity.createRegionDialog()
                activity.findViewById<LocationSettingItemView>(R.id.r3).let {
                    it.setMode(SELECT)
                    it.setHint(activity.chooseHint)
                    it.setOnClickListener(::openRegionDialog)
                }
            }
        }

        private fun openRegionDialog(v: View) {
            activity.mBottomLocationDialog.show()
        }
    }

    private fun loadCityList(cityCode: String) {
        // Each call registers a new observer on what queryCities returns, bound to this activity's
        // lifecycle.
        if (cityCode.isNotEmpty()) {
            viewModel.queryCities(cityCode, "", false)
                .observe(this, ::handleCityResult)
        }
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    private fun createRegionDialog() {
        // countryCode is read now, so the selector is tied to the country in effect when this
        // dialog is built.
        val citySelectorView = CitySelectorView(this, countryCode)
        // locationInfo.state is set here only for a single-level pick. Several levels are joined with no
        // separator into the field text.
        citySelectorView.setOnFinishCallback {
            if (it.size == 1) {
                locationInfo.state = it[0]?.areaName ?: ""
            }
            findViewById<LocationSettingItemView>(R.id.r3).setText(
                it.mapNotNull { bean -> bean?.areaName }.joinToString(separator = "")
            )
            // The action state is recomputed before the dialog closes.
            onDataReady()
            mBottomLocationDialog.dismiss()
        }
        mBottomLocationDialog = BottomDialog.BottomLocationDialogBuilder(
            this,
            citySelectorView,
            getString(R.string.F)
        ).build()
    }

    private fun openCountryPicker(v: View) {
        val intent = Intent(this, CountryActivity::class.java)
        // 10000 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 10000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a different request code changes nothing.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            val countryName = data?.getStringExtra("COUNTRY_NAME")
            val isoCode = data?.getStringExtra("COUNTRY_CODE")
            // A null code clears both countryCode and locationInfo.country and skips the region
            // query.
            countryCode = isoCode
            locationInfo.country = isoCode
            isoCode?.let {
                loadCityList(it)
            }
            // Unlike setCountryName, this writes the name even when it is null or empty.
            findViewById<TextView>(R.id.W1).text = countryName
            // 重置地区
            findViewById<LocationSettingItemView>(R.id.r3).setText("")
            // Once watchers are attached, clearing the state row fires StateTextWatcher, which
            // empties locationInfo.state, so the action stays disabled until a new region is
            // given.
            onDataReady()
        }
    }

    private class AreaTextWatcher(private val activity: ForeignLocationInfoActivity) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Example: "0042" gives 42 and "" gives -1, the value setArea hides. onDataReady is
            // not called because area does not take part in its check.
            activity.locationInfo.area = s?.toString()?.toLongOrNull() ?: -1
        }
    }

    private class AddressTextWatcher(
        private val activity: ForeignLocationInfoActivity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Each watcher below follows the same pattern: copy the text into one locationInfo
            // value, then recompute the action state.
            activity.locationInfo.address = s.toString()
            activity.onDataReady()
        }
    }

    private class StateTextWatcher(
        private val activity: ForeignLocationInfoActivity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // This runs for typed text and also for setText calls from the region dialog and from
            // the country reset.
            activity.locationInfo.state = s.toString()
            activity.onDataReady()
        }
    }

    private class Address2TextWatcher(
        private val activity: ForeignLocationInfoActivity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            activity.locationInfo.address2 = s.toString()
            activity.onDataReady()
        }
    }

    private class CityTextWatcher(
        private val activity: ForeignLocationInfoActivity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // City text set by bindLocationInfo or setCity2 also reaches this watcher once it is
            // attached.
            activity.locationInfo.city = s.toString()
            activity.onDataReady()
        }
    }

    private class ZipcodeTextWatcher(
        private val activity: ForeignLocationInfoActivity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Because the key listener rejects other characters, the stored zipcode holds only
            // letters, digits and hyphens.
            activity.locationInfo.zipcode = s.toString()
            activity.onDataReady()
        }
    }

}
