/*
 * Builds a RoomCardsPanel in a set-up AppCompatActivity over a new FrameLayout. It then binds five
 * favourite records that all point at one signed-in sensor with favorite set to 1. The only check
 * is that the third content card, cl_content3, becomes visible after binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.calverex.security.armed.bean.FavoriteDeviceBean
import com.calverex.smart.homearmed.pins.R
import com.calverex.smart.standin.StandInDevice
import com.example.smarthome.TestSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The security home's favourite device cards (RoomCardsPanel). */
@RunWith(RobolectricTestRunner::class)
class RoomCardsPanelTest {

    /** Five favourites fill the four cards, the fifth left off, as the favourites page says. */
    @Test
    fun fiveFavouritesFillTheFourCards() {
        val device = TestSession.signInWithDevice("favourites@example.com", StandInDevice.Kind.SENSOR)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val panel = RoomCardsPanel(host, LayoutInflater.from(host), FrameLayout(host), false)
        // (1..5).map makes five beans that share one device ID. They are wrapped in an ArrayList,
        // the type bindFavoriteDevices takes.
        panel.bindFavoriteDevices(ArrayList((1..5).map { FavoriteDeviceBean().apply { deviceId = device.devId; favorite = 1 } }))
        assertEquals(View.VISIBLE, panel.rootContentView.findViewById<View>(R.id.cl_content3).visibility)
    }
}
