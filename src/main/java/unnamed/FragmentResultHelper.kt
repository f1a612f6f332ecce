package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Hands a page's result to the page under it (the fragment manager's fragment results). */
object FragmentResultHelper {
    @JvmStatic
    fun setFragmentResult(fragment: Fragment, requestKey: String, result: Bundle) =
        fragment.parentFragmentManager.setFragmentResult(requestKey, result)

    /** The page hears the results handed to it under the key while it exists. */
    @JvmStatic
    fun setResultListener(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) =
        fragment.parentFragmentManager.setFragmentResultListener(requestKey, fragment) { key, bundle -> listener(key, bundle) }

    @JvmStatic
    fun clearResultListener(fragment: Fragment, requestKey: String) =
        fragment.parentFragmentManager.clearFragmentResultListener(requestKey)
}
