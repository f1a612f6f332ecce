/*
 * Turns the strings a layout inflater hands over into colours, colour state lists, drawables and
 * pixel sizes. Each string first becomes a TypedValue in toTypedValue. The colour and drawable
 * methods then branch on that value's type: a string goes through Color.parseColor, a reference
 * through ContextCompat, and a colour int is used as it is. A resource that cannot be found gives
 * null instead of an exception.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Resolves an inflated attribute's value (as a layout gives it: "@id", "?attr", "#colour" or a
 * size such as "12.0dip") against the current theme; null where it names nothing of that kind.
 */
object ThemeResourceResolver {

    /** [dp] in pixels on this screen. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun resolveColorString(context: Context, value: String?, theme: Resources.Theme): ColorStateList? {
        val typed = toTypedValue(value, theme) ?: return null
        if (typed.type == TypedValue.TYPE_STRING) {
            return try {
                // typed.string holds the whole value, because toTypedValue stores it unchanged. A
                // string that is no colour, such as "abc", gives null.
                ColorStateList.valueOf(android.graphics.Color.parseColor(typed.string.toString()))
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        if (typed.type == TypedValue.TYPE_REFERENCE) {
            return try {
                ContextCompat.getColorStateList(context, typed.resourceId)
            } catch (e: Resources.NotFoundException) {
                null
            }
        }
        // Only colour ints reach a result here; any other resolved type, such as a dimension,
        // gives null.
        return resolveColorValue(context, typed)?.let { ColorStateList.valueOf(it) }
    }

    @JvmStatic
    fun resolveColorValue(context: Context, value: TypedValue): Int? = when {
        // For these types, data already holds the ARGB colour.
        value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT -> value.data
        value.type == TypedValue.TYPE_REFERENCE && value.resourceId != 0 -> try {
            ContextCompat.getColor(context, value.resourceId)
        } catch (e: Resources.NotFoundException) {
            null
        }
        else -> null
    }

    @JvmStatic
    fun resolveDrawableString(context: Context, value: String?, theme: Resources.Theme): Drawable? {
        val typed = toTypedValue(value, theme) ?: return null
        if (typed.type == TypedValue.TYPE_STRING) {
            // resolveColorString parses the raw value again, so a string that is no colour gives
            // null instead of an empty drawable.
            return resolveColorString(context, value, theme)?.let { ColorDrawable(it.defaultColor) }
        }
        return resolveDrawableValue(context, typed, theme)
    }

    @JvmStatic
    fun resolveDrawableValue(context: Context, value: TypedValue, theme: Resources.Theme): Drawable? = when {
        // A colour attribute becomes a solid ColorDrawable of that colour.
        value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT -> ColorDrawable(value.data)
        value.type == TypedValue.TYPE_REFERENCE && value.resourceId != 0 -> try {
            ContextCompat.getDrawable(context, value.resourceId)
        } catch (e: Resources.NotFoundException) {
            null
        }
        else -> null
    }

    /** A corner radius in pixels: a dimension resource, or a number with dip/dp/sp/px (plain px). */
    @JvmStatic
    fun resolveRadius(context: Context, value: String?): Int {
        if (value.isNullOrEmpty()) return 0
        val metrics = context.resources.displayMetrics
        // "@" must be followed by a decimal resource id; "@dimen/x" is not a number and gives 0.
        if (value.startsWith("@")) {
            return value.substring(1).toIntOrNull()?.let { context.resources.getDimensionPixelSize(it) } ?: 0
        }
        val unit = when {
            // Any other ending, including "px" and a bare number, is read as px.
            value.endsWith("dip") || value.endsWith("dp") -> TypedValue.COMPLEX_UNIT_DIP
            value.endsWith("sp") -> TypedValue.COMPLEX_UNIT_SP
            else -> TypedValue.COMPLEX_UNIT_PX
        }
        // Example: "12.0dip" at density 3 trims to "12.0" and gives 36. toInt drops the fraction,
        // so "12.5dip" at density 1.5 gives 18.75 and then 18.
        val number = value.trimEnd { it.isLetter() }.toFloatOrNull() ?: return 0
        return TypedValue.applyDimension(unit, number, metrics).toInt()
    }

    /** "@123" is a reference, "?123" a theme attribute (resolved), anything else a string. */
    private fun toTypedValue(value: String?, theme: Resources.Theme): TypedValue? {
        if (value.isNullOrEmpty()) return null
        val typed = TypedValue()
        when (value[0]) {
            '@' -> {
                typed.type = TypedValue.TYPE_REFERENCE
                // Named references such as "@color/x" are not numbers and give null; data mirrors
                // the id.
                typed.resourceId = value.substring(1).toIntOrNull() ?: return null
                typed.data = typed.resourceId
            }
            '?' -> {
                val attr = value.substring(1).toIntOrNull() ?: return null
                // With resolveRefs true the theme follows references to the final value, so a
                // colour attribute comes back as a colour int. An attribute the theme lacks gives
                // null.
                if (!theme.resolveAttribute(attr, typed, true)) return null
            }
            else -> {
                typed.type = TypedValue.TYPE_STRING
                typed.string = value
            }
        }
        return typed
    }
}
