package unnamed

import com.calverex.smart.theme.core.color.IColorBackgroundBlender

/** The H5 variables' name for the theme's background colours. */
typealias BackgroundColorBlender = IColorBackgroundBlender

/** The H5 variables' name for the theme's size tokens. */
typealias ThemeDimen = DimenToken
