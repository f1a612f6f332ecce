/*
 * Answers a SocketRequest by sending JsonRPC2.reply with that request's id alone; the mini app and
 * environment arguments are not read.
 */
package unnamed

import android.content.pm.PackageManager
import com.zenlanex.smart.gzlminiapp.core.api.ide.SocketRequest
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.ide.impl.JsonRPC2
import com.zenlanex.smart.gzlminiapp.ide.impl.deal.IDeal

class IdRequestHandler : IDeal {
    @Throws(PackageManager.NameNotFoundException::class)
    override fun deal(miniApp: MiniApp?, socketRequest: SocketRequest, environment: MiniAppEnvironment?) {
        JsonRPC2.reply(socketRequest.getId())
    }
}
