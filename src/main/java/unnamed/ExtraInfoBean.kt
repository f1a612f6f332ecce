/*
 * A mutable holder for five optional text fields, each null until assigned.
 */
package unnamed

open class ExtraInfoBean : BaseEntity() {
    var title: String? = null
    var code: String? = null
    var name: String? = null
    var region: String? = null
    var description: String? = null
}
