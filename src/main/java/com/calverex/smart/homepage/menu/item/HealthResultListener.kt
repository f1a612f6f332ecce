/*
 * Callback contract for health requests; the empty defaults let each implementer override only the
 * callbacks it needs.
 */
package com.calverex.smart.homepage.menu.item

import com.calverex.smart.sdk.bean.ProductBean

interface HealthResultListener {
    fun onSuccess(entrance: Boolean, pid: String) {}

    fun onSuccess(productBean: ProductBean) {}

    fun onError(errorCode: String?, errorMessage: String?) {}
}
