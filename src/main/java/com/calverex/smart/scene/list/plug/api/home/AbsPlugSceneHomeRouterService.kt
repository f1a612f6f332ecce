package com.calverex.smart.scene.list.plug.api.home

import unnamed.BaseService

/** A host plug-in's scene home router, registered as a service (none is: the default one serves). */
abstract class AbsPlugSceneHomeRouterService : BaseService(), IPlugSceneHomeRouter
