package unnamed

import com.example.smarthome.R

/** The picture shown for a user without an avatar. */
object UserIconProvider {
    fun iconRes(): Int = R.drawable.personal_user_icon_default
}
