/*
 * Adapts a ThemeBean to the IColorBackgroundBlender interface. Each B-level int getter asks
 * ThemeDefaults for the color of its AlphaMode, and the ColorSet method with the matching name
 * wraps that int. Custom colors are resolved by key through CustomColorResolver. The two map views
 * are built from the bean's customColors keys on first access and then kept for the life of the
 * instance, so later changes to the bean do not appear in them.
 */
package unnamed

import com.calverex.smart.theme.config.bean.ThemeBean
import com.calverex.smart.theme.core.color.IColorBackgroundBlender
import java.util.LinkedHashMap
import java.util.Locale

class ThemeColorBlender(private val themeBean: ThemeBean) : IColorBackgroundBlender {
    /**
     * Keys are lowercased with Locale.ROOT so the result does not depend on the device locale,
     * while the original key is used for the lookup. If two keys differ only in case, the later
     * one overwrites the earlier. A null customColors gives an empty map.
     */
    private val intMapLazy: Lazy<Map<String, Int>> = lazy {
        val target = LinkedHashMap<String, Int>()
        themeBean.customColors?.keys?.forEach { key ->
            target[key.lowercase(Locale.ROOT)] = GetCustomColorByKeyColor(key)
        }
        target
    }

    /**
     * Uses the same keys as the int map but resolves each color again through CustomColorByKey; it
     * does not read intMapLazy.
     */
    private val blenderMapLazy: Lazy<Map<String, ColorSet>> = lazy {
        val target = LinkedHashMap<String, ColorSet>()
        themeBean.customColors?.keys?.forEach { key ->
            target[key.lowercase(Locale.ROOT)] = CustomColorByKey(key)
        }
        target
    }

    /**
     * The int getters are not cached and consult ThemeDefaults on every call.
     */
    override fun getB1(): Int = ThemeDefaults.colorFor(AlphaMode.B1, themeBean)
    override fun getB1_2(): Int = ThemeDefaults.colorFor(AlphaMode.B1_2, themeBean)
    override fun getB2(): Int = ThemeDefaults.colorFor(AlphaMode.B2, themeBean)
    override fun getB2_2(): Int = ThemeDefaults.colorFor(AlphaMode.B2_2, themeBean)
    override fun getB3(): Int = ThemeDefaults.colorFor(AlphaMode.B3, themeBean)
    override fun getB3_2(): Int = ThemeDefaults.colorFor(AlphaMode.B3_2, themeBean)
    override fun getB4(): Int = ThemeDefaults.colorFor(AlphaMode.B4, themeBean)
    override fun getB4_2(): Int = ThemeDefaults.colorFor(AlphaMode.B4_2, themeBean)
    override fun getB5(): Int = ThemeDefaults.colorFor(AlphaMode.B5, themeBean)
    override fun getB5_2(): Int = ThemeDefaults.colorFor(AlphaMode.B5_2, themeBean)
    override fun getB6(): Int = ThemeDefaults.colorFor(AlphaMode.B6, themeBean)
    override fun getB6_2(): Int = ThemeDefaults.colorFor(AlphaMode.B6_2, themeBean)

    /**
     * Wraps the given int as is, without consulting the theme.
     */
    override fun CustomColor(color: Int): ColorSet = ColorSet(color)

    // The default theme falls back to white with zero alpha, others to fully transparent.
    override fun GetCustomColorByKeyColor(key: String): Int =
        CustomColorResolver.resolve(
            key,
            themeBean,
            if (themeBean == ThemeDefaults.defaultTheme()) 0xFFFFFF else 0
        )

    override fun CustomColorByKey(key: String): ColorSet = ColorSet(GetCustomColorByKeyColor(key))

    /**
     * An explicit default replaces the theme-based fallback used by the one-argument overload.
     */
    override fun GetCustomColorByKeyColor(key: String, defaultColor: Int): Int =
        CustomColorResolver.resolve(key, themeBean, defaultColor)

    override fun CustomColorByKey(key: String, defaultColor: Int): ColorSet =
        ColorSet(GetCustomColorByKeyColor(key, defaultColor))

    /**
     * Every call returns the same cached map instance.
     */
    override fun AllCustomColorUseColorInt(): Map<String, Int> = getIntColorMap()

    override fun B1(): ColorSet = ColorSet(getB1())
    override fun B1_2(): ColorSet = ColorSet(getB1_2())
    override fun B2(): ColorSet = ColorSet(getB2())
    override fun B2_2(): ColorSet = ColorSet(getB2_2())
    override fun B3(): ColorSet = ColorSet(getB3())
    override fun B3_2(): ColorSet = ColorSet(getB3_2())
    override fun B4(): ColorSet = ColorSet(getB4())
    override fun B4_2(): ColorSet = ColorSet(getB4_2())
    override fun B5(): ColorSet = ColorSet(getB5())
    override fun B5_2(): ColorSet = ColorSet(getB5_2())
    override fun B6(): ColorSet = ColorSet(getB6())
    override fun B6_2(): ColorSet = ColorSet(getB6_2())

    override fun AllCustomColorUseColorTextBlender(): Map<String, ColorSet> = getBlenderMap()

    private fun getIntColorMap(): Map<String, Int> = intMapLazy.value
    private fun getBlenderMap(): Map<String, ColorSet> = blenderMapLazy.value
}
