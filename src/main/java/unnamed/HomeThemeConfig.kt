package unnamed

import com.calverex.smart.home.theme.api.transformer.EmptyTransformer

/** The scene tab's toolbar theme: it takes the home nav bar's themed properties as they are. */
class HomeThemeConfig : EmptyTransformer()
