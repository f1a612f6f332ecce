/*
 * Declares a credential error whose type is the fixed string in the companion constant.
 */
package unnamed

/**
 * Credential error of type [TYPE_HIERARCHY_REQUEST_ERROR].
 */
class HierarchyRequestError : CredentialErrorBase(TYPE_HIERARCHY_REQUEST_ERROR) {

    companion object{
       const val TYPE_HIERARCHY_REQUEST_ERROR = "androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR"
    }
}
