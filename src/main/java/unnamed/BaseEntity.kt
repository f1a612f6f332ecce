package unnamed

import java.io.Serializable

/**
 * Base of the plain state holders that screens keep and hand on; as list rows (the add-device
 * home's menu) they carry the row's tag (BaseInfoItem's) and status.
 */
abstract class BaseEntity : BaseInfoItem(), Serializable {
    var status: Int? = null
}
