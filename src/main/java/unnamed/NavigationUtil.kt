package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.calverex.smart.home.adv.safelyNavigate

/** A page graph's moves: findNavController gives its controller, navigateDelayed moves after a delay, navigate at once; a move the graph does not know is skipped (safelyNavigate). */
object NavigationUtil {

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun navigateDelayed(controller: NavController, actionId: Int, args: Bundle?, delayMs: Long) {
        Handler(Looper.getMainLooper()).postDelayed({ navigate(controller, actionId, args) }, delayMs)
    }

    @JvmStatic
    fun navigate(controller: NavController, actionId: Int, args: Bundle?) = controller.safelyNavigate(actionId, args)
}
