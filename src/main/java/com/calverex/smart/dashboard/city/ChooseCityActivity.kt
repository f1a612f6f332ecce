/*
 * Screen for picking a city. On create it observes the presenter's city list and located city,
 * then starts loading cities. A non-empty list builds an IndexSelectFragment and adds it to the
 * layout. Tapping the location option checks the coarse location permission, asking for it when
 * missing, and sends the fetched coordinates to the presenter. Choosing an option shows a global
 * loading dialog and selects the matching city.
 */
package com.calverex.smart.dashboard.city

import android.Manifest
import android.os.Bundle
import com.calverex.dashboard.R
import com.calverex.smart.android.common.utils.ThingUtil
import com.calverex.smart.dashboard.city.selector.IndexSelectFragment
import com.calverex.smart.index.select.R.style
import com.calverex.smart.index.select.api.IThingOptionCallback
import com.calverex.smart.index.select.api.IThingOptionEntity
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import unnamed.BaseActivity
import unnamed.CityPresenter
import unnamed.GlobalLoadingDialog
import unnamed.LocatedCity
import unnamed.LocationManager
import unnamed.LogParams
import unnamed.PermissionDialog
import unnamed.PermissionUtils
import unnamed.ServiceLocator

class ChooseCityActivity : BaseActivity() {
    /**
     * Built on first access, which happens in onCreate, with the country code from ThingUtil for
     * this activity.
     */
    private val presenterLazy = lazy { CityPresenter(ThingUtil.getCountryCode(this, "cn"), this) }
    private val presenter: CityPresenter
        get() = presenterLazy.value
    private var cityDialog: IndexSelectFragment? = null
    /**
     * Only the first location tap passes the activity's simple name and limit true to the
     * permission dialog; later taps pass an empty scene and false.
     */
    private var firstLocate: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(style.b)
        setContentView(R.layout.a)
        // Observers are bound to this activity's lifecycle and set before loadCities, so its
        // results reach showSelectedCity and showCityList.
        presenter.getLocatedCity().observe(this, ::showSelectedCity)
        presenter.getCityList().observe(this, ::showCityList)
        presenter.loadCities()
    }

    private fun requestLocation(longitude: String?, latitude: String?) {
        presenter.locate(longitude, latitude)
    }

    private fun checkLocationPermission(type: String?, limit: Boolean) {
        if (PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // With the permission already held, location is fetched with no dialog.
            LocationManager.fetchLocation { longitude: String, latitude: String -> requestLocation(longitude, latitude) }
        } else {
            PermissionDialog.PermissionDialogBuilder(this)
                .setPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .setScene(type, limit)
                .setResultCallback { granted: Boolean ->
                    if (granted && PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        LocationManager.fetchLocation { longitude: String, latitude: String -> requestLocation(longitude, latitude) }
                    }
                }
                .setUIListener(object : PermissionUIListener {
                    override fun onGranted(permissions: List<String>?, isAllGranted: Boolean) {
                        LocationManager.fetchLocation { longitude: String, latitude: String -> requestLocation(longitude, latitude) }
                    }

                    override fun onDenied(permissions: List<String>?) {
                    }

                    override fun onRequestPermissionsResult(permissions: Array<String?>?, grantResults: IntArray?) {
                    }
                })
                .build()
                .show()
        }
    }

    private fun showSelectedCity(city: LocatedCity) {
        // Does nothing until showCityList has created the fragment. The option is built from the
        // located city's name, province, id and a resource string prefixed with "-".
        cityDialog?.updateOptionAt(LogParams(city.getCity(), city.getProvince(), "-" + ServiceLocator.getAppContext()
            .getString(R.string.f), city.getCityId()), 132)
    }

    private fun showCityList(cityInfos: List<LocatedCity>?) {
        // A null or empty list creates no fragment, so later located-city updates are dropped too.
        if (cityInfos.isNullOrEmpty()) return
        cityDialog = IndexSelectFragment.newInstance(false).apply {
            setDefaultOption(null)
            setSearchVisible(true)
            setShowHeader(false)
            setTitle(this@ChooseCityActivity.getString(R.string.g))
            setOptionCallback(object : IThingOptionCallback {
                override fun onLocationClick() {
                    if (firstLocate) {
                        firstLocate = false
                        ChooseCityActivity::class.java.simpleName.let { checkLocationPermission(it, true) }
                    } else {
                        checkLocationPermission("", false)
                    }
                }

                override fun onOptionSelected(position: Int, data: IThingOptionEntity?) {
                    // The located-city entry selects with an empty id, a listed city selects by
                    // its own id, and any other type is ignored.
                    when (data) {
                        is LogParams -> selectCityFrom("")
                        is LocatedCity -> selectCityFrom(data.cityId)
                    }
                }

                override fun onCancel() {
                    finish()
                }
            })
            setOptionList(ArrayList<IThingOptionEntity>(cityInfos))
        }
        // Each non-empty list emission adds another fragment to the container;
        // commitAllowingStateLoss lets the add proceed even after state has been saved.
        supportFragmentManager.beginTransaction().add(R.id.b, cityDialog!!).commitAllowingStateLoss()
    }

    override fun onPause() {
        super.onPause()
        // The loading dialog is dismissed only when the activity is finishing; an ordinary pause
        // leaves it showing.
        if (isFinishing) {
            GlobalLoadingDialog.dismiss()
        }
    }

    private fun selectCityFrom(id: String) {
        // The dialog is shown before the lookup, so it is visible while selectCity runs.
        GlobalLoadingDialog.show(this)
        val cityInfo = presenter.findCity(id)
        // If findCity gives no city or a null cityId, this returns before selectCity, with
        // GlobalLoadingDialog already shown.
        presenter.selectCity(cityInfo?.cityId ?: return)
    }

    override fun getPageName(): String {
        return "HomeAdvChooseCity"
    }
}
