package unnamed

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

/** Finds the NavController that hosts a view's page. */
object ViewNavControllerFinder {
    @JvmStatic
    fun findNavController(view: View): NavController = Navigation.findNavController(view)
}
