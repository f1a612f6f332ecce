package com.calverex.smart.device.edit.bean

import java.io.Serializable

/** A product's icons (urlList) a device of it may take. */
class ProductImageBean : Serializable {
    var productId: String? = null
    /** The category the icons are shown under. */
    var name: String? = null
    var urlList: List<String>? = null
}
