package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.device.detail.bean.InstructionBean
import com.calverex.smart.device.detail.bean.RecommendGoodsBean

/**
 * The settings page's product calls, on the device details' SmartHomeBusiness: the product manual's
 * entry (instructions) and the recommended goods of the user's country; cancelled when the page goes.
 */
class CancelableBusiness : Business() {
    private val business = SmartHomeBusiness()

    fun getProductManual(productId: String?, listener: ResultListener<InstructionBean>) {
        business.queryInstructions(productId ?: "", listener)
    }

    fun queryRecommendGoods(countryCode: String, productId: String?, listener: ResultListener<RecommendGoodsBean>) {
        business.queryRecommendGoods(countryCode, productId ?: "", listener)
    }

    override fun cancelAll() {
        business.cancelAll()
        super.cancelAll()
    }

    override fun onDestroy() {
        business.onDestroy()
        super.onDestroy()
    }
}
