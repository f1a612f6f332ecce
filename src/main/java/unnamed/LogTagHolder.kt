/*
 * Loggable whose tag is resolved once by TagResolver, from this instance and the given expression,
 * and then returned unchanged by logTag.
 */
package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable

class LogTagHolder(tagExpr: String) : BaseLogger(), Loggable {
    private val tag = TagResolver.resolve(this, tagExpr)
    override val logTag: String
        get() = tag
}
