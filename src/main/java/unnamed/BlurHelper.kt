/*
 * Blurs a bitmap in place with the RenderScript intrinsic blur: the bitmap's pixels go into an
 * input allocation, are blurred into a second allocation of the same type, and are then copied
 * back over the original.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.annotation.RequiresApi

object BlurHelper {
    @RequiresApi
    fun blur(context: Context?, toTransform: Bitmap, radius: Int): Bitmap {
        val rs = RenderScript.create(context)
        val input = Allocation.createFromBitmap(rs, toTransform)
        val output = Allocation.createTyped(rs, input.type)
        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        script.setInput(input)
        // The intrinsic accepts radii above 0 and up to 25 only; setRadius throws for other
        // values.
        script.setRadius(radius.toFloat())
        script.forEach(output)
        // The blurred result is written back into the source bitmap.
        output.copyTo(toTransform)
        rs.destroy()
        return toTransform
    }
}
