package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** Finds the NavController of the nav host fragment an activity's layout holds under [id]. */
object NavControllerFinder {
    @JvmStatic
    fun findNavController(activity: FragmentActivity, id: Int): NavController {
        val host = activity.supportFragmentManager.findFragmentById(id) as? NavHostFragment
            ?: throw IllegalStateException("no NavHostFragment with id $id")
        return host.navController
    }
}
