package unnamed

import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.calverex.smart.dpcore.bean.DSLTemplate

/**
 * Builds the DPC container a page template asks for: the template's container name picks the
 * container class from DpcRegistry, which is then set up with the parsed template.
 */
object DpcContainerFactory {

    private const val TAG = "DpcContainerFactory"

    /**
     * Null when the template is missing or unreadable, or names no registered container.
     */
    @JvmStatic
    fun create(activity: FragmentActivity, name: String, template: String?): DpcContainer? {
        if (template.isNullOrEmpty()) {
            LogUtils.warn(TAG, "no template for $name")
            return null
        }
        val dslTemplate = try {
            JSON.parseObject(template, DSLTemplate::class.java)
        } catch (e: Exception) {
            LogUtils.error(TAG, "bad template $name", e)
            return null
        } ?: return null
        val containerName = dslTemplate.container?.name
        val containerClass = DpcRegistry.get(containerName)
        if (containerClass == null) {
            LogUtils.warn(TAG, "no container named $containerName for $name")
            return null
        }
        val container = containerClass.getDeclaredConstructor().newInstance() as DpcContainer
        container.init(activity, dslTemplate)
        return container
    }
}
