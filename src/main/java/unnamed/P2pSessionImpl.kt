package unnamed

import com.calverex.filetransfersession.IThingP2PSession

/** One device's P2P file transfer session, as P2pSessionManager makes it. */
class P2pSessionImpl(deviceId: String) : IThingP2PSession
