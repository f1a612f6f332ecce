package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.dpcore.backendng.bean.UIComponent

/**
 * Merges the back end's component list into a page template: a content card whose componentKey
 * the list marks hidden (hidden == 1) is left out; every other card stays as the template has it.
 */
object TemplateMerger {

    /** An empty or unparsable template, or an empty list, is returned as given. */
    @JvmStatic
    fun merge(template: String?, components: List<UIComponent>?): String {
        val text = template ?: ""
        if (text.isEmpty() || components.isNullOrEmpty()) return text
        val hidden = components.filter { it.hidden == 1 }.mapNotNull { it.componentKey }.toSet()
        if (hidden.isEmpty()) return text
        val root = try {
            JSON.parseObject(text)
        } catch (e: Exception) {
            return text
        } ?: return text
        val content = root.getJSONArray("content") ?: return text
        content.removeIf { (it as? JSONObject)?.getString("componentKey") in hidden }
        return root.toJSONString()
    }
}
