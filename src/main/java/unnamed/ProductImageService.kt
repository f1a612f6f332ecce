/*
 * Fetches the icon list a product offers in one cloud call.
 */
package unnamed

import android.content.Context
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.edit.bean.ProductImageBean

/** The icons a product offers its devices, from the cloud (API thing.m.product.icon.list). */
class ProductImageService(private val context: Context?) : Business() {

    /**
     * productId is sent as post data under version 1.0 of the API.
     */
    fun getProductImages(productId: String?, listener: Business.ResultListener<ArrayList<ProductImageBean>>) {
        val params = com.calverex.smart.android.base.ApiParams("thing.m.product.icon.list", "1.0")
        params.putPostData("productId", productId)
        // The response is parsed into ProductImageBean items for the listener.
        asyncArrayList(params, ProductImageBean::class.java, listener)
    }
}
