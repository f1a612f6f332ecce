package com.zenlanex.smart.gzlminiapp.core.app

/** Makes a mini app's red dot manager (see IGZLBoardRedBotManger). */
class BoardRedBotManagers private constructor(private val app: MiniApp) : IGZLBoardRedBotManger {
    companion object {
        fun create(app: MiniApp): IGZLBoardRedBotManger = BoardRedBotManagers(app)
    }
}
