/*
 * Edits a postal location in a layout with a province/city/district picker, two address lines, an
 * area code and a zipcode. Text watchers added in onDataBound write each edit straight into
 * locationInfo, the bean shared with BaseLocationEditActivity, and the set* overrides push values
 * from that bean back into the fields. Region choices come from a bottom-sheet selector or from an
 * activity result, and both then call onDataReady. onDataReady enables the toolbar's right action
 * only when name, address, country and state are all non-empty. Views are looked up once through a
 * per-activity cache.
 */
package com.calverex.security.vas.setting.hosting.location.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.TextView
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.maintenance.view.LocationSelectorView
import com.calverex.security.vas.setting.hosting.business.bean.LocationInfoBean
import unnamed.BottomDialog
import unnamed.AppDeviceUtils

internal class ChinaLocationInfoActivity : BaseLocationEditActivity(R.layout.L) {

    /**
     * Assigned in setupRegionDialog. Using it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBottomLocationDialog: BottomDialog
    /**
     * Maps a view id to its view. Only views that were found are stored, so an id that is not
     * found is searched for again on every call.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate so the lateinit dialog exists before the region item can
        // be clicked.
        setupRegionDialog()

        with(findCachedView(R.id.l3) as LocationSettingItemView) {
            setTitleResId(R.string.D0)
            // SELECT mode because this item is filled by the region dialog, not by typing.
            mode = LocationSettingItemView.InputMode.SELECT
            hint = getString(R.string.F0)
        }

        with(findCachedView(R.id.j3) as LocationSettingItemView) {
            setTitleResId(R.string.w0)
            mode = LocationSettingItemView.InputMode.INPUT
            hint = getString(R.string.C0)
            maxLength = 128
        }

        with(findCachedView(R.id.t3) as LocationSettingItemView) {
            setTitleResId(R.string.z0)
            mode = LocationSettingItemView.InputMode.INPUT
            maxLength = 128
            hint = getString(R.string.y0)
        }

        with(findCachedView(R.id.k3) as LocationSettingItemView) {
            setTitleResId(R.string.u0)
            mode = LocationSettingItemView.InputMode.INPUT
            // Together with the digits-only listener set in onDataBound, eight digits top out at
            // 99,999,999, so the Long parse in the watcher cannot overflow.
            maxLength = 8
            hint = inputHint
        }

        with(findCachedView(R.id.v3) as LocationSettingItemView) {
            setTitleResId(R.string.Z0)
            mode = LocationSettingItemView.InputMode.INPUT
            maxLength = 16
            hint = inputHint
        }
    }

    /**
     * Builds the selector sheet. Its finish callback stores the picked levels, shows them,
     * re-checks whether the page is complete and closes the sheet. The display text joins every
     * non-null area name with no separator, so "A", "B", "C" shows as "ABC". A pick with fewer
     * than three levels still updates the display, but the stored state, city and region stay
     * unchanged.
     */
    private fun setupRegionDialog() {
        val selectorView = LocationSelectorView(this).apply {
            setOnFinishCallback { addressBeans ->
                // Province, city and district are only stored when all three levels were picked
                if (addressBeans.size == 3) {
                    // A null level is stored as an empty string, and an empty state keeps the
                    // toolbar action disabled.
                    locationInfo.state = addressBeans[0]?.areaName ?: ""
                    locationInfo.city = addressBeans[1]?.areaName ?: ""
                    locationInfo.region = addressBeans[2]?.areaName ?: ""
                }

                (findCachedView(R.id.l3) as LocationSettingItemView).text =
                    addressBeans
                        .mapNotNull { it?.areaName }
                        .joinToString(separator = "")

                onDataReady()
                mBottomLocationDialog.dismiss()
            }
        }

        mBottomLocationDialog = BottomDialog.BottomLocationDialogBuilder(
            this, selectorView,
            getString(R.string.F)
        ).build()
    }

    override fun initViews() {
        val toolbar = findCachedView(R.id.z1) as ActivityToolBar
        toolbar.setCenterTitle(getString(R.string.h0))
        toolbar.setLeftImageOnClickListener { onBackPressed() }
        toolbar.setRightText(getString(R.string.c))
        // The right action starts disabled until onDataReady finds every required field filled.
        updateToolbarRight(10, false)
    }

    override fun onDataBound() {
        (findCachedView(R.id.k3) as LocationSettingItemView).updateContent { edittext ->
            edittext.inputType = InputType.TYPE_CLASS_NUMBER
            // Restricts typing and pasting to ASCII digits, so toLongOrNull fails only on empty
            // text.
            edittext.keyListener = DigitsKeyListener.getInstance("0123456789")
            edittext.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // -1 marks an empty or unparsable area
                    locationInfo.area = editable?.toString()?.toLongOrNull() ?: -1L
                }
            })
        }

        (findCachedView(R.id.j3) as LocationSettingItemView).updateContent { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // The address is one of the four required fields, so every edit re-checks whether
                // the page is complete. The watchers for address2, area and zipcode do not,
                // because those fields are not required.
                override fun afterTextChanged(s: Editable?) {
                    locationInfo.address = s.toString()
                    onDataReady()
                }
            })
        }

        (findCachedView(R.id.t3) as LocationSettingItemView).updateContent { editText ->

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    locationInfo.address2 = s.toString()
                }
            })
        }

        (findCachedView(R.id.v3) as LocationSettingItemView).updateContent { edittext ->
            edittext.keyListener = DigitsKeyListener
                .getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-")
            // The zipcode accepts ASCII letters, digits and hyphens, up to the 16 characters set
            // in onCreate.
            edittext.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    locationInfo.zipcode = editable.toString()
                }
            })
        }
        (findCachedView(R.id.l3) as LocationSettingItemView).setOnClickListener {
            // Opens the region sheet, whose finish callback dismisses it again.
            mBottomLocationDialog.show()
        }
    }

    override fun setName(name: String) {
        (findCachedView(R.id.o3) as TextView).text = name
    }

    override fun setCountryName(countyName: String?) {
        // A null or empty country name shows the fallback string R.string.q instead.
        if (countyName != null && countyName.isNotEmpty()) {
            (findCachedView(R.id.W1) as TextView).text = countyName
        } else {
            (findCachedView(R.id.W1) as TextView).setText(R.string.q)
        }
    }

    override fun setCity2(city2: String?) {
        // A null value leaves whatever the region item already shows.
        if (city2 != null) {
            (findCachedView(R.id.l3) as LocationSettingItemView).text =
                city2
        }
    }

    override fun setArea(area: Long?) {
        // -1 is the sentinel the area watcher stores for empty input, so it leaves the field as
        // is. A null area passes this check and sets the text to null. For example, 518000 shows
        // as "518000".
        if (area == null || area != -1L) {
            (findCachedView(R.id.k3) as LocationSettingItemView).text =
                area?.toString()
        }
    }

    /**
     * Moves the cursor to the end of the new text, for example to position 12 for a 12-character
     * address.
     */
    override fun setAddress3(address3: String) {
        (findCachedView(R.id.j3) as LocationSettingItemView).text =
            address3
        (findCachedView(R.id.j3) as LocationSettingItemView).updateContent { editor ->
            editor.setSelection(address3.length)
        }
    }

    override fun setAddress2(address2: String) {
        (findCachedView(R.id.t3) as LocationSettingItemView).text =
            address2
    }

    override fun setZipcode(zipcode: String?) {
        // A null or empty zipcode keeps the field's current text.
        if (zipcode != null && zipcode.isNotEmpty()) {
            (findCachedView(R.id.v3) as LocationSettingItemView).text =
                zipcode
        }
    }

    override fun onDataReady() {
        // For example, name "Home", address "", country "CN" and state "X" gives false, so the
        // action stays disabled until an address is typed.
        updateToolbarRight(
            10,
            listOf(
                locationInfo.name,
                locationInfo.address,
                locationInfo.country,
                locationInfo.state
            )
                .none { value -> TextUtils.isEmpty(value) }
        )
    }

    override fun findCachedView(viewId: Int): View? {
        // On a cache miss, the view is found once and stored. A null result is returned without
        // being cached.
        return viewCache[viewId] ?: findViewById<View?>(viewId)?.let {
            viewCache[viewId] = it
            return@let it
        }
    }

    override fun bindLocationInfo(locationInfo: LocationInfoBean) {
        // The base binding runs first. After that, an empty country defaults to "CN" unless
        // AppDeviceUtils reports an overseas app, and the region item shows state, city and region
        // joined with no separator, with nulls treated as empty.
        super.bindLocationInfo(locationInfo)

        if (TextUtils.isEmpty(locationInfo.country)) {
            if (!AppDeviceUtils.isOverseasApp()) {
                locationInfo.country = "CN"
            }
        }
        (findCachedView(R.id.l3) as LocationSettingItemView).text =
            ((locationInfo.state ?: "") + (locationInfo.city ?: "") + (locationInfo.region ?: ""))
    }

    override fun getPageName(): String {
        // The fully qualified class name serves as the page name.
        return ChinaLocationInfoActivity::class.java.name
    }

    override fun handleActivityResult(data: Intent) {
        // The region comes from the "province", "city" and "district" extras, which overwrite any
        // earlier pick.
        locationInfo.state = data.getStringExtra("province")
        locationInfo.city = data.getStringExtra("city")
        locationInfo.region = data.getStringExtra("district")
        setCity2(locationInfo.state + locationInfo.city + locationInfo.region)

        // A missing "township" extra becomes an empty address, which keeps the toolbar action
        // disabled.
        locationInfo.address = data.getStringExtra("township") ?: ""
        setAddress3(locationInfo.address)
        // Re-checks completeness now that state and address have both been replaced.
        onDataReady()
    }
}
