package com.calverex.smart.homepage.sticky

import com.calverex.smart.home.theme.api.transformer.EmptyTransformer

/** The room tab strip's theme transformer: the strip takes the theme's properties as they are. */
internal class CustomTransformer : EmptyTransformer()
