/*
 * Supplies fixed answers to the two HomeDiyCardStyle style queries, in a serializable object.
 */
package unnamed

import com.calverex.smart.home.adv.api.bean.HomeDiyCardStyle
import java.io.Serializable

class DefaultCardStyle : HomeDiyCardStyle, Serializable {
    override fun canEnlargeStyle(): Int = 3

    override fun canReduceStyle(): Int = 2
}
