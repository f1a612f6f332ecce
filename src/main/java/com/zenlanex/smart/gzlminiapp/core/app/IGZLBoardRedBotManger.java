package com.zenlanex.smart.gzlminiapp.core.app;

/** A mini app's red dots on its "more" menu items. No line of the tree names a member of it. */
public interface IGZLBoardRedBotManger {
}
