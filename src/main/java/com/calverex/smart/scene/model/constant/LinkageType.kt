package com.calverex.smart.scene.model.constant

/** Where a scene runs, as the scene keeps it (NormalScene.linkageType): the cloud, a gateway (local) or the home's network (LAN). */
enum class LinkageType(val value: Int) {
    CLOUD(0),
    LOCAL(1),
    LAN(2),
}
