/*
 * Shows a version-check cell only when the "app_market_urls" switch holds a URL for the current
 * region key, "CN" or "INT". Binding stores the item's context and the looked-up URL. A click then
 * opens the store app through a market link when the region is CN and a vendor push check passes;
 * otherwise it opens the web URL. The store-app path falls back to the web URL when no app handles
 * the market link.
 */
package com.calverex.smart.personal.about.cell

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.base.R
import com.calverex.smart.personal.about.cell.base.SubTitleClickableCell
import com.calverex.smart.push.api.HonorPushService
import com.calverex.smart.push.api.OppoService
import com.calverex.smart.push.api.VivoService
import unnamed.CloudProjectItemBean
import unnamed.DeviceUtils
import unnamed.FeatureSwitch
import unnamed.Region
import unnamed.RegionManager
import unnamed.RomUtils
import unnamed.ServiceLocator
import unnamed.TextCellViewHolder

@ArcherCell
class CheckVersionCell: SubTitleClickableCell() {
    private var dialog: Dialog? = null
    /**
     * Set only in onBindViewHolder, and every launch method reads it, so clicks depend on binding
     * having run first.
     */
    private lateinit var context: Context

    /**
     * Returns true if the device runs a vendor ROM whose push service is available.
     */
    private fun isVendorPushAvailable(): Boolean {
        val vivoPushService = ServiceLocator.getServiceManager().getService(VivoService::class.java.name) as? VivoService
        val oppoPushService = ServiceLocator.getServiceManager().getService(OppoService::class.java.name) as? OppoService
        val honorPushService = ServiceLocator.getServiceManager().getService(HonorPushService::class.java.name) as? HonorPushService
        // A missing Honor push service counts as unavailable.
        val useHonorPush =
            honorPushService?.isPushAvailable(ServiceLocator.getApplication()) ?: false
    // Returns true as soon as one vendor clause holds. Vivo and Oppo need their ROM, no disable
    // flag, and their push service reporting available; Xiaomi and Huawei are matched by
    // manufacturer string; Honor requires its ROM plus one of two brand or push conditions.
    return (!RomUtils.isVivoSystemDisabled()
            && RomUtils.isVivoSystem() && vivoPushService?.isPushAvailable() == true
            ) || (!RomUtils.isOppoSystemDisabled()
            && RomUtils.isOppoSystem() && oppoPushService?.isPushAvailable() == true
            ) || (!RomUtils.isXiaomiDisabled() && "xiaomi" == DeviceUtils
            .getManufacturer()) ||
        (!RomUtils.isHuawei() && "huawei" == DeviceUtils.getManufacturer()) ||
            RomUtils.isHonorRom() && (
                RomUtils.isHonorBrand() && RomUtils.isHuawei() ||
                !RomUtils.isHonorSupported() && RomUtils.isHonorPush() && useHonorPush
                )
    }

    private fun openMarket(regionUrls: String, region: String, view: View) {
        val appPackageName = context.packageName
        openMarketByRegion(regionUrls, appPackageName, region)
    }

    private fun openMarketByRegion(regionUrl: String, appPackageName: String, region: String) {
        // Both conditions must hold. For example, region "INT" always takes the web path, whatever
        // the device.
        if (isVendorPushAvailable() && region == "CN") {
            openMarketApp(appPackageName, regionUrl)
        } else {
            openMarketWeb(appPackageName, regionUrl)
        }
    }

    /**
     * If no installed app handles the market scheme, the web URL is tried instead.
     */
    private fun openMarketApp(appPackageName: String, regionUrl: String) {
        val uri = Uri.parse("market://details?id=$appPackageName")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            openMarketWeb(appPackageName, regionUrl)
        }
    }

    private fun openMarketWeb(appPackageName: String, regionUrl: String) {
        // A blank URL is rejected here; because this check sits before the try, the exception
        // reaches the caller rather than the log.
        if (regionUrl.isBlank()) {
            throw IllegalArgumentException("Market URL is empty")
        }
        try {
            // Build the complete market URL
            val marketUrl = if (regionUrl.contains("%s")) {
                // A template with one %s gets the package name. For example, "…?id=%s" with
                // package "a.b" becomes "…?id=a.b".
                String.format(regionUrl, appPackageName) // Replace %s with the package name
            } else {
                regionUrl // Use directly if formatting is not required
            }
            // Create an intent to open the URL
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // Add flags to start a new activity
            context.startActivity(intent) // Launch the intent
        } catch (e: ActivityNotFoundException) {
            L.e("BaseArcherCell", "No available application to open the link. " + e.message)
        } catch (e: IllegalArgumentException) {
            L.e("BaseArcherCell", "Invalid URL or package name: " + e.message)
        }
    }

    /**
     * Expects a JSON object keyed by region. A missing key, empty switch or parse error all give
     * "", which hides the cell through show().
     */
    private fun getMarketUrl(region: String): String {
        val jsonData = FeatureSwitch.getString("app_market_urls","")
        L.d("BaseArcherCell", "jsonData: $jsonData")
        var regionUrl = ""
        if (!jsonData.isNullOrEmpty()) {
            try {
                val appMarketUrls = JSON.parseObject(jsonData,
                    MutableMap::class.java) as Map<String, *>
                L.d("BaseArcherCell", "appMarketUrls: $appMarketUrls")
                // Checking for availability
                appMarketUrls[region]?.let {
                    regionUrl = it.toString() // Gets the URL by region
                }
            } catch (e: Exception) {
                L.e("BaseArcherCell", "JSON parse error: $e")
            }
        }
        return regionUrl
    }

    override suspend fun show(): Boolean {
        // Uses the same region mapping as onBindViewHolder, so the cell is visible exactly when a
        // bound click would have a non-empty URL.
        return getMarketUrl(if (Region.CHINA == RegionManager.getRegion()) "CN" else "INT").isNotEmpty()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun onBindViewHolder(viewHolder: TextCellViewHolder) {
        context = viewHolder.itemView.context

        val region = if (Region.CHINA == RegionManager.getRegion()) "CN" else "INT"
        // The URL is captured at bind time, so later switch changes apply only after the cell is
        // bound again.
        val regionUrls = getMarketUrl(region)
        L.d("BaseArcherCell", "regionUrls: $regionUrls")

        val cellModel = CloudProjectItemBean()
        cellModel.title = context.getString(R.string.version_check)

        viewHolder.bind(cellModel)

        viewHolder.itemView.setOnClickListener({ view ->
            openMarket(regionUrls,region,view)
        })
    }
}
