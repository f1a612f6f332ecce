package com.calverex.smart.family.base.bean

/**
 * What a family screen shows while and after it asks the cloud: a loader (over the page or in
 * it), the content, or an error as a toast, a dialog or an error layout.
 */
sealed class NetRequestState {
    class LoadingFullPage : NetRequestState()

    class LoadingInPage : NetRequestState()

    class Success : NetRequestState()

    class ErrorLayout : NetRequestState()

    class ErrorToast(val errorCode: String?, val errorMsg: String?) : NetRequestState()

    class ErrorDialog(val errorCode: String?, val errorMsg: String?) : NetRequestState()
}
