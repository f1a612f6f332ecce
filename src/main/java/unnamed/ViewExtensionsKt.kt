/*
 * Small view helpers: dimming a ViewGroup with a black overlay, converting between dp and px,
 * reading screen size, and turning the tail of a TextView into a colored clickable link.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.ThingTheme

/**
 * Gray out the given view.
 *
 * @param dimAmount Grayscale level.
 **/
fun showDimOverlay(parent: ViewGroup, dimAmount: Float) {
    ColorDrawable(Color.BLACK).run {
        // Bounds are read at call time, so the parent must already be laid out, and a later resize
        // does not update them.
        setBounds(0, 0, parent.width, parent.height)
        // dimAmount maps 0 to 1 onto alpha 0 to 255, so 0.5 gives 127; the value is not clamped
        // here.
        alpha = (0xff * dimAmount).toInt()
        parent.overlay.add(this)
    }
}

fun clearDimOverlay(parent: ViewGroup) {
    // Clears every drawable on the overlay, not only the ones added by showDimOverlay.
    parent.overlay.clear()
}

/**
 * DP value to PX value
 *
 * @param dp Dp
 **/
fun dpToPx(dp: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    ThingSdk.getApplication().resources.displayMetrics
).toInt()

/**
 * Multiplies the value by the screen density, rounded to the nearest integer.
 **/
fun Int.pxToDp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@Deprecated(message = "use getScreenHeight(Context)")
fun getScreenHeightLegacy(): Int {
    val wm = ThingSdk.getApplication()
        .applicationContext.getSystemService(Context.WINDOW_SERVICE)
        as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.heightPixels
}

fun getScreenHeight(context: Context): Int {
    // Index 1 of the screen size array is the height, and index 0 is the width.
    return DeviceUtil.getScreenSize(context)[1]
}

fun getScreenWidth(context: Context): Int {
    return DeviceUtil.getScreenSize(context)[0]
}

fun TextView.setClickableRichText(
    normalText: String,
    richText: String,
    richTextColor: Int = ThingTheme.m4,
    click: () -> Unit
) {
    // Without LinkMovementMethod a ClickableSpan never receives taps.
    movementMethod = LinkMovementMethod.getInstance()
    // A transparent highlight hides the default tint shown while the link is pressed.
    highlightColor = Color.TRANSPARENT
    val fullText = "$normalText $richText"
    val startIndex = normalText.length
    // With normalText "Read" and richText "terms", startIndex is 4 and the text becomes "Read
    // terms ", so the span covers indexes 4 to 10, the space and "terms", leaving the trailing
    // space unstyled.
    val spannableString = SpannableString("${fullText.trim()} ")
    val quietSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            click.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The color is set after super so it overrides the default link color.
            ds.color = richTextColor
            ds.isUnderlineText = false
        }
    }
    // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take on the same style.
    spannableString.setSpan(quietSpan, startIndex, spannableString.length - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    text = spannableString
}
