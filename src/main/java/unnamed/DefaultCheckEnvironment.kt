package unnamed

import com.calverex.smart.standin.StandInJsEnvironment
import com.zenlanex.smart.gzlminiapp.core.api.IServiceJSEnvironment

/** The check flow's own tool environment: its scripts run in the app's JavaScript engine, as a mini app's do. */
class DefaultCheckEnvironment : ToolEnvironment(), IServiceJSEnvironment<Any?, Any?> by StandInJsEnvironment()
