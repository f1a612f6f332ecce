package com.calverex.smart.homepage

import com.calverex.smart.dpcore.ThingDPCFragment

/**
 * The device list page's DPC fragment (route sub_device_list): its container and providers come
 * from the asset template named in its arguments ("assetFile").
 */
class DeviceListFragment : ThingDPCFragment()
