/*
 * Reports fixed style limits: 2 from canReduceStyle and 4 from canEnlargeStyle, and is
 * Serializable.
 */
package unnamed

import com.calverex.smart.home.adv.api.bean.HomeDiyCardStyle
import java.io.Serializable

class DiyCardStyle : HomeDiyCardStyle, Serializable {

    override fun canReduceStyle(): Int {
        return 2
    }

    override fun canEnlargeStyle(): Int {
        return 4
    }
}
