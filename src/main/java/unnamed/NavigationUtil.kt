package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.calverex.smart.home.adv.safelyNavigate

/** A page graph's moves: a's controller, b after a delay, c at once; a move the graph does not know is skipped (safelyNavigate). */
object NavigationUtil {

    @JvmStatic
    fun a(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun b(controller: NavController, actionId: Int, args: Bundle?, delayMs: Long) {
        Handler(Looper.getMainLooper()).postDelayed({ c(controller, actionId, args) }, delayMs)
    }

    @JvmStatic
    fun c(controller: NavController, actionId: Int, args: Bundle?) = controller.safelyNavigate(actionId, args)
}
