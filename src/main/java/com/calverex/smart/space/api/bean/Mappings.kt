package com.calverex.smart.space.api.bean

import java.io.Serializable

/** How an ability maps onto its device's data points; its fields come with the space pages that read them. */
class Mappings : Serializable {
    fun deepCopy(): Mappings = Mappings()
}
