/*
 * Holds display data for one third-party voice service: its name, description, linked services,
 * display state and selection flag. Equality and hash code cover exactly these five fields.
 */
package unnamed

import com.calverex.smart.personal.core.bean.SingleServiceBean

class ThirdVoiceServiceBean : BaseInfoItem() {
    /**
     * 服务名称
     */
    var serviceName: String? = null

    /**
     * 服务描述
     */
    var serviceDescription: String? = null

    /**
     * 关联的服务
     */
    var services: List<SingleServiceBean>? = null

    /**
     * 状态
     */
    var state: ServiceDisplayType = ServiceDisplayType.NONE

    /**
     * 是否选中
     */
    var selected = false

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Requires the exact same runtime class, so a subclass instance is never equal to this
        // one. Fields inherited from BaseInfoItem take no part in the comparison.
        if (o == null || javaClass != o.javaClass) return false
        val that = o as ThirdVoiceServiceBean
        // Each nullable field matches only when both sides are null or both are equal.
        if (if (serviceName != null) serviceName != that.serviceName else that.serviceName != null) return false
        if (if (serviceDescription != null) serviceDescription != that.serviceDescription else that.serviceDescription != null) return false
        if ((if (services != null) services != that.services else that.services != null)) return false
        return if (state != that.state) false else selected == that.selected
    }

    override fun hashCode(): Int {
        // Uses the same five fields as equals, so equal beans hash alike. Null fields contribute 0
        // before each step multiplies by 31.
        var result = if (serviceName != null) serviceName.hashCode() else 0
        result = 31 * result + if (serviceDescription != null) serviceDescription.hashCode() else 0
        result = 31 * result + if (services != null) services.hashCode() else 0
        result = 31 * result + state.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }
}
