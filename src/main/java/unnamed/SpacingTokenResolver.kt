package unnamed

import com.calverex.smart.theme.ThingTheme

/** A theme spacing token ("P3") in dp. */
object SpacingTokenResolver {
    @JvmStatic
    fun resolve(token: String?): Float = ThingTheme.getDimen(token)
}
