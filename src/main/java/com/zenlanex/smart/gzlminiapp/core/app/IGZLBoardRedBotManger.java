package com.zenlanex.smart.gzlminiapp.core.app;

/**
 * A mini app's red dots on its "more" menu items, by key: for one page (its path) or for every
 * page. A page shows a red dot when it has any.
 */
public interface IGZLBoardRedBotManger {
    void addRedBot(String key, String pagePath, boolean onlyCurrent);

    void removeRedBot(String key, String pagePath, boolean onlyCurrent);

    int getRedBotCount(String pagePath);
}
