/*
 * Uses reflection on the component's own class to return a field's SubComponent key, but only when
 * the field is View-typed.
 */
package unnamed

import android.view.View
import com.calverex.smart.uibizcomponents.api.IUiBizBase
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent

object ViewFieldResolver {
    /**
     * 若字段为 View 类型且带有 SubComponent 注解，返回注解声明的 key，否则返回 null。
     */
    fun findSubComponentKey(uiBizBase: IUiBizBase, fieldName: String): String? {
        return try {
            val baseClass = View::class.java
            // getDeclaredField skips inherited fields and throws for an unknown name. That error,
            // like any other Throwable, leads to null.
            val field = uiBizBase.javaClass.getDeclaredField(fieldName)
            if (!baseClass.isAssignableFrom(field.type)) {
                return null
            }
            if (!field.isAnnotationPresent(SubComponent::class.java)) {
                return null
            }
            val annotation = field.getAnnotation(SubComponent::class.java) ?: return null
            annotation.key
        } catch (e: Throwable) {
            null
        }
    }
}
