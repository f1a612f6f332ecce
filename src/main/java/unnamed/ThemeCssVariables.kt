/*
 * Builds a flat map from CSS custom-property names, each prefixed with --app-, to string values
 * for an H5 page, using the two injected blenders and ThingTheme dimensions. buildCssVariables is
 * the entry point: it starts from the base B and M colors as rgba strings, adds nine N1 to N9
 * shades per color set, then custom colors, then each dimension group as px strings. Every step
 * writes into one map, so a later step overwrites any earlier key it repeats. convertAlphaType
 * separately maps an AlphaType to the AlphaMode constant with the same name.
 */
package unnamed

import com.calverex.smart.theme.ThingTheme

/**
 * @description android 颜色值转 h5 CssVariable
 */
internal class ThemeCssVariables(
    private val backgroundBlender: BackgroundColorBlender,
    private val mainBlender: MainColorBlender
) {
    /**
     * Every key builder uses this prefix, so all variable names share it; changing it renames
     * every variable the page reads.
     */
    private val cssPrefix = "--app-"

    /**
     * Reads each listed C dimension from ThingTheme and stores it under the enum name with a px
     * suffix; if getDimen yields 12 for C1, the entry is --app-C1 mapped to 12px. Only these
     * eleven keys are emitted.
     */
    private fun buildCDimens(): MutableMap<String, Any> {
        val cDimens = HashMap<String, Any>()
        val keys = listOf(
            ThemeDimen.C1, ThemeDimen.C1_1, ThemeDimen.C1_2, ThemeDimen.C1_3, ThemeDimen.C2, ThemeDimen.C2_2,
            ThemeDimen.C2_3, ThemeDimen.C3_1, ThemeDimen.C3_2, ThemeDimen.C3_3, ThemeDimen.C3_4
        )
        
        keys.forEach { key ->
            val value = ThingTheme.getDimen(key)
            cDimens["$cssPrefix${key.name}"] = "${value}px"
        }
        
        return cDimens
    }
     /**
      * Same pattern as buildCDimens for the six IC keys, producing --app-IC1 through --app-IC6.
      */
     private fun buildIconDimens(): MutableMap<String, Any> {
        val iconDimens = HashMap<String, Any>()
        val keys = listOf(ThemeDimen.IC1, ThemeDimen.IC2, ThemeDimen.IC3, ThemeDimen.IC4, ThemeDimen.IC5, ThemeDimen.IC6)

        keys.forEach { key ->
            val value = ThingTheme.getDimen(key)
            iconDimens["$cssPrefix${key.name}"] = "${value}px"
        }

        return iconDimens
    }
    private fun buildIDimens(): MutableMap<String, Any> {
        val iDimens = HashMap<String, Any>()
        val keys = listOf(
            ThemeDimen.I1, ThemeDimen.I2, ThemeDimen.I3, ThemeDimen.I4, ThemeDimen.I5, ThemeDimen.I6, ThemeDimen.I7
        )
        
        keys.forEach { key ->
            val value = ThingTheme.getDimen(key)
            iDimens["$cssPrefix${key.name}"] = "${value}px"
        }
        
        return iDimens
    }
    
    /**
     * Same pattern for the ten P keys, starting at P0.
     */
    private fun buildPDimens(): MutableMap<String, Any> {
        val pDimens = HashMap<String, Any>()
        val keys = listOf(
            ThemeDimen.P0, ThemeDimen.P1, ThemeDimen.P2, ThemeDimen.P3, ThemeDimen.P4, ThemeDimen.P5, ThemeDimen.P6,
            ThemeDimen.P7, ThemeDimen.P8, ThemeDimen.P9
        )
        
        keys.forEach { key ->
            val value = ThingTheme.getDimen(key)
            pDimens["$cssPrefix${key.name}"] = "${value}px"
        }
        
        return pDimens
    }
    
    /**
     * Looks up three dimensions per base key using dot-separated names but writes them with
     * hyphens: T1 reads T1.f, T1.p and T1.h and produces --app-T1-f, --app-T1-p and --app-T1-h.
     * Thirteen bases give 39 entries.
     */
    private fun buildTypographyDimens(): MutableMap<String, Any> {
        val typeDimens = HashMap<String, Any>()
        val keys = listOf("T1", "T2", "T3", "T4", "T5", "T6", "T7", "T8", "T9", "T10", "T11", "T12", "T13")
        
        keys.forEach { baseKey ->
            // T.f, T.p, T.h 三种变量
            val fValue = ThingTheme.getDimen("$baseKey.f")
            typeDimens["$cssPrefix${baseKey}-f"] = "${fValue}px"
            val pValue = ThingTheme.getDimen("$baseKey.p")
            typeDimens["$cssPrefix${baseKey}-p"] = "${pValue}px"
            val hValue = ThingTheme.getDimen("$baseKey.h")
            typeDimens["$cssPrefix${baseKey}-h"] = "${hValue}px"
        }
        
        return typeDimens
    }
    
    /**
     * Keys here carry no prefix; buildCssVariables adds it when it expands each set into shades.
     */
    private fun buildColorSets(): MutableMap<String, ColorSet> = mutableMapOf(
        "B1" to backgroundBlender.B1(),
        "B1_2" to backgroundBlender.B1_2(),
        "B2" to backgroundBlender.B2(),
        "B2_2" to backgroundBlender.B2_2(),
        "B3" to backgroundBlender.B3(),
        "B3_2" to backgroundBlender.B3_2(),
        "B4" to backgroundBlender.B4(),
        "B4_2" to backgroundBlender.B4_2(),
        "B5" to backgroundBlender.B5(),
        "B5_2" to backgroundBlender.B5_2(),
        "B6" to backgroundBlender.B6(),
        "B6_2" to backgroundBlender.B6_2(),
        "M1" to mainBlender.M1(),
        "M1_1" to mainBlender.M1_1(),
        "M1_2" to mainBlender.M1_2(),
        "M2" to mainBlender.M2(),
        "M2_1" to mainBlender.M2_1(),
        "M2_2" to mainBlender.M2_2(),
        "M3" to mainBlender.M3(),
        "M3_1" to mainBlender.M3_1(),
        "M3_2" to mainBlender.M3_2(),
        "M4" to mainBlender.M4(),
        "M4_1" to mainBlender.M4_1(),
        "M4_2" to mainBlender.M4_2(),
        "M5" to mainBlender.M5(),
        "M5_1" to mainBlender.M5_1(),
        "M5_2" to mainBlender.M5_2()
    ).apply {
        // Merged after the fixed entries, so a custom key equal to one of them replaces that set.
        this.putAll(backgroundBlender.AllCustomColorUseColorTextBlender())
    }

    /**
     * One base color per key, read from the blenders' lowercase properties, unlike buildColorSets,
     * which calls the uppercase methods to get shade sets.
     */
    private fun buildColorStrings(): MutableMap<String, Any> = mutableMapOf(
        "${cssPrefix}B1" to backgroundBlender.b1.toRgbaString(),
        "${cssPrefix}B1_2" to backgroundBlender.b1_2.toRgbaString(),
        "${cssPrefix}B2" to backgroundBlender.b2.toRgbaString(),
        "${cssPrefix}B2_2" to backgroundBlender.b2_2.toRgbaString(),
        "${cssPrefix}B3" to backgroundBlender.b3.toRgbaString(),
        "${cssPrefix}B3_2" to backgroundBlender.b3_2.toRgbaString(),
        "${cssPrefix}B4" to backgroundBlender.b4.toRgbaString(),
        "${cssPrefix}B4_2" to backgroundBlender.b4_2.toRgbaString(),
        "${cssPrefix}B5" to backgroundBlender.b5.toRgbaString(),
        "${cssPrefix}B5_2" to backgroundBlender.b5_2.toRgbaString(),
        "${cssPrefix}B6" to backgroundBlender.b6.toRgbaString(),
        "${cssPrefix}B6_2" to backgroundBlender.b6_2.toRgbaString(),
        "${cssPrefix}M1" to mainBlender.m1.toRgbaString(),
        "${cssPrefix}M1_1" to mainBlender.m1_1.toRgbaString(),
        "${cssPrefix}M1_2" to mainBlender.m1_2.toRgbaString(),
        "${cssPrefix}M2" to mainBlender.m2.toRgbaString(),
        "${cssPrefix}M2_1" to mainBlender.m2_1.toRgbaString(),
        "${cssPrefix}M2_2" to mainBlender.m2_2.toRgbaString(),
        "${cssPrefix}M3" to mainBlender.m3.toRgbaString(),
        "${cssPrefix}M3_1" to mainBlender.m3_1.toRgbaString(),
        "${cssPrefix}M3_2" to mainBlender.m3_2.toRgbaString(),
        "${cssPrefix}M4" to mainBlender.m4.toRgbaString(),
        "${cssPrefix}M4_1" to mainBlender.m4_1.toRgbaString(),
        "${cssPrefix}M4_2" to mainBlender.m4_2.toRgbaString(),
        "${cssPrefix}M5" to mainBlender.m5.toRgbaString(),
        "${cssPrefix}M5_1" to mainBlender.m5_1.toRgbaString(),
        "${cssPrefix}M5_2" to mainBlender.m5_2.toRgbaString()
    )
    /**
     * Formats a packed color int as a CSS rgba() value: the three channels are written as
     * ColorUtils returns them, while alpha is divided by 255f, so alpha 255 becomes 1.0 and alpha
     * 0 becomes 0.0.
     */
    fun Int.toRgbaString(): String {
        return "rgba(${ColorUtils.instance.redOf(this)},${ColorUtils.instance.greenOf(this)},${ColorUtils.instance.blueOf(this)},${ColorUtils.instance.alphaOf(this) / 255f})"
    }
    
    fun buildCssVariables(): Map<String, Any>? {
        // The mutable map returned here becomes the result itself; all later steps write into it.
        val result = buildColorStrings()
        
        buildColorSets().forEach { (key, set) ->
            result["$cssPrefix$key-N1"] = set.n1.toRgbaString()
            result["$cssPrefix$key-N2"] = set.n2.toRgbaString()
            result["$cssPrefix$key-N3"] = set.n3.toRgbaString()
            result["$cssPrefix$key-N4"] = set.n4.toRgbaString()
            result["$cssPrefix$key-N5"] = set.n5.toRgbaString()
            result["$cssPrefix$key-N6"] = set.n6.toRgbaString()
            result["$cssPrefix$key-N7"] = set.n7.toRgbaString()
            result["$cssPrefix$key-N8"] = set.n8.toRgbaString()
            result["$cssPrefix$key-N9"] = set.n9.toRgbaString()
        }
        //添加色值对应的字符
        backgroundBlender.AllCustomColorUseColorInt().forEach { (key, value) ->
            result["$cssPrefix${key.lowercase()}"] = value.toRgbaString()
        }
        // Dimension maps are merged last, so any key they share with a color entry overwrites that
        // color.
        result.putAll(buildCDimens())
        result.putAll(buildIDimens())
        result.putAll(buildPDimens())
        result.putAll(buildTypographyDimens())
        result.putAll(buildIconDimens())

        // Never null on this path, even though the declared type allows null.
        return result
    }
    
    // 两个枚举之间按名称转换
    fun convertAlphaType(alphaType: AlphaType): AlphaMode {
        return try {
            // valueOf matches the exact, case-sensitive constant name and throws
            // IllegalArgumentException when no constant has it, which the catch turns into the
            // fallback.
            AlphaMode.valueOf(alphaType.name)
        } catch (e: IllegalArgumentException) {
            // 默认返回 N1
            AlphaMode.N1
        }
    }
}
