package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Hands a page's result to the page under it (the fragment manager's fragment results). */
object FragmentResultHelper {
    @JvmStatic
    fun setFragmentResult(fragment: Fragment, requestKey: String, result: Bundle) =
        fragment.parentFragmentManager.setFragmentResult(requestKey, result)
}
