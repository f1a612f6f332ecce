package com.zenlanex.smart.gzlminiapp.core.api;

/** A function page's logic script: told once it has loaded. */
public interface IFunctionPageJSLifeCycle {
    void onFunctionLogicJSLoaded();

    interface OnFunctionLogicJSLoadedListener {
        void onLoaded();
    }
}
