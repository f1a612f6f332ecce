package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.panel.common.ai.ProductAIInfoBean

/** A product's AI agents from the cloud (ProductAiInfoRequest's API), under the pull floor's name. */
class ProductAIBusiness {
    fun queryProductAIInfo(pid: String, listener: Business.ResultListener<ProductAIInfoBean>) =
        ProductAiInfoRequest().fetchProductAiInfo(pid, listener)
}
