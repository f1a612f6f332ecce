/*
 * Adds an optional subtitle and description, both null at the start, to BaseItemBean.
 */
package unnamed

class SceneInfoItem : BaseItemBean() {
    var subTitle: String? = null
    var descInfo: String? = null
}
