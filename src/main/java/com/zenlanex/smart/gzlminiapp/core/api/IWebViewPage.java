package com.zenlanex.smart.gzlminiapp.core.api;

/** One page of a mini app, shown in a web view. */
public interface IWebViewPage {
    String getPageId();
}
