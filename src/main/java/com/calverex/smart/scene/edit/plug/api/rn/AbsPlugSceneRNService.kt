package com.calverex.smart.scene.edit.plug.api.rn

import unnamed.BaseService

/**
 * The scene editor's bridge to its React Native panels, registered as a service by the plugin that hosts them. No
 * such host is in this app, so none is registered and the pages that look it up get null.
 */
abstract class AbsPlugSceneRNService : BaseService()
