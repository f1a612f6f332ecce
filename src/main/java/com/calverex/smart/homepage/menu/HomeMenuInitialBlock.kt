/*
 * Runs the homepage_menu_init logic block, which sets up the home add-hub entries and the home
 * menu. Hub items go to the hub service under up to three add placements. Menu setup attaches a
 * lifecycle observer, a data source factory and the menu items to the menu service. Each region
 * runs only if its service resolves, and a missing service skips all of that region's
 * registrations.
 */
package com.calverex.smart.homepage.menu

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.getResBool
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.AbsHomeHubService
import com.calverex.smart.homepage.toolbar.R
import com.calverex.smart.homepage.api.BaseLogicBlockEx
import com.calverex.smart.homepage.getHomeActivity
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.homepage.menu.item.AddMenuItem
import com.calverex.smart.homepage.menu.item.AiAssistantMenuItem
import com.calverex.smart.homepage.menu.item.AiChatMenuItem
import com.calverex.smart.homepage.menu.item.AiHelperMenuItem
import com.calverex.smart.homepage.menu.item.EnergyMenuItem
import com.calverex.smart.homepage.menu.item.GatewayMenuItem
import com.calverex.smart.homepage.menu.item.HealthMenuItem
import com.calverex.smart.homepage.menu.item.SecurityMenuItem
import com.calverex.smart.homepage.menu.item.SpeechMenuItem
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.uispecs.R.drawable
import unnamed.Router

internal class HomeMenuInitialBlock(private val lifecycleOwner: LifecycleOwner): BaseLogicBlockEx(lifecycleOwner, "homepage_menu_init") {

    override fun runEx(data: Any?) {
        //region Extra
        serviceOf(AbsHomeHubService::class)?.apply {
            // One instance is registered under all three placements, so every add menu shares the
            // same item object.
            val addDeviceItem = MenuHubItem(
                enabled = true,
                icon = R.drawable.ic_home_add_device,
                name = R.string.thing_home_addhub_device,
                blockName = "home_go_to_add_device"
            )
            registerHubItem(
                placement = "homepage_add",
                item = addDeviceItem
            )
            registerHubItem(
                placement = "homepage_diyhome_add",
                item = addDeviceItem
            )
            registerHubItem(
                placement = "homepage_room_add",
                item = addDeviceItem
            )

            val addSceneItem = MenuHubItem(
                enabled = getResBool(R.bool.is_scene_support),
                icon = R.drawable.ic_home_add_scene,
                name = R.string.thing_home_addhub_scene,
                blockName = "home_go_to_add_scene"
            )
            registerHubItem(
                placement = "homepage_add",
                item = addSceneItem
            )
            registerHubItem(
                placement = "homepage_diyhome_add",
                item = addSceneItem
            )
            registerHubItem(
                placement = "homepage_room_add",
                item = addSceneItem
            )


            // Card adding is registered only for the homepage and DIY home placements, not the
            // room placement.
            val addCardItem = AddCardItem(
                iconRes = R.drawable.ic_home_add_diyhome_card,
                titleRes = R.string.thing_add_diyhome_card
            )

            registerHubItem(
                placement = "homepage_add",
                item = addCardItem
            )
            registerHubItem(
                placement = "homepage_diyhome_add",
                item = addCardItem
            )

            // Anonymous subclass that supplies its own click listener, which opens the multi-view
            // camera panel for the current home.
            val ipcCardItem = object : MenuHubItem(
                enabled = true,
                icon = drawable.uispecs_menu_ipc,
                name = R.string.ipc_bases_mutli_view,
                blockName = "camera_mutli_panel"
            ) {
                override fun getClickListener(): View.OnClickListener =
                    View.OnClickListener {
                        val familyService = serviceOf(AbsFamilyService::class)
                        // A missing family service and a home id of zero both end as 0, and the
                        // click then does nothing.
                        val homeId = familyService?.currentHomeId ?: 0L

                        if (0L != homeId) {
                            val bundle = Bundle().apply {
                                // The panel receives the home id under the key homeId through the
                                // route's extras.
                                putLong("homeId", homeId)
                            }

                            Router.open(Router.buildUrl(getHomeActivity(), "camera_mutli_panel").putExtras(bundle))
                        }

                    }
            }

            registerHubItem(
                placement = "homepage_add",
                item = ipcCardItem
            )
            registerHubItem(
                placement = "homepage_diyhome_add",
                item = ipcCardItem
            )
            registerHubItem(
                placement = "homepage_room_add",
                item = ipcCardItem
            )

        }

        //endregion

        //region Menu
        serviceOf(AbsHomeMenuService::class)?.apply {
            // The observer is handed this menu service so family, device and resume events can
            // recheck menu visibility on it.
            lifecycleOwner.lifecycle.addObserver(HomeContainerLifecycleObserver(this))

            // The factory maps menu names such as home_menu_energy to data source instances.
            setMenuDataSourceFactory(HomeMenuDataSourceFactory(lifecycleOwner))

            registerMenuItem(AddMenuItem())
            registerMenuItem(SpeechMenuItem())
            registerMenuItem(AiHelperMenuItem())
            registerMenuItem(AiChatMenuItem())
            registerMenuItem(AiAssistantMenuItem())
            registerMenuItem(GatewayMenuItem())
            registerMenuItem(SecurityMenuItem())
            registerMenuItem(EnergyMenuItem())
            registerMenuItem(HealthMenuItem())

        }

        //endregion
    }
}
