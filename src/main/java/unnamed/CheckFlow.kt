package unnamed

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo

/** The developer tools' check flow (AbstractMiniAppCheck steps). */
class CheckFlow {
    /** What the flow's checks work on: the mini app and the info it is configured with. */
    class CheckBuilder {
        var miniApp: MiniApp? = null
        var info: MiniAppInfo? = null
    }
}
