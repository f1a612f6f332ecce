package unnamed

import com.calverex.smart.custom.toolbar.ThingHomeToolbar
import com.calverex.smart.homepage.api.MenuClickProcessor

/** Hands the home's menu click processor to the custom toolbar (ThingHomeToolbar) in its own type. */
class MenuProcessorAdapter(val processor: MenuClickProcessor) : ThingHomeToolbar.IMenuClickProcessor
