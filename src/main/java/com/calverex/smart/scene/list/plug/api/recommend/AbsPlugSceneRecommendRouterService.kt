package com.calverex.smart.scene.list.plug.api.recommend

import unnamed.BaseService

/** The service a host plug-in registers to open recommendations its own way. */
abstract class AbsPlugSceneRecommendRouterService : BaseService(), IPlugSceneRecommendRouter
