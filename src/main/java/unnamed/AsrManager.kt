package unnamed

import com.calverex.smart.ws.channel.api.IThingASRManager

/**
 * The speech recognition manager WSChannelService hands out, one per call.
 */
class AsrManager : IThingASRManager
