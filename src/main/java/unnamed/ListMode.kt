/*
 * Two states for a list: a normal view and an edit mode.
 */
package unnamed

enum class ListMode {
    /**
     * 正常展示模式
     */
    NORMAL,
    /**
     * 编辑模式
     */
    EDIT,


}
