/*
 * Sets up the device list when initialize is called: it registers two event handlers with the home
 * common logic service once, sets a throttling data listener, records an event and then fires the
 * "service created" event with the config builder on the main thread. The config builder is built
 * lazily on first access, wiring one shared device data container and device API into the data
 * service's listeners and into every component of DeviceListConfig.Builder. If the home common
 * logic service cannot be found, initialize does nothing.
 */
package com.calverex.smart.device.list.initializer

import android.os.Handler
import android.os.Looper
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.ThrottleDataListener
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceInitializeService
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.DeviceApiImpl
import unnamed.DeviceDataContainer
import unnamed.DeviceDataUpdateListener
import unnamed.DataSourceResolver
import unnamed.DelegateProvider
import unnamed.DeviceCoreProxy
import unnamed.DeviceFilter
import unnamed.DeviceListController
import unnamed.DeviceListDataSourceProvider
import unnamed.DeviceListStateHolder
import unnamed.DeviceListStyleProvider
import unnamed.DeviceRemoveApi
import unnamed.DpController
import unnamed.DpTranslatorManager
import unnamed.FamilyChangedAction
import unnamed.FamilyRelationManager
import unnamed.GroupFilter
import unnamed.HomeUiItemFilter
import unnamed.ConvertLogic
import unnamed.MockRoomProvider
import unnamed.MinorDataRepositoryProvider
import unnamed.PropertyManager
import unnamed.RefreshAction
import unnamed.RoomDataUpdateListener
import unnamed.RoomFilter
import unnamed.Router
import unnamed.UnActivatedDeviceCountManager
import unnamed.logInfo

@ThingService
class DeviceInitializeService : AbsDeviceInitializeService() {


    /**
     * 是否初始化完成
     */
    private var initialized = false

    companion object {

        /**
         * Event whose handler is DeviceListCreatedBlock; initialize fires it on every call,
         * passing the config builder.
         */
        const val DEVICE_LIST_SERVICE_CREATED = "device_list_service_created"

        /**
         * Event whose handler is DeviceProviderInitializer; this class registers it but never
         * fires it.
         */
        const val DEVICE_LIST_PROVIDER_CREATED = "device_list_provider_created"

        /**
         * Lets the runnable posted to the main looper fire the same event the main-thread path
         * fires directly, with the instance's builder.
         */
        private fun notifyServiceCreated(
            logicService: AbsHomeCommonLogicService,
            thiz: DeviceInitializeService
        ) {
            logicService.executeBlockEx(DEVICE_LIST_SERVICE_CREATED, thiz.configBuilder)
        }

    }



    override fun initialize() {
        logInfo("DeviceInitializeService => start initializing")
        val homeCommonLogicService = serviceOf<AbsHomeCommonLogicService>()

        if (homeCommonLogicService != null) {
            // The flag only guards handler registration; listener setup, the recorded event and
            // the event firing below still run on every call.
            if (initialized) {
                //已初始化
                logInfo("already initialized")
            } else {
                homeCommonLogicService.addEventHandler(
                    DEVICE_LIST_SERVICE_CREATED,
                    DeviceListCreatedBlock()
                )
                homeCommonLogicService.addEventHandler(
                    DEVICE_LIST_PROVIDER_CREATED,
                    DeviceProviderInitializer()
                )
                initialized = true
                logInfo("DeviceInitializeService => addEventHandler DEVICE_LIST  initializing")
            }

            // Reading configBuilder runs createConfigBuilder on the first call, so its data
            // listeners are registered before the listener below is set.
            val builder = configBuilder
            if (builder != null) {
                serviceOf<AbsDeviceDataService>()?.setDataChangeListener(ThrottleDataListener())
            }
            val event = "device_list_initialized"
            Router.record(event)
            // On the main thread the event fires synchronously; from any other thread it is posted
            // to the main looper, so handlers always run there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                homeCommonLogicService.executeBlockEx(DEVICE_LIST_SERVICE_CREATED, configBuilder)
            } else {
                Handler(Looper.getMainLooper()).post { notifyServiceCreated(homeCommonLogicService, this) }
            }
        }
    }

    /**
     * The same DeviceDataContainer feeds the minor data repository provider, both update listeners
     * and the unactivated count manager, the same DeviceApiImpl goes to the listeners and
     * setDeviceApi, and DeviceFilter shares relationManager. Without the device data service no
     * listeners are added, but the builder is still fully populated.
     */
    private fun createConfigBuilder(): DeviceListConfig.Builder {
        logInfo("createConfig")
        val relationManager = FamilyRelationManager()
        val deviceDataContainer = DeviceDataContainer()
        val listCacheUpdater = ListCacheUpdater()
        val minorDataRepositoryProvider =
            MinorDataRepositoryProvider(deviceDataContainer, listCacheUpdater)
        val deviceApiImpl = DeviceApiImpl()
        serviceOf<AbsDeviceDataService>()?.let {
            val deviceDataUpdateListener =
                DeviceDataUpdateListener(deviceApiImpl, deviceDataContainer)
            val roomDataUpdateListener = RoomDataUpdateListener(deviceApiImpl, deviceDataContainer)
            val unActivatedDeviceCountManager =
                UnActivatedDeviceCountManager(minorDataRepositoryProvider, deviceDataContainer)
            val throttleDataListener = ThrottleDataListener()
            it.addDataListener(deviceDataUpdateListener)
            it.addDataListener(roomDataUpdateListener)
            it.addDataListener(unActivatedDeviceCountManager)
            it.setDataChangeListener(throttleDataListener)
        }
        val builder = DeviceListConfig.Builder()
        builder.setMinorDataRepositoryProvider(minorDataRepositoryProvider)
        builder.setRelationManager(relationManager)
        builder.setDataSourceResolver(DataSourceResolver())
        builder.setDeviceFilter(DeviceFilter(relationManager))
        builder.setGroupFilter(GroupFilter())
        builder.setHomeUIItemFilter(HomeUiItemFilter())
        builder.setDelegateProvider(DelegateProvider())
        builder.setRoomFilter(RoomFilter())
        builder.setConvertLogic(ConvertLogic())
        builder.setMockRoomProvider(MockRoomProvider())
        builder.setDeviceListDataSourceProvider(DeviceListDataSourceProvider())
        builder.setDpTranslatorManager(DpTranslatorManager())
        builder.setRefreshAction(RefreshAction())
        builder.setDeviceListStyleProvider(DeviceListStyleProvider())
        builder.setDeviceCoreProxy(DeviceCoreProxy())
        builder.setDeviceApi(deviceApiImpl)
        builder.setDeviceListStateHolder(DeviceListStateHolder())
        builder.setDpController(DpController())
        builder.setPropertyManager(PropertyManager())
        builder.setDeviceListController(DeviceListController())
        builder.setFamilyChangedAction(FamilyChangedAction())
        builder.setDeviceRemoveApi(DeviceRemoveApi())
        return builder
    }


    /**
     * Built once per instance on first access from initialize or getDeviceListConfigBuilder;
     * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
     * builder.
     */
    private val configBuilder by lazy { createConfigBuilder() }

    /**
     * Every caller gets the same builder instance.
     */
    override fun getDeviceListConfigBuilder(): DeviceListConfig.Builder {
        return configBuilder
    }

    override fun onDestroy() {
        super.onDestroy()
        logInfo("DeviceInitializeService > onDestroy")
    }

}
