/*
 * Pairs each kind with a directory name and info prefix; MINIAPP and WIDGET share a prefix.
 */
package unnamed

enum class MiniAppType(val dirName: String, val infoPrefix: String) {
    MINIAPP("MiniApp", "miniapp_info_"),
    WIDGET("MiniWidget", "miniapp_info_"),
    FUNCTIONAL("MiniFunctional", "minifunction_info_"),
    JSSDK("JSSdk", "miniapp_framework_info")
}
