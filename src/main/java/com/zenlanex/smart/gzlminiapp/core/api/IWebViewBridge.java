package com.zenlanex.smart.gzlminiapp.core.api;

/** What the app hands a mini app page's scripts: DOM changes from the IDE, service callbacks and view handlers. */
public interface IWebViewBridge {
    void onIDEDomChange(String data);

    void serviceHandlerCallback(int handlerId, Object param);

    void viewHandler(int oper, String param);
}
