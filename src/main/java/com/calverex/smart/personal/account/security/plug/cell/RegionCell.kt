/*
 * Shows the user's region as a row whose subtitle lists every country that shares the user's phone
 * code. buildCountryNames takes the country list from the country-select service, or loads it from
 * the application when that service is absent. It then joins the names of the matching entries
 * with "/". The cell is shown only when a phone code exists, and it asks its container to refresh
 * it on every resume.
 */
package com.calverex.smart.personal.account.security.plug.cell

import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.base.R
import com.calverex.smart.country.select.api.service.CountrySelectService
import com.calverex.smart.personal.account.security.plug.cell.base.SubTitleClickableCell
import unnamed.CloudProjectItemBean
import unnamed.CountryDataLoader
import unnamed.UserPluginProvider
import unnamed.ServiceLocator
import unnamed.TextCellViewHolder

@ArcherCell
class RegionCell : SubTitleClickableCell() {

    /**
     * For example, phone code "1" matching two entries named A and B yields "A/B"; when nothing
     * matches or no list is found, the result is an empty string.
     */
    private fun buildCountryNames(): String {
        val stringBuilder = StringBuilder()
        val firstPhoneCode = UserPluginProvider.getUserModel()?.user?.phoneCode
        val service =
            ServiceLocator.getServiceManager().findService(CountrySelectService::class.java.name) as CountrySelectService?
        val countryList = service?.getCountryList() ?: CountryDataLoader.loadCountries(ServiceLocator.getApplication())
        if (countryList != null) {
            for (countryBean in countryList) {
                if (firstPhoneCode == countryBean.c) {
                    // The separator goes only before the second and later matches, so no "/" leads
                    // or trails.
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("/")
                    }
                    // The list's name is already in the app's language.
                    stringBuilder.append(countryBean.n)
                }
            }
        }
        return stringBuilder.toString()
    }

    override fun onBindViewHolder(viewHolder: TextCellViewHolder) {
        val context = viewHolder.itemView.context
        viewHolder.bind(
            CloudProjectItemBean().apply {
                setTitle(context.getString(R.string.y1))
                setSubtitle(buildCountryNames())
            }
        )
        // Clears every compound drawable on the subtitle, so no icon is drawn beside the names.
        viewHolder.getSubtitleView()?.setCompoundDrawables(null, null, null, null)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume lets the subtitle follow a phone code that changed while the
        // screen was away.
        getContainerControl().refreshCell(this)
    }

    /**
     * A missing or empty phone code hides the row.
     */
    override suspend fun show(): Boolean =
        !UserPluginProvider.getUserModel()?.user?.phoneCode.isNullOrEmpty()
}
