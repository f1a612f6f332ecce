/*
 * Collects a US-only location form in which the country is fixed, the zip code must be exactly
 * five digits, the state is picked from a bottom-sheet region selector, and city and address are
 * typed freely. Text watchers attached in onDataBound copy each field into the inherited
 * locationInfo, and most of them call onDataReady. onDataReady enables the toolbar's right action
 * only when name, address, country, state, city and zipcode are all non-empty. The picker dialog
 * exists only after bindLocationInfo has run, so the state field's tap listeners rely on that call
 * coming first.
 */
package com.calverex.security.vas.setting.hosting.location.activity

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
import com.calverex.security.vas.setting.hosting.business.bean.LocationInfoBean
import unnamed.BottomDialog
import unnamed.CitySelectorView

class NoonLightLocationInfoActivity : ForeignLocationInfoActivity() {

    /**
     * Stays null until bindLocationInfo sets it to "US", just before createRegionDialog passes it
     * to the CitySelectorView.
     */
    private var countryCode: String? = null

    /**
     * Ignores the country argument and always shows the same string resource.
     */
    override fun setCountryName(country: String?) {
        findViewById<TextView>(R.id.W1).setText(R.string.w2)
    }

    override fun bindLocationInfo(bean: LocationInfoBean) {
        super.bindLocationInfo(bean)
        // Replaces whatever country the bean carried, so after binding the country check in
        // onDataReady always passes.
        locationInfo.country = "US"
        findViewById<LocationSettingItemView>(R.id.l3).setText(bean.city ?: "")
        findViewById<LocationSettingItemView>(R.id.r3).setText(bean.state ?: "")
        countryCode = "US"

        // Builds a new picker on every bind, after countryCode is set, so the selector always
        // receives "US".
        createRegionDialog()
    }

    override fun onDataBound() {
        findViewById<LocationSettingItemView>(R.id.k3).updateContent { editText ->
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.keyListener = DigitsKeyListener.getInstance("0123456789")
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // An empty field, or digits too long for a Long, gives -1. This field is
                    // hidden in onCreate, is not a required field and does not call onDataReady.
                    locationInfo.area = s?.toString()?.toLongOrNull() ?: -1
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }

        // Optional second address line, so it does not re-evaluate the toolbar state.
        findViewById<LocationSettingItemView>(R.id.t3).updateContent { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    locationInfo.address2 = "$s"
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }

        findViewById<LocationSettingItemView>(R.id.j3).updateContent { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    locationInfo.address = "$s"
                    onDataReady()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }

        // Zip code accepts digits only, and onCreate caps it at five. A value such as "1234" still
        // enables the toolbar but is rejected in submitLocation.
        findViewById<LocationSettingItemView>(R.id.v3).updateContent { editText ->
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.keyListener = DigitsKeyListener.getInstance("0123456789")
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    locationInfo.zipcode = "$s"
                    onDataReady()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }

        findViewById<LocationSettingItemView>(R.id.l3).updateContent { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    locationInfo.city = "$s"
                    onDataReady()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }

        findViewById<LocationSettingItemView>(R.id.j3).updateContent { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    locationInfo.address = "$s"
                    onDataReady()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }

        findViewById<LocationSettingItemView>(R.id.r3).updateContent { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    locationInfo.state = "$s"
                    onDataReady()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }
        // Listeners sit on both the item and its inner edit text, so a tap on either one opens the
        // region picker.
        findViewById<LocationSettingItemView>(R.id.r3).setOnClickListener {
            mBottomLocationDialog.show()
        }
        findViewById<LocationSettingItemView>(R.id.r3).updateContent { editText ->
            editText.setOnClickListener {
                mBottomLocationDialog.show()
            }
        }
    }

    override fun setName(name: String) {
        findViewById<TextView>(R.id.o3).setText(name)
    }

    override fun initViews() {
        val toolbar = findViewById<ActivityToolBar>(R.id.z1)
        toolbar.setCenterTitle(getString(R.string.h0))
        toolbar.setLeftImageOnClickListener { onBackPressed() }
        toolbar.setRightText(getString(R.string.c))
        // The action starts disabled, using the same index 2 that onDataReady passes.
        updateToolbarRight(2, false)
    }

    override fun submitLocation(type: Int) {
        // Counts characters and does not look at the value. Because the field takes only digits,
        // passing this check means exactly five digits, for example "94107"; anything shorter
        // shows a toast and never reaches the parent.
        if (locationInfo.zipcode.length != 5) {
            showToast(R.string.u1)
            return
        }
        super.submitLocation(type)
    }

    override fun onDataReady() {
        // TextUtils.isEmpty is true for null or "", so a value made only of spaces still counts as
        // filled.
        val enable = listOf(
            locationInfo.name,
            locationInfo.address,
            locationInfo.country,
            locationInfo.state,
            locationInfo.city,
            locationInfo.zipcode,
        ).all { !TextUtils.isEmpty(it) }
        updateToolbarRight(2, enable)
    }

    override fun getPageName(): String {
        return NoonLightLocationInfoActivity::class.java.name
    }

    /**
     * Assigned only in createRegionDialog; reading it before bindLocationInfo has run throws,
     * because a lateinit is not yet set.
     */
    private lateinit var mBottomLocationDialog: BottomDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Switches the state item to selection mode so that its value comes from the picker, shown
        // with the parent's chooseHint.
        findViewById<LocationSettingItemView>(R.id.r3).setMode(LocationSettingItemView.InputMode.SELECT)
        findViewById<LocationSettingItemView>(R.id.r3).hint = chooseHint
        findViewById<ImageView>(R.id.d0).visibility = View.GONE
        // Hides the area item, so locationInfo.area stays at whatever the parent set unless that
        // hidden field changes.
        findViewById<LocationSettingItemView>(R.id.k3).visibility = View.GONE
        findViewById<LocationSettingItemView>(R.id.v3).setMaxLength(5)
    }

    private fun createRegionDialog() {
        val citySelector = CitySelectorView(this, countryCode)
        // Receives the chosen levels in order, possibly with null entries.
        citySelector.setOnFinishCallback { cityResults ->
            val previousState = locationInfo.state
            // Shows every non-null area name joined with no separator; results A and B display as
            // "AB".
            findViewById<LocationSettingItemView>(R.id.r3)
                .setText(cityResults.mapNotNull {
                    it?.areaName
                }.joinToString(""))
            // Restores the saved state, undoing any write that setText made to locationInfo.state
            // through the field's watcher.
            locationInfo.state = previousState
            // With results A and B, the stored state becomes A's name and stateCode becomes A's
            // code, even though the field shows "AB". With no results the previous state is kept
            // and the field is cleared.
            if (cityResults.isNotEmpty()) {
                locationInfo.state = cityResults[0]?.areaName ?: ""
                locationInfo.stateCode = cityResults[0]?.areaCode ?: ""
            }
            // Re-checks the required fields, because the state may have changed without the user
            // typing anything.
            onDataReady()
            mBottomLocationDialog.dismiss()
        }
        // Wraps the selector in a bottom dialog titled with string F; tapping the state field
        // shows it, and finishing a selection dismisses it.
        mBottomLocationDialog =
            BottomDialog.BottomLocationDialogBuilder(this, citySelector, getString(R.string.F)).build()
    }
}
