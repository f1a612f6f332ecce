package unnamed

/**
 * A permission scope's names: the scope an authorize call names is the permission's own name, and
 * the dialog that asks for it shows that name; no line gives a description.
 */
object ScopeNameUtils {
    @JvmStatic
    fun getPermissionName(scope: String?): String? = scope

    @JvmStatic
    fun getDisplayTitle(permission: String?, miniAppId: String?): String? = permission

    @JvmStatic
    fun getDescription(permission: String?, miniAppId: String?): String? = null
}
