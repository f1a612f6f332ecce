/*
 * Carries the generic List<FavoriteDeviceBean> type so fastjson parses each element as a bean.
 */
package com.calverex.security.armed.ui.activity

import com.alibaba.fastjson.TypeReference
import com.calverex.security.armed.bean.FavoriteDeviceBean

class FavoriteDeviceListType : TypeReference<List<FavoriteDeviceBean>>()
